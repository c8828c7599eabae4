/*
 * Opens ProcessActivity on three solid-colour JPEGs and checks the PuzzleView by drawing it and
 * sampling a grid of pixels within a colour tolerance. open() must run first in every test: it
 * writes the files, passes them as ImageBeans under "photo_path" with piece size 3 and theme 0,
 * idles, and stores the activity and view that click, draw and the checks use. The tests cover the
 * template list, the margin seek bar, a background swatch and saving to the files directory.
 */
package com.zenvanix.camera.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.zenvanix.camera.R;
import com.zenvanix.camera.entiy.ImageBean;
import com.zenvanix.camera.puzzles.PuzzleView;
import com.zenvanix.camera.util.PuzzleUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProcessActivityTest {
    /**
     * Red, green and blue are far apart in every channel sum, so near never mistakes one for
     * another or for white.
     */
    private static final int[] PHOTOS = {Color.RED, Color.GREEN, Color.BLUE};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ProcessActivity activity;
    private PuzzleView puzzleView;

    // Opens the editor on three solid photos, as the picker does.
    private void open() throws Exception {
        ArrayList<ImageBean> images = new ArrayList<>();
        for (int colour : PHOTOS) {
            Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            // A solid 80x60 colour saved as JPEG at 95 decodes close enough to its colour to pass
            // near.
            photo.eraseColor(colour);
            File file = tmp.newFile();
            photo.compress(Bitmap.CompressFormat.JPEG, 95, new FileOutputStream(file));
            ImageBean bean = new ImageBean();
            bean.setPath(file.getPath());
            images.add(bean);
        }
        Intent intent = new Intent().putExtra("photo_path", images)
                .putExtra("piece_size", 3).putExtra("theme_id", 0);
        activity = Robolectric.buildActivity(ProcessActivity.class, intent).setup().get();
        // Runs work posted during setup before the view is looked up.
        idle();
        puzzleView = (PuzzleView) activity.findViewById(R.id.puzzle_view);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private Bitmap draw() {
        // Sized to the laid-out view; a view with zero size would make createBitmap fail.
        Bitmap bitmap = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(),
                Bitmap.Config.ARGB_8888);
        puzzleView.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Whether a pixel on a 20x20 grid over the bitmap is near colour.
    private static boolean shows(Bitmap b, int colour) {
        // i % 20 picks the column and i / 20 the row, each spread over 19 steps from 2 to size
        // minus 2; for a width of 100, column 0 is x 2 and column 19 is 2 + 19*96/19 = 98.
        for (int i = 0; i < 400; i++) {
            if (near(b.getPixel(2 + i % 20 * (b.getWidth() - 4) / 19,
                    2 + i / 20 * (b.getHeight() - 4) / 19), colour)) {
                return true;
            }
        }
        return false;
    }

    private static boolean near(int a, int b) {
        // Sums the absolute channel differences and ignores alpha; pure red against (200, 20, 20)
        // differs by 55+20+20 = 95, so it is not near.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 90;
    }

    @Test
    public void opensWithEachPhotoAsAPiece() throws Exception {
        open();
        // Three pieces give a layout with three areas.
        assertEquals(3, puzzleView.getPuzzleLayout().getAreaCount());
        Bitmap shown = draw();
        for (int colour : PHOTOS) {
            assertTrue(shows(shown, colour));
        }
        // No sample is white, the colour the margin test sees around the pieces once padding is
        // added.
        assertFalse(shows(shown, Color.WHITE));
    }

    @Test
    public void templateTapSwitchesLayoutAndRepeatsPhotos() throws Exception {
        open();
        // The templates list follows PuzzleUtil.getAllLayouts order, so a layout's index there is
        // its adapter position.
        click(R.id.tab_layout);
        int index = 0;
        while (PuzzleUtil.getAllLayouts().get(index).getAreaCount() != 4) {
            index++;
        }
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.puzzle_list);
        // Scrolls and idles so the target row is bound before its view holder is looked up.
        list.scrollToPosition(index);
        idle();
        list.findViewHolderForAdapterPosition(index).itemView.performClick();

        assertEquals(4, puzzleView.getPuzzleLayout().getAreaCount());
        // Three photos in four areas: the first repeats, so no background shows.
        Bitmap shown = draw();
        assertTrue(shows(shown, Color.BLUE));
        assertFalse(shows(shown, Color.WHITE));
        // delet2 hides the template list again.
        click(R.id.delet2);
        assertFalse(list.isShown());
    }

    @Test
    public void marginBarSetsThePadding() throws Exception {
        open();
        click(R.id.tab_margin);
        // Before any margin, the corner sample (4, 4) lies on the red photo.
        assertTrue(near(draw().getPixel(4, 4), Color.RED));
        ((SeekBar) activity.findViewById(R.id.bianju)).setProgress(20);
        Bitmap shown = draw();
        // Progress 20 pads the pieces, so the corner turns white while all three photos still
        // show.
        assertTrue(near(shown.getPixel(4, 4), Color.WHITE));
        for (int colour : PHOTOS) {
            assertTrue(shows(shown, colour));
        }
    }

    @Test
    public void backgroundSwatchSetsPuzzleBackground() throws Exception {
        open();
        click(R.id.tab_background);
        click(R.id.images3);
        // The images3 swatch sets the view's background to a ColorDrawable of colour bg3.
        assertEquals(activity.getResources().getColor(R.color.bg3),
                ((ColorDrawable) puzzleView.getBackground()).getColor());
    }

    @Test
    public void saveWritesJpegAndOpensSaveScreen() throws Exception {
        open();
        click(R.id.tab_save);
        // Saving starts SaveActivity within the click and its idle.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one file, the saved JPEG, is expected in the files directory.
        File[] saved = activity.getFilesDir().listFiles();
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The JPEG is as wide as the view, so the whole view is saved at its on-screen size.
        assertEquals(puzzleView.getWidth(), jpeg.getWidth());
        assertTrue(shows(jpeg, Color.GREEN));
    }
}
