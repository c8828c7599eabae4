/*
 * Draws a PuzzleLayout and lets its inner lines be dragged. The i-th added bitmap always fills
 * areas.get(i), so area order decides placement, and a new layout discards the old pieces. onDraw
 * crops each piece into its padded area and then draws optional borders. onTouchEvent grabs the
 * nearest inner line on down, moves it through PuzzleLayout.moveLine relative to its starting
 * point, and lets go on up or cancel. areaRect, cropRect and span are scratch objects reused by
 * drawing and touch handling.
 */
package com.zenvanix.camera.puzzles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a PuzzleLayout over the view's bounds, a bitmap centre-cropped into each area, and lets
 * the inner lines be dragged. The view's background shows in the gaps the padding leaves.
 */
public class PuzzleView extends View {
    private final List<Bitmap> pieces = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF areaRect = new RectF();
    private final Rect cropRect = new Rect();
    private final float[] span = new float[2];
    /**
     * Pickup distance in pixels, 16 dp: a down farther than this from every inner line grabs
     * nothing.
     */
    private final float touchSlop;
    private PuzzleLayout puzzleLayout;
    private float piecePadding;
    private boolean needDrawBorder;
    private boolean needDrawOuterBorder;
    private boolean moveLineEnable = true;
    /**
     * Non-null only between a down that found a line and the following up or cancel.
     */
    private PuzzleLayout.Line movingLine;
    /**
     * Line position and touch coordinate at the down. Each move applies its offset from these, so
     * the line does not jump to the finger.
     */
    private float downPosition;
    private float downTouch;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 16 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.GRAY);
    }

    /** Takes the layout, clears the pieces and redraws; the areas follow the view's size. */
    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        // A line held from the old layout is released.
        movingLine = null;
        clearPieces();
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    /** Fills the next empty area; a piece beyond the area count is ignored. */
    public void addPiece(Bitmap bitmap) {
        if (puzzleLayout != null && pieces.size() < puzzleLayout.getAreaCount()) {
            pieces.add(bitmap);
            invalidate();
        }
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    public void clearPieces() {
        pieces.clear();
        invalidate();
    }

    /** Each area shrinks by padding on every side before its piece is drawn. */
    public void setDefaultPiecePadding(float padding) {
        // In pixels, because it insets the pixel rectangle: neighbouring pieces end up 2 * padding
        // apart, and outer pieces sit padding from the edge.
        piecePadding = padding;
        invalidate();
    }

    public void setNeedDrawBorder(boolean needDrawBorder) {
        this.needDrawBorder = needDrawBorder;
        invalidate();
    }

    public void setNeedDrawOuterBorder(boolean needDrawOuterBorder) {
        this.needDrawOuterBorder = needDrawOuterBorder;
        invalidate();
    }

    public void setMoveLineEnable(boolean moveLineEnable) {
        this.moveLineEnable = moveLineEnable;
        // Turning dragging on or off also drops any line held mid-drag.
        movingLine = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Only areas that have a piece are drawn; the rest show the background.
        for (int i = 0; i < pieces.size(); i++) {
            puzzleLayout.areas.get(i).getRect(width, height, areaRect);
            areaRect.inset(piecePadding, piecePadding);
            Bitmap bitmap = pieces.get(i);
            // Padding larger than half an area leaves a non-positive size, and that piece is
            // skipped.
            if (areaRect.width() <= 0 || areaRect.height() <= 0) {
                continue;
            }
            // The larger of the two ratios makes the bitmap cover the area. For a 300 x 200 area
            // and a 600 x 600 bitmap, scale is 0.5 and the crop is 600 x 400 at left 0, top 100.
            float scale = Math.max(areaRect.width() / bitmap.getWidth(),
                    areaRect.height() / bitmap.getHeight());
            int cropWidth = Math.round(areaRect.width() / scale);
            int cropHeight = Math.round(areaRect.height() / scale);
            int left = (bitmap.getWidth() - cropWidth) / 2;
            int top = (bitmap.getHeight() - cropHeight) / 2;
            cropRect.set(left, top, left + cropWidth, top + cropHeight);
            canvas.drawBitmap(bitmap, cropRect, areaRect, bitmapPaint);
        }
        if (needDrawBorder) {
            for (PuzzleLayout.Line line : puzzleLayout.lines) {
                // Each line is drawn only along the areas it bounds, not across the whole view.
                puzzleLayout.getSpan(line, span);
                if (line.vertical) {
                    float x = line.position * width;
                    canvas.drawLine(x, span[0] * height, x, span[1] * height, borderPaint);
                } else {
                    float y = line.position * height;
                    canvas.drawLine(span[0] * width, y, span[1] * width, y, borderPaint);
                }
            }
        }
        if (needDrawOuterBorder) {
            // The stroke is centred on the path, so insetting by half its width keeps all of it
            // inside the view.
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, width - half, height - half, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!moveLineEnable || puzzleLayout == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                movingLine = findLine(event.getX(), event.getY());
                if (movingLine != null) {
                    downPosition = movingLine.position;
                    // The coordinate along which the line moves: x for a vertical line, y for a
                    // horizontal one.
                    downTouch = movingLine.vertical ? event.getX() : event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (movingLine != null) {
                    float touch = movingLine.vertical ? event.getX() : event.getY();
                    float size = movingLine.vertical ? getWidth() : getHeight();
                    // Turns the pixel offset into a fraction. With width 1000, a line at 0.5
                    // grabbed at x 500 and dragged to 600 asks for 0.6, which moveLine then
                    // clamps.
                    puzzleLayout.moveLine(movingLine, downPosition + (touch - downTouch) / size);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (movingLine != null) {
                    movingLine = null;
                    return true;
                }
                break;
        }
        // Returns true while a line is held, so the rest of the gesture comes here. A down on no
        // line falls back to the default handling, and if that returns false, the later events of
        // that gesture are not delivered.
        return movingLine != null || super.onTouchEvent(event);
    }

    /** The inner line nearest the touch within the touch slop, or null. */
    private PuzzleLayout.Line findLine(float x, float y) {
        PuzzleLayout.Line nearest = null;
        // Starting at touchSlop limits matches to lines within the slop; because the test uses <=,
        // a later line at equal distance wins.
        float nearestDistance = touchSlop;
        for (PuzzleLayout.Line line : puzzleLayout.lines) {
            puzzleLayout.getSpan(line, span);
            float across = line.vertical ? x : y;
            // Position along the line as a fraction, so a touch beyond the line's ends, outside
            // its span, does not pick it.
            float along = line.vertical ? y / getHeight() : x / getWidth();
            float distance = Math.abs(across - line.position * (line.vertical ? getWidth() : getHeight()));
            if (distance <= nearestDistance && along >= span[0] && along <= span[1]) {
                nearest = line;
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
