/*
 * Shows a spacing slider whose changes are pushed live into the host activity's puzzle_view as the
 * default padding between pieces, with a close button that hands control back to the activity.
 */
package com.zenvanix.camera.puzzlefg;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zenvanix.camera.R;
import com.zenvanix.camera.activity.ProcessActivity;
import com.zenvanix.camera.puzzles.PuzzleView;

/**
 * 间距
 */

public class MaFragment extends Fragment implements SeekBar.OnSeekBarChangeListener{
    private SeekBar seekBar;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View marginView = inflater.inflate(R.layout.seekbar, null);
        final ProcessActivity activity = (ProcessActivity) getActivity();
        seekBar = marginView.findViewById(R.id.bianju);
        ImageView closeButton = marginView.findViewById(R.id.delet3);
        //返回
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.closeMarginPanel();
            }
        });
        // The fragment receives every progress change itself; the start and stop tracking
        // callbacks stay empty.
        seekBar.setOnSeekBarChangeListener(this);
        return marginView;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The activity and puzzle_view are fetched on each change rather than cached, so the host
        // must be a ProcessActivity whose layout holds puzzle_view.
        ProcessActivity activity = (ProcessActivity) getActivity();
        PuzzleView puzzleView = activity.findViewById(R.id.puzzle_view);
        switch (seekBar.getId()){
            case R.id.bianju:
                // The padding is set between preparePuzzleRefresh and refreshPuzzle. fromUser is
                // not checked, so changes made in code also reach the puzzle; a progress of 12
                // becomes a padding of 12.
                activity.preparePuzzleRefresh();
                puzzleView.setDefaultPiecePadding(progress);
                activity.refreshPuzzle();
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
