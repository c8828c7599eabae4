/*
 * FrameLayout holding one centre-cropped ImageView, padded by one dp on each side and made square
 * by measuring with the width spec for both sides.
 */
package com.zenvanix.camera.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A square thumbnail in the gallery grid, as wide as its column
 */
public class PicItem extends FrameLayout {

    private ImageView mImageView;

    public PicItem(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // One dp in pixels, truncated: 2 on a density 2.75 screen.
        int gap = (int) getResources().getDisplayMetrics().density;
        setPadding(gap, gap, gap, gap);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height makes the cell as tall as its column is wide; the
        // height the parent offers is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public ImageView getmImageView() {
        return mImageView;
    }
}
