/*
 * Models a collage as areas whose four sides are shared Line objects, so moving one line resizes
 * every area that holds it. A layout starts as one area on four outer lines, and subclass
 * constructors then call rows or columns, which split areas with cut and record each new line in
 * lines. PuzzleView fills areas in list order and draws and drags only what lines holds, so the
 * outer lines never move.
 */
package com.zenvanix.camera.puzzles;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: rectangular areas that together fill the puzzle, over fractions (0 to 1) of
 * its bounds. The edges two areas share are the inner lines, which can be dragged.
 */
public class PuzzleLayout {
    /** The smallest share of the bounds an area keeps when a line is dragged. */
    static final float MIN_SIZE = 0.1f;

    /**
     * Compared by reference: areas on either side of one cut share one Line, while equal positions
     * from separate cuts stay independent, such as the middle lines of the two rows in rows(2, 2).
     */
    static class Line {
        final boolean vertical;
        /**
         * Fraction of the width for a vertical line, or of the height for a horizontal one.
         */
        float position;

        Line(boolean vertical, float position) {
            this.vertical = vertical;
            this.position = position;
        }
    }

    static class Area {
        Line left;
        Line top;
        Line right;
        Line bottom;

        Line before(boolean vertical) {
            return vertical ? left : top;
        }

        Line after(boolean vertical) {
            return vertical ? right : bottom;
        }

        void getRect(float width, float height, RectF out) {
            out.set(left.position * width, top.position * height,
                    right.position * width, bottom.position * height);
        }
    }

    final List<Area> areas = new ArrayList<>();
    final List<Line> lines = new ArrayList<>();
    private final int theme;

    /**
     * A theme outside 0 to themeCount - 1 falls back to theme 0.
     */
    protected PuzzleLayout(int theme, int themeCount) {
        this.theme = theme >= 0 && theme < themeCount ? theme : 0;
        Area area = new Area();
        area.left = new Line(true, 0);
        area.top = new Line(false, 0);
        area.right = new Line(true, 1);
        area.bottom = new Line(false, 1);
        areas.add(area);
    }

    public int getTheme() {
        return theme;
    }

    public int getAreaCount() {
        return areas.size();
    }

    /**
     * Builds rows of areas, counts[i] areas side by side in row i, all of equal size.
     */
    protected void rows(int... counts) {
        cells(false, counts);
    }

    /**
     * Builds columns of areas, counts[i] areas stacked in column i, all of equal size.
     */
    protected void columns(int... counts) {
        cells(true, counts);
    }

    /**
     * Strips are split from last to first because each cut inserts areas after its index; going
     * backwards leaves the indices of earlier strips unchanged. A count of 0 or 1 leaves its strip
     * whole.
     */
    private void cells(boolean vertical, int[] counts) {
        cutEqual(0, vertical, counts.length);
        for (int i = counts.length - 1; i >= 0; i--) {
            cutEqual(i, !vertical, counts[i]);
        }
    }

    /** Cuts an area into equal parts, which take its place in the list in order. */
    private void cutEqual(int index, boolean vertical, int parts) {
        for (int i = 0; i < parts - 1; i++) {
            // Each cut takes 1/(parts - i) of what remains, so parts = 3 first cuts at 1/3 and
            // then halves the remaining two-thirds, giving equal thirds.
            cut(index + i, vertical, 1f / (parts - i));
        }
    }

    /** Cuts an area by a new line at ratio of its extent; the second part follows it. */
    private void cut(int index, boolean vertical, float ratio) {
        Area first = areas.get(index);
        float start = first.before(vertical).position;
        Line line = new Line(vertical, start + (first.after(vertical).position - start) * ratio);
        Area second = new Area();
        second.left = vertical ? line : first.left;
        second.top = vertical ? first.top : line;
        // second takes first's far sides before first.right or first.bottom is moved onto the new
        // line.
        second.right = first.right;
        second.bottom = first.bottom;
        if (vertical) {
            first.right = line;
        } else {
            first.bottom = line;
        }
        areas.add(index + 1, second);
        lines.add(line);
    }

    /** Moves an inner line, keeping every area beside it at least MIN_SIZE wide or high. */
    void moveLine(Line line, float position) {
        // Every area ending at the line raises min to its start plus MIN_SIZE, and every area
        // starting at it lowers max. A line at 0.5 between areas 0 to 0.5 and 0.5 to 1 can move
        // from 0.1 to 0.9, so a request for 0.95 gives 0.9.
        float min = 0;
        float max = 1;
        for (Area area : areas) {
            if (area.after(line.vertical) == line) {
                min = Math.max(min, area.before(line.vertical).position + MIN_SIZE);
            }
            if (area.before(line.vertical) == line) {
                max = Math.min(max, area.after(line.vertical).position - MIN_SIZE);
            }
        }
        line.position = Math.max(min, Math.min(max, position));
    }

    /** Writes the line's start and end along its length, as fractions, into out[0] and out[1]. */
    void getSpan(Line line, float[] out) {
        // Starts inverted so the first touching area sets both ends; for the vertical line in the
        // lower row of rows(1, 2), the span comes out as 0.5 to 1.
        out[0] = 1;
        out[1] = 0;
        for (Area area : areas) {
            if (area.before(line.vertical) == line || area.after(line.vertical) == line) {
                out[0] = Math.min(out[0], area.before(!line.vertical).position);
                out[1] = Math.max(out[1], area.after(!line.vertical).position);
            }
        }
    }
}
