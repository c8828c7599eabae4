/*
 * Shows a horizontal list of every puzzle layout from PuzzleUtil and, when one is tapped, builds a
 * layout with that piece count and the chosen theme, installs it in the host activity's
 * puzzle_view, and asks the activity to refresh. puzzle_view is captured once when the view is
 * created and reused by the click handler, and the close button hands control back to the
 * activity.
 */
package com.zenvanix.camera.puzzlefg;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvanix.camera.R;
import com.zenvanix.camera.activity.ProcessActivity;
import com.zenvanix.camera.appadapter.PuzzleAdapter;
import com.zenvanix.camera.puzzles.PuzzleLayout;
import com.zenvanix.camera.puzzles.PuzzleView;
import com.zenvanix.camera.util.PuzzleUtil;

import java.util.List;

/**
 * 拼图布局
 */

public class PgFragment extends Fragment {
    private List<String> photoPaths;
    private PuzzleView puzzleView;
    private Context context;
    private int screenWidth = 0;
    /**
     * Holds the layout built on the most recent tap; null until a layout has been picked.
     */
    private PuzzleLayout puzzleLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The host must be a ProcessActivity; final so the anonymous listeners can capture it.
        final ProcessActivity activity = (ProcessActivity) getActivity();
        View pgView = inflater.inflate(R.layout.activity_playground, null);
        RecyclerView recyclerView = pgView.findViewById(R.id.puzzle_list);
        ImageView closeButton = pgView.findViewById(R.id.delet2);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.closeLayoutPanel();
            }
        });
        // Looked up only once here, so the activity's puzzle_view must already exist when this
        // view is created; the click handler reuses this reference.
        puzzleView = activity.findViewById(R.id.puzzle_view);
        //初始化图像数据
        photoPaths = activity.getIntent()
                .getStringArrayListExtra("photo_path");
        // The list kept is the one read here as a serializable extra under "photo_path" and cast
        // to a List, replacing the value from the line above; if the extra is absent, the result
        // is null.
        photoPaths = (List<String>) activity.getIntent()
                .getSerializableExtra("photo_path");
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        PuzzleAdapter puzzleAdapter = new PuzzleAdapter();
        puzzleAdapter.setDrawBorder(true);
        puzzleAdapter.setDrawOuterBorder(true);
        recyclerView.setAdapter(puzzleAdapter);
        // Replaces the grid manager set above, so the list scrolls as a single horizontal row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        //获取拼图模式数据
        List<PuzzleLayout> puzzleLayouts = PuzzleUtil.getAllLayouts();
        puzzleAdapter.setPuzzleData(puzzleLayouts, null);
        //响应select pattern
        puzzleAdapter.setOnItemClickListener(new PuzzleAdapter.OnItemClickListener() {
            // A new layout is built from the clicked layout's piece count and theme, then kept in
            // the field.
            @Override
            public void onItemClick(PuzzleLayout puzzleLayout, int theme) {
                //采用 PuzzleUtil 来 设置 PuzzleView 支持的 pattern
                PgFragment.this.puzzleLayout = PuzzleUtil.createLayout(puzzleLayout.getAreaCount(), theme);
                puzzleView.setPuzzleLayout(PgFragment.this.puzzleLayout);
                // Each tap ends by asking the activity to refresh, after the new layout is already
                // on puzzleView.
                activity.refreshPuzzle();
            }
        });
        return pgView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
