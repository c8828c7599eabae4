/*
 * Checks the puzzle layouts and PuzzleView by rendering into bitmaps: native graphics mode makes
 * Canvas drawing and getPixel real, so the tests read colours at chosen points. twoPieces builds a
 * 200x100 view on the two-area layout of theme 0, which the checks show is split by a vertical
 * line at x 100, with a blue background marking every pixel no piece covers. drag sends one down,
 * move, up gesture along y 50, and draw renders the current state.
 */
package com.zenvanix.camera.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.zenvanix.camera.puzzles.layout.PuzzleLayoutHelper;
import com.zenvanix.camera.util.PuzzleUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleViewTest {

    @Test
    public void everyLayoutFillsItsBoundsWithoutOverlapAndRebuildsFromItsTheme() {
        for (int count = 1; count <= 9; count++) {
            List<PuzzleLayout> layouts = PuzzleLayoutHelper.getLayouts(count);
            assertFalse(layouts.isEmpty());
            for (int theme = 0; theme < layouts.size(); theme++) {
                PuzzleLayout layout = layouts.get(theme);
                assertEquals(theme, layout.getTheme());
                assertEquals(count, layout.getAreaCount());
                List<RectF> rects = rects(layout);
                assertEquals(rects, rects(PuzzleUtil.createLayout(count, theme)));
                float sum = 0;
                for (int i = 0; i < rects.size(); i++) {
                    RectF rect = rects.get(i);
                    assertTrue(new RectF(0, 0, 1, 1).contains(rect));
                    sum += rect.width() * rect.height();
                    for (int j = 0; j < i; j++) {
                        // RectF.intersects uses strict comparisons, so areas that only share an
                        // edge pass.
                        assertFalse(RectF.intersects(rect, rects.get(j)));
                    }
                }
                // The 1e-4 tolerance absorbs float rounding in the summed areas.
                assertEquals(1f, sum, 1e-4f);
            }
        }
        // Counts outside 1 to 9 give a one-area layout, and an unknown theme falls back to theme
        // 0.
        assertEquals(1, PuzzleUtil.createLayout(0, 0).getAreaCount());
        assertEquals(1, PuzzleUtil.createLayout(10, 2).getAreaCount());
        assertEquals(0, PuzzleUtil.createLayout(3, 99).getTheme());
    }

    @Test
    public void piecesAreCentreCroppedIntoTheirAreasInsideThePadding() {
        // A 30x10 bitmap of yellow, red, yellow thirds. With 10 px padding the left area is 80x80
        // (x and y 10 to 90); centre-cropping scales the bitmap by 8 to 240x80 and keeps its
        // middle 80 columns, the red third, so no yellow may show.
        Bitmap striped = solid(Color.YELLOW, 30, 10);
        for (int x = 10; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                striped.setPixel(x, y, Color.RED);
            }
        }
        PuzzleView view = twoPieces(Arrays.asList(striped, solid(Color.GREEN, 5, 5),
                solid(Color.MAGENTA, 5, 5)));
        view.setDefaultPiecePadding(10);
        Bitmap out = draw(view);
        // x 5, y 5, x 100 and x 195 fall in the padding or the gap between the two insets and show
        // blue, while x 115 lies in the right piece.
        assertEquals(Color.BLUE, out.getPixel(5, 50));
        assertEquals(Color.BLUE, out.getPixel(50, 5));
        assertEquals(Color.RED, out.getPixel(20, 50));
        assertEquals(Color.RED, out.getPixel(85, 85));
        assertEquals(Color.BLUE, out.getPixel(100, 50));
        assertEquals(Color.GREEN, out.getPixel(115, 50));
        assertEquals(Color.BLUE, out.getPixel(195, 50));
    }

    @Test
    public void draggingAnInnerLineResizesBothNeighboursUpToTheBounds() {
        PuzzleView view = twoPieces(Arrays.asList(solid(Color.RED, 5, 5), solid(Color.GREEN, 5, 5)));
        // Moving the line from 100 to 140 widens the red left piece. The second drag asks for x
        // 400, past the view, and the checks place the line between 175 and 185, so it stops short
        // of the right edge.
        drag(view, 100, 140);
        Bitmap out = draw(view);
        assertEquals(Color.RED, out.getPixel(135, 50));
        assertEquals(Color.GREEN, out.getPixel(145, 50));
        drag(view, 140, 400);
        out = draw(view);
        assertEquals(Color.RED, out.getPixel(175, 50));
        assertEquals(Color.GREEN, out.getPixel(185, 50));
    }

    @Test
    public void withLineMovingDisabledADragChangesNothing() {
        PuzzleView view = twoPieces(Arrays.asList(solid(Color.RED, 5, 5), solid(Color.GREEN, 5, 5)));
        // With line moving off, the same drag leaves the split at 100.
        view.setMoveLineEnable(false);
        drag(view, 100, 140);
        Bitmap out = draw(view);
        assertEquals(Color.RED, out.getPixel(95, 50));
        assertEquals(Color.GREEN, out.getPixel(105, 50));
    }

    @Test
    public void squarePuzzleViewMeasuresSquare() {
        SquarePuzzleView view = new SquarePuzzleView(RuntimeEnvironment.getApplication());
        // With an exact height and a looser width, the side follows the height: 200 within an
        // at-most 300, and 120x120 when the width is unspecified.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(200, view.getMeasuredWidth());
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        assertEquals(120, view.getMeasuredWidth());
        assertEquals(120, view.getMeasuredHeight());
    }

    private static PuzzleView twoPieces(List<Bitmap> pieces) {
        PuzzleView view = new PuzzleView(RuntimeEnvironment.getApplication());
        view.setBackgroundColor(Color.BLUE);
        view.setPuzzleLayout(PuzzleUtil.createLayout(2, 0));
        view.addPieces(pieces);
        // The view is never attached to a window, so it is measured and laid out by hand before
        // any drawing or touch.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        return view;
    }

    private static void drag(View view, float fromX, float toX) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    private static Bitmap draw(View view) {
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    private static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static List<RectF> rects(PuzzleLayout layout) {
        List<RectF> rects = new ArrayList<>();
        for (PuzzleLayout.Area area : layout.areas) {
            RectF rect = new RectF();
            // Sizes of 1 by 1 give each area in unit-square fractions, which the bounds and
            // area-sum checks rely on; RectF equality compares coordinates, so layouts compare by
            // value.
            area.getRect(1, 1, rect);
            rects.add(rect);
        }
        return rects;
    }
}
