/*
 * Maps a photo count to a puzzle layout and collects the full catalogue of layouts to choose from.
 * createLayout builds one fixed layout class for each count from 1 to 9 and passes theme through
 * unchanged. getAllLayouts asks PuzzleLayoutHelper for the layouts of each count from 2 to 9 and
 * joins them in that order.
 */
package com.zenvanix.camera.util;

import com.zenvanix.camera.puzzles.PuzzleLayout;
import com.zenvanix.camera.puzzles.layout.EightPieceLayout;
import com.zenvanix.camera.puzzles.layout.FivePieceLayout;
import com.zenvanix.camera.puzzles.layout.FourPieceLayout;
import com.zenvanix.camera.puzzles.layout.NinePieceLayout;
import com.zenvanix.camera.puzzles.layout.OnePieceLayout;
import com.zenvanix.camera.puzzles.layout.PuzzleLayoutHelper;
import com.zenvanix.camera.puzzles.layout.SevenPieceLayout;
import com.zenvanix.camera.puzzles.layout.SixPieceLayout;
import com.zenvanix.camera.puzzles.layout.ThreePieceLayout;
import com.zenvanix.camera.puzzles.layout.TwoPieceLayout;

import java.util.ArrayList;
import java.util.List;

public class PuzzleUtil {
    /**
     * Counts outside 1 to 9, including zero, negatives and anything from 10 up, fall to the
     * default and get the one-piece layout. For example, createLayout(12, t) returns new
     * OnePieceLayout(t).
     */
    public static PuzzleLayout createLayout(int totalCount, int theme) {
        switch (totalCount) {
            case 1:
                return new OnePieceLayout(theme);
            case 2:
                return new TwoPieceLayout(theme);
            case 3:
                return new ThreePieceLayout(theme);
            case 4:
                return new FourPieceLayout(theme);
            case 5:
                return new FivePieceLayout(theme);
            case 6:
                return new SixPieceLayout(theme);
            case 7:
                return new SevenPieceLayout(theme);
            case 8:
                return new EightPieceLayout(theme);
            case 9:
                return new NinePieceLayout(theme);
            default:
                return new OnePieceLayout(theme);
        }
    }

    /**
     * 拼图布局
     */
    public static List<PuzzleLayout> getAllLayouts() {
        // Count 1 is never requested, so the list starts with the two-piece layouts and ends with
        // the nine-piece ones. Each call builds a new list.
        List<PuzzleLayout> layouts = new ArrayList<>();
        layouts.addAll(PuzzleLayoutHelper.getLayouts(2));
        layouts.addAll(PuzzleLayoutHelper.getLayouts(3));
        layouts.addAll(PuzzleLayoutHelper.getLayouts(4));
        layouts.addAll(PuzzleLayoutHelper.getLayouts(5));
        layouts.addAll(PuzzleLayoutHelper.getLayouts(6));
        layouts.addAll(PuzzleLayoutHelper.getLayouts(7));
        layouts.addAll(PuzzleLayoutHelper.getLayouts(8));
        layouts.addAll(PuzzleLayoutHelper.getLayouts(9));

        return layouts;
    }
}
