/*
 * Builds the puzzle editor from the intent. The images under "photo_path" are decoded at
 * screen-width scale, and the layout from "piece_size" and "theme_id" goes into the PuzzleView
 * before refreshPuzzle fills it. The tabs switch between three lazily created panel fragments, one
 * visible at a time, and the save tab renders the view to a JPEG. The public close and refresh
 * methods take changes from outside this class; preparePuzzleRefresh must come before
 * refreshPuzzle so the pieces are cleared before they are added again.
 */
package com.zenvanix.camera.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenvanix.camera.R;
import com.zenvanix.camera.entiy.ImageBean;
import com.zenvanix.camera.puzzlefg.BgFragment;
import com.zenvanix.camera.puzzlefg.MaFragment;
import com.zenvanix.camera.puzzlefg.PgFragment;
import com.zenvanix.camera.puzzles.PuzzleLayout;
import com.zenvanix.camera.puzzles.PuzzleView;
import com.zenvanix.camera.util.AppUtil;
import com.zenvanix.camera.util.FileUtil;
import com.zenvanix.camera.util.PuzzleUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Puzzle editor: shows the chosen photos in a layout, with the layout, margin and background
 * panels, and saves the result
 */
public class ProcessActivity extends Activity implements View.OnClickListener {

    private PuzzleView puzzleView;
    private List<Bitmap> bitmaps = new ArrayList<>();

    private PgFragment layoutPanel;
    private MaFragment marginPanel;
    private BgFragment backgroundPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process);

        puzzleView = findViewById(R.id.puzzle_view);
        puzzleView.setMoveLineEnable(true);

        findViewById(R.id.tab_layout).setOnClickListener(this);
        findViewById(R.id.tab_margin).setOnClickListener(this);
        findViewById(R.id.tab_background).setOnClickListener(this);
        findViewById(R.id.tab_save).setOnClickListener(this);

        // The extra must be a serializable list of ImageBean. Images that fail to decode are
        // skipped, so bitmaps can be shorter than this list.
        List<ImageBean> images = (List<ImageBean>) getIntent().getSerializableExtra("photo_path");
        // The screen width is the decode target for both sides.
        int size = AppUtil.getScreenWidth(this);
        for (ImageBean image : images) {
            Bitmap bitmap = decodeScaled(image.path, size);
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }

        // Both extras default to 0 when missing.
        puzzleView.setPuzzleLayout(PuzzleUtil.createLayout(getIntent().getIntExtra("piece_size", 0),
                getIntent().getIntExtra("theme_id", 0)));
        refreshPuzzle();
    }

    /**
     * Decodes with the largest power-of-two sample that keeps both sides at least size pixels.
     * Returns null for a file that cannot be decoded.
     */
    private Bitmap decodeScaled(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the dimensions, so no pixels are allocated yet.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // E.g. a 4000x3000 photo with size 1080: at sample 1, 2000 and 1500 pass; at sample 2,
        // 1000 fails. The sample is therefore 2 and the bitmap decodes at 2000x1500.
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_layout:
                // Each panel is created on its first tap and reused afterwards.
                if (layoutPanel == null) {
                    layoutPanel = new PgFragment();
                }
                showPanel(layoutPanel);
                break;
            case R.id.tab_margin:
                if (marginPanel == null) {
                    marginPanel = new MaFragment();
                }
                showPanel(marginPanel);
                break;
            case R.id.tab_background:
                if (backgroundPanel == null) {
                    backgroundPanel = new BgFragment();
                }
                showPanel(backgroundPanel);
                break;
            case R.id.tab_save:
                savePuzzle();
                break;
            default:
                break;
        }
    }

    /**
     * Shows one panel and hides the others. A panel is added once and then kept, so the margin
     * bar keeps its position between openings.
     */
    private void showPanel(Fragment panel) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Null entries are panels never opened, so they have nothing to hide.
        for (Fragment other : new Fragment[]{layoutPanel, marginPanel, backgroundPanel}) {
            if (other != null && other != panel && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (panel.isAdded()) {
            transaction.show(panel);
        } else {
            transaction.add(R.id.panel_container, panel);
        }
        transaction.commit();
    }

    private void hidePanel(Fragment panel) {
        if (panel != null && panel.isAdded()) {
            // Only an added panel is hidden; a panel that was never opened is ignored.
            getFragmentManager().beginTransaction().hide(panel).commit();
        }
    }

    public void closeLayoutPanel() {
        hidePanel(layoutPanel);
    }

    public void closeMarginPanel() {
        hidePanel(marginPanel);
    }

    public void closeBackgroundPanel() {
        hidePanel(backgroundPanel);
    }

    /**
     * Takes the photos out before the padding changes; refreshPuzzle lays them in again.
     */
    public void preparePuzzleRefresh() {
        puzzleView.clearPieces();
    }

    /**
     * Lays the photos into the current layout, which has no pieces at this point. When it has
     * more areas than photos, the photos repeat in turn, as in the template list.
     */
    public void refreshPuzzle() {
        int size = bitmaps.size();
        // When no photos decoded, the layout stays empty.
        if (size == 0) {
            return;
        }
        PuzzleLayout layout = puzzleView.getPuzzleLayout();
        // E.g. three photos in a five-area layout add photos 0, 1, 2, 0, 1. With as many areas as
        // photos or fewer, all bitmaps are handed over at once.
        if (layout.getAreaCount() > size) {
            for (int i = 0; i < layout.getAreaCount(); i++) {
                puzzleView.addPiece(bitmaps.get(i % size));
            }
        } else {
            puzzleView.addPieces(bitmaps);
        }
    }

    /**
     * Draws the puzzle as it is shown into a JPEG under Pictures/Puzzle, then opens SaveActivity.
     */
    private void savePuzzle() {
        // Captures exactly what is on screen at the view's current size, so the output resolution
        // follows the view, not the source photos.
        Bitmap bitmap = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(),
                Bitmap.Config.ARGB_8888);
        puzzleView.draw(new Canvas(bitmap));
        File file = FileUtil.createImageFile(this, "Puzzle");
        // There is no file when the Pictures folder cannot be made.
        if (file == null) {
            Toast.makeText(this, R.string.editor_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100. try-with-resources closes the stream on both the success and the
            // failure path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.editor_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only reached after a successful write.
        startActivity(new Intent(this, SaveActivity.class));
    }
}
