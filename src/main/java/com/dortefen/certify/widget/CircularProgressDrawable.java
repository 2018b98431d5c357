/*
 * Draws a round record button that turns into a six-second countdown ring. When idle it paints a
 * filled circle with a centered label. start resets angle and seconds, then runs three animators
 * together: one sweeps the progress arc from 0 to 360 degrees, one counts seconds from 6 down to
 * 0, and one moves strokeScale toward strokeWidth over half a second. Each animator drives a
 * Property whose setter calls a setter here. When the count animation ends, running is cleared,
 * the idle look returns, and the FinishListener is told if one is set.
 */
package com.dortefen.certify.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Property;
import android.view.animation.LinearInterpolator;

public class CircularProgressDrawable extends Drawable implements Animatable {


    private static final LinearInterpolator INTERPOLATOR = new LinearInterpolator();

    /**
     * Drawable bounds inset by half the stroke width, so a stroke centered on this rect stays
     * inside the bounds.
     */
    private final RectF arcBounds = new RectF();
    private final RectF bounds = new RectF();
    private float angle;

    private int seconds = 6;

    private float strokeScale;
    private ObjectAnimator sweepAnimator;
    private ObjectAnimator countAnimator;
    private ObjectAnimator strokeAnimator;
    /**
     * Animator targets. Each animator is given only an end value, so it reads its starting value
     * through get when it starts.
     */
    private Property<CircularProgressDrawable, Float> angleProperty = new Property<CircularProgressDrawable, Float>(Float.class, "angle") {
        @Override
        public Float get(CircularProgressDrawable object) {
            return object.getAngle();
        }

        @Override
        public void set(CircularProgressDrawable object, Float value) {
            object.setAngle(value);
        }
    };
    private Property<CircularProgressDrawable, Float> strokeProperty = new Property<CircularProgressDrawable, Float>(Float.class, "rect") {
        @Override
        public Float get(CircularProgressDrawable object) {
            return object.getStrokeScale();
        }

        @Override
        public void set(CircularProgressDrawable object, Float value) {
            object.setStrokeScale(value);
        }
    };
    private Property<CircularProgressDrawable, Integer> countProperty = new Property<CircularProgressDrawable, Integer>(Integer.class, "rect") {
        @Override
        public Integer get(CircularProgressDrawable object) {
            return object.getSeconds();
        }

        @Override
        public void set(CircularProgressDrawable object, Integer value) {
            object.setSeconds(value);
        }
    };

    private FinishListener listener;


    private Paint arcPaint;
    private TextPaint textPaint;


    // 颜色
    private int color;
    private int trackColor;
    // 轨迹宽度
    private float strokeWidth;
    private boolean running;


    public CircularProgressDrawable(int color, int trackColor, float strokeWidth, float textSize) {
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.trackColor = trackColor;

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(color);


        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        initAnimators();
    }

    private void initAnimators() {
        // Over 6000 ms with a linear interpolator the ring gains 60 degrees per second while the
        // count drops about one per second, e.g. at 3000 ms the angle is 180 and about 3 is shown.
        sweepAnimator = ObjectAnimator.ofFloat(this, angleProperty, 360);
        sweepAnimator.setInterpolator(INTERPOLATOR);
        sweepAnimator.setDuration(6 * 1000);

        countAnimator = ObjectAnimator.ofInt(this, countProperty, 0);
        countAnimator.setInterpolator(INTERPOLATOR);
        countAnimator.setDuration(6 * 1000);
        countAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing running before invalidateSelf makes the next draw take the idle branch.
                // Android also calls onAnimationEnd after a cancel, so this also runs when stop
                // cancels the count.
                running = false;
                invalidateSelf();
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Starts from whatever strokeScale holds, 0 the first time, and reaches strokeWidth after
        // 500 ms.
        strokeAnimator = ObjectAnimator.ofFloat(this, strokeProperty, strokeWidth);
        strokeAnimator.setInterpolator(INTERPOLATOR);
        strokeAnimator.setDuration(500);
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
        invalidateSelf();
    }

    /**
     * No redraw here; the shown number refreshes on the frames that setAngle triggers, since both
     * animators run side by side.
     */
    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public float getStrokeScale() {
        return strokeScale;
    }

    public void setStrokeScale(float strokeScale) {
        this.strokeScale = strokeScale;
        invalidateSelf();
    }

    public int getSeconds() {
        return seconds;
    }

    @Override
    public void draw(Canvas canvas) {
        // arcPaint and textPaint are shared by both states, so their style and color are set again
        // on every draw instead of relying on the last frame.
        arcPaint.setStyle(Paint.Style.FILL);
        Paint.FontMetricsInt metricsInt = textPaint.getFontMetricsInt();
        // Centers the text vertically: the rect's midpoint minus half the font's top-to-bottom
        // span. E.g. top 0, bottom 100, metrics top -30 and bottom 8 give (100 - 8 + 30) / 2 = 61.
        float baseline = (arcBounds.bottom + arcBounds.top - metricsInt.bottom - metricsInt.top) / 2;
        if (!isRunning()) {
            // Idle: a filled circle in the arc color with the white label drawn on top.
            arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.WHITE);
            canvas.drawArc(arcBounds, 0, 360, false, arcPaint);
            arcPaint.setColor(color);
            canvas.drawText("开始录制", arcBounds.centerX(), baseline, textPaint);
        } else {
            // Running: a full track circle in trackColor, then the progress arc with round caps,
            // starting at 12 o'clock (-90 degrees) and sweeping clockwise by angle, and the
            // remaining seconds with an "s" suffix in the arc color.
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setColor(trackColor);
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawArc(arcBounds, 0, 360, false, arcPaint);
            arcPaint.setColor(color);
            canvas.drawArc(arcBounds, -90, angle, false, arcPaint);
            textPaint.setColor(color);
            canvas.drawText(String.valueOf(seconds) + "s", arcBounds.centerX(), baseline, textPaint);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // E.g. bounds 0..100 with a stroke width of 10 give an arc rect of 5..95.
        arcBounds.left = bounds.left + strokeWidth / 2;
        arcBounds.right = bounds.right - strokeWidth / 2;
        arcBounds.top = bounds.top + strokeWidth / 2;
        arcBounds.bottom = bounds.bottom - strokeWidth / 2;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter reach only the arc paint; the label paint keeps its own.
        arcPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        arcPaint.setColorFilter(colorFilter);
    }

    @Override
    public void start() {
        // A start call during a running countdown is ignored, so a countdown never restarts
        // midway.
        if (isRunning())
            return;
        running = true;
        // Resetting these before the animators start matters, because the animators take them as
        // their starting values.
        angle = 0;
        seconds = 6;

        countAnimator.start();
        sweepAnimator.start();
        strokeAnimator.start();
        invalidateSelf();
    }

    @Override
    public void stop() {
        // All three animators are cancelled; angle and seconds keep their last values until the
        // next start resets them.
        if (!isRunning())
            return;
        running = false;
        countAnimator.cancel();
        sweepAnimator.cancel();
        strokeAnimator.cancel();
        invalidateSelf();
    }

    /**
     * Called when the six-second count animation ends.
     */
    public interface FinishListener {
        void onFinish();
    }
}
