/*
 * FrameLayout with a centre-cropped thumbnail and a remove mark pinned to its top-right corner,
 * made square from the strip's height. getCheckImg exposes the mark so a click on it can be
 * handled by the caller.
 */
package com.zenvanix.camera.item;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvanix.camera.R;

/**
 * A square thumbnail in the selected strip, as tall as the strip, with a mark that shows it can
 * be removed
 */
public class SelectItem extends FrameLayout {

    private ImageView mImageView;
    private ImageView checkImg;

    public SelectItem(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Four dp in pixels, truncated: 11 at density 2.75.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(gap, gap, gap, gap);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        checkImg = new ImageView(context);
        checkImg.setImageResource(R.drawable.picker_remove);
        // Added after the thumbnail, so it draws on top of it. END puts it on the right in
        // left-to-right layouts.
        addView(checkImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is used for both sides, so the width equals the strip height and the
        // width the parent offers is ignored.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }

    public ImageView getmImageView() {
        return mImageView;
    }

    public ImageView getCheckImg() {
        return checkImg;
    }
}
