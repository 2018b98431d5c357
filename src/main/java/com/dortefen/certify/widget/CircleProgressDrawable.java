package com.dortefen.certify.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * A ring that fills once over the longest take (20 s) and then tells its listener; or, made
 * indeterminate, a spinning arc.
 */
public class CircleProgressDrawable extends Drawable implements Animatable {

    public interface ProgressFinishListener {
        void onProgressFinish();
    }

    /**
     * In milliseconds: 20 s for one full turn.
     */
    private static final long DURATION = 20000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final RectF oval = new RectF();
    private float sweep;
    /**
     * -90 puts the arc's start at twelve o'clock.
     */
    private float startAngle = -90;
    private boolean indeterminate;
    private ValueAnimator animator;
    private ProgressFinishListener listener;

    public CircleProgressDrawable(int color, float strokeWidth, float radius) {
        this.radius = radius;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        // true starts spinning at once with a fixed 90° arc. false only changes how later start
        // and stop behave.
        if (indeterminate) {
            sweep = 90;
            start();
        }
    }

    public void setProgressFinishListener(ProgressFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        // Stopping first keeps a single animator running. The cancel also marks the old one
        // canceled, so it reports no finish.
        stop();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setInterpolator(new LinearInterpolator());
        if (indeterminate) {
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            animator.setDuration(DURATION);
            animator.addListener(new AnimatorListenerAdapter() {
                // One flag per animator. A cancel still calls onAnimationEnd, and this flag keeps
                // a stopped ring from reporting a finish.
                private boolean canceled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!canceled && listener != null) {
                        listener.onProgressFinish();
                    }
                }
            });
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // value runs 0..360. Filling, it is the arc swept: 90 after 5 s. Spinning, it
                // turns the start angle one full turn per second.
                float value = (Float) animation.getAnimatedValue();
                if (indeterminate) {
                    startAngle = value - 90;
                } else {
                    sweep = value;
                }
                invalidateSelf();
            }
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // A spinning arc keeps its 90° on stop; a filling ring empties.
        if (!indeterminate) {
            sweep = 0;
        }
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        // The ring is centred in the bounds with a fixed radius, not scaled to them. Half the
        // stroke reaches beyond the radius.
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, startAngle, sweep, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
