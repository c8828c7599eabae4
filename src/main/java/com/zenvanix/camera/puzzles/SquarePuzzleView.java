/*
 * Makes PuzzleView measure as a square: one side length is chosen from the measure specs and used
 * for both dimensions.
 */
package com.zenvanix.camera.puzzles;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A PuzzleView that measures square: the smaller of the given sizes, or the one given where the
 * other is unspecified.
 */
public class SquarePuzzleView extends PuzzleView {

    public SquarePuzzleView(Context context) {
        super(context);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        // AT_MOST and EXACTLY are treated alike and padding is ignored; if both modes are
        // UNSPECIFIED, the height's size is used, which may be 0.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = height;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        } else {
            // For example, exactly 1080 wide and at most 1600 high gives 1080 by 1080.
            size = Math.min(width, height);
        }
        setMeasuredDimension(size, size);
    }
}
