/*
 * Custom view that draws a battery icon. setLevelHeight stores a percentage, and showLowLevel or
 * showNormalLevel pick the fill colour; each one invalidates so that onDraw repaints. onDraw
 * derives every rectangle from the view size and the outline stroke width, reusing one RectF.
 */
package a.a.wt;

import a.a.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery outline with a cap on top, filled from the bottom up to the level (0-100) in the low
 * or the normal colour.
 */
public class PowerView extends View {
    private final Paint outlinePaint = new Paint();
    private final Paint levelPaint = new Paint();
    private final RectF rect = new RectF();
    /**
     * Fill percentage, used as given in onDraw; 0 draws no fill and 100 fills the whole body.
     */
    private int levelHeight;

    public PowerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(getResources().getDimension(R.dimen.power_stroke));
        outlinePaint.setColor(ContextCompat.getColor(context, R.color.power_outline));
        showNormalLevel();
    }

    public void setLevelHeight(int level) {
        levelHeight = level;
        invalidate();
    }

    public void showLowLevel() {
        levelPaint.setColor(ContextCompat.getColor(getContext(), R.color.power_low));
        invalidate();
    }

    public void showNormalLevel() {
        levelPaint.setColor(ContextCompat.getColor(getContext(), R.color.power_normal));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = outlinePaint.getStrokeWidth();
        float width = getWidth();
        float height = getHeight();
        // The cap takes the top twelfth of the height, centred over the middle quarter of the
        // width. For a 96x120 view it spans x 36 to 60 and y from stroke/2 down to 10.
        float capHeight = height / 12;
        rect.set(width * 3 / 8, stroke / 2, width * 5 / 8, capHeight);
        canvas.drawRect(rect, outlinePaint);
        // The body outline is inset by half the stroke, so the whole stroke stays inside the view.
        rect.set(stroke / 2, capHeight, width - stroke / 2, height - stroke / 2);
        canvas.drawRect(rect, outlinePaint);
        float top = capHeight + stroke;
        float bottom = height - stroke;
        // The fill sits inside the stroke and rises from the bottom. With height 120, stroke 2 and
        // level 50, top is 12 and bottom 118, so the fill spans y 65 to 118.
        rect.set(stroke, bottom - (bottom - top) * levelHeight / 100f, width - stroke, bottom);
        canvas.drawRect(rect, levelPaint);
    }
}
