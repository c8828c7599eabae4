/*
 * Plays a one-shot burst: startAnim animates progress from 0 to 1 over DURATION, each frame stores
 * it and invalidates, and onDraw places PARTICLE_COUNT dots evenly round the centre, moving them
 * outward while they shrink and fade by that progress. Each startAnim call builds its own
 * animator, so two calls run side by side and each ends with its own callback.
 */
package com.zenvanix.camera.particalview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Splash animation: a few dozen dots burst out from the centre and fade, then the listener is told once.
 */
public class ParticleView extends View {

    private static final int PARTICLE_COUNT = 40;
    private static final long DURATION = 2500L;
    private static final int[] COLORS = {0xFFFFC107, 0xFF4FC3F7, 0xFFF06292, 0xFFAED581};

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Animation fraction; it stays 0 until startAnim runs, so a draw before then stacks every dot
     * on the centre at full size and alpha.
     */
    private float progress;
    private ParticleAnimListener particleAnimListener;

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Read here, not at start: the listener may be set after startAnim().
                if (particleAnimListener != null) {
                    particleAnimListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public void setOnParticleAnimListener(ParticleAnimListener particleAnimListener) {
        this.particleAnimListener = particleAnimListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the shorter side, so the farthest dots, which stop at 0.95 of it, end near the
        // view's edge.
        float maxRadius = Math.min(cx, cy);
        // Radius in pixels, shrinking from 4 dp at progress 0 to 2 dp at progress 1.
        float dot = 4f * getResources().getDisplayMetrics().density * (1f - progress / 2f);
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            double angle = 2 * Math.PI * i / PARTICLE_COUNT;
            // Because 7 and 10 share no factor, i * 7 % 10 runs through 0 to 9, giving ten end
            // radii from 0.5 to 0.95 of maxRadius; for example, i = 1 ends at 0.85 and i = 3 at
            // 0.55.
            float distance = maxRadius * progress * (0.5f + (i * 7 % 10) / 20f);
            paint.setColor(COLORS[i % COLORS.length]);
            // Must come after setColor, which replaces the alpha along with the colour; the dots
            // fade from 255 to 0.
            paint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawCircle(cx + (float) Math.cos(angle) * distance, cy + (float) Math.sin(angle) * distance, dot, paint);
        }
    }

    public interface ParticleAnimListener {
        void onAnimationEnd();
    }
}
