/*
 * Draws two concentric arcs that chase each other around a circle as a loading indicator.
 * startLoading starts a RotationTimer and invalidates. Each draw pass then calls computeScroll,
 * which, while the timer runs, recomputes the arc angles from elapsed time in updateAngles and
 * posts another invalidate, so the loop keeps itself going until stopLoading marks the timer
 * finished. Radii, colors, stroke widths and cycle time come from styled attributes, and
 * onSizeChanged builds the arc rectangles around the view centre in pixels.
 */
package com.dortefen.loginsdk.views.base;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.log.LOGGER;

/**
 * 旋转类加载view,
 * 
 */

public class RotateLoadingView extends View {
    
    /**
     * Default outer radius in dp; onSizeChanged converts it to pixels with dipToPx.
     */
    private static final float DEFAULT_BIG_RADIUS = 40;
    private static final String DEFAULT_BIG_COLOR = "#ff9d00";
    private static final float DEFAULT_BIG_WIDTH = 2;
    
    private static final float DEFAULT_SMALL_RADIUS = 27;
    private static final String DEFAULT_SMALL_COLOR = "#ff552e";
    private static final float DEFAULT_SMALL_WIDTH = 2;
    /**圈时间*/
    private static final int DEFAULT_CIRCLE_TIME = 3000;
    
    private static final String TAG = RotateLoadingView.class.getSimpleName();
    /**小外圈*/
    private Paint smallPaint;
    private RectF smallRect;
    /**大外圈*/
    private Paint bigPaint;
    private RectF bigRect;
    /**小外圈*/
    private float smallRadius = DEFAULT_SMALL_RADIUS;
    private float smallStartAngle;
    private float smallSweepAngle;
    /**大外圈*/
    private float bigRadius = DEFAULT_BIG_RADIUS;
    private float bigStartAngle;
    private float bigSweepAngle;
    
    /**
     * Length of one animation cycle in ms, from circle_time or DEFAULT_CIRCLE_TIME; startLoading
     * passes it to the timer.
     */
    private int circleTime;
    
    private RotationTimer animator;
    
    private Context mContext;
    
    /**
     * This constructor delegates to the attribute constructor, so the default attributes apply.
     */
    public RotateLoadingView(Context context) {
        this(context, null);
    }

    public RotateLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttributes(context, attrs);
    }
    
    private void initAttributes(Context context, AttributeSet attr) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attr,
                R.styleable.rotate_view_styleable);
        mTypedArray.getFloat(
                R.styleable.rotate_view_styleable_small_circle_radio, 13);
        // Radii are kept in dp here and converted to pixels only in onSizeChanged.
        bigRadius = mTypedArray.getFloat(
                R.styleable.rotate_view_styleable_big_circle_radio, DEFAULT_BIG_RADIUS);
        // The fallback includes an opaque alpha byte, so a missing color attribute still draws the
        // arc.
        int big_circle_color = mTypedArray.getColor(
                R.styleable.rotate_view_styleable_big_circle_color, 0xffff9d00);
        float big_circle_width = mTypedArray.getFloat(
                R.styleable.rotate_view_styleable_big_circle_width, DEFAULT_BIG_WIDTH);
        
        smallRadius = mTypedArray.getFloat(
                R.styleable.rotate_view_styleable_small_circle_radio, DEFAULT_BIG_RADIUS);
        
        int small_circle_color = mTypedArray.getColor(
                R.styleable.rotate_view_styleable_small_circle_color, 0xffff552e);
        float small_circle_width =  mTypedArray.getFloat(
                R.styleable.rotate_view_styleable_small_circle_width, DEFAULT_SMALL_WIDTH);
        
        circleTime = mTypedArray.getInteger(
                R.styleable.rotate_view_styleable_circle_time, DEFAULT_CIRCLE_TIME);
        
        mTypedArray.recycle();
        
        smallPaint = new Paint();
        smallPaint.setColor(small_circle_color);
        smallPaint.setAntiAlias(true);
        smallPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths are converted from dp to pixels once, here, and truncated to whole pixels
        // by dipToPx.
        smallPaint.setStrokeWidth(dipToPx(context, small_circle_width));
        
        bigPaint = new Paint();
        bigPaint.setColor(big_circle_color);
        bigPaint.setAntiAlias(true);
        bigPaint.setStrokeWidth(dipToPx(context, big_circle_width));
        bigPaint.setStyle(Paint.Style.STROKE);
        
        animator = new RotationTimer();
    }
     
    @Override
    protected void onDraw(Canvas canvas) {
        drawArcs(canvas);
    }
    
    private void drawArcs(Canvas canvas) {
        // The rects are null until onSizeChanged accepts a size; nothing is drawn before then.
        if (smallRect == null || bigRect == null) {
            return;
        }
        canvas.drawArc(smallRect, smallStartAngle, smallSweepAngle, false, smallPaint);
        canvas.drawArc(bigRect, bigStartAngle, bigSweepAngle, false, bigPaint);
    }

    /**
     * applyDimension multiplies by the display density and the cast truncates, e.g. 2 dp at
     * density 2.75 gives 5.5, returned as 5.
     */
    public int dipToPx(Context context, float dip) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, dm);
        return (int) f;
    }
    
    @Override
    public void computeScroll() {
        // computeScrollOffset is false once the timer is stopped or its repeats are used up, and
        // then no new invalidate is posted, which ends the redraw loop.
        if (animator.computeScrollOffset()) {
            updateAngles(animator);
            postInvalidate();
        }
    }
    
    /**
     * Maps elapsed time in the current cycle to arc angles. The cycle is cut into nine slices of
     * duration/9 ms (333.3 at the 3000 default). speedRotation = 360*9/(4*duration) degrees per ms
     * (0.27 at 3000) is chosen so that each quadratic ease covers exactly 90 degrees.
     */
    private void updateAngles(RotationTimer animator) {
        int duration = animator.getDuration();
        int timePassed = animator.timePassed();
        float speedRotation = 360f * 9 / (duration * 4);
        float total = duration;
        // 整个周期分为9段
        float fullCycle = total / 9f;
        float halfCycle = 2f * fullCycle;
        float halfCycle2 = 4f * fullCycle;
        float halfCycle3 = 6f * fullCycle;
        float passed = timePassed;
        // 弧线前端：先加速，再匀速，最后减速到360度
        float leftAngles = passed < halfCycle ? passed * 2.25f * passed / total * speedRotation : 0f;
        if (passed >= halfCycle && passed < halfCycle2) {
            leftAngles = (passed - halfCycle) * speedRotation + 90f;
        }
        if (passed > halfCycle2) {
            float remain = halfCycle3 - passed;
            leftAngles = 360f - remain * 2.25f * remain * speedRotation / total;
        }
        if (passed > halfCycle3) {
            leftAngles = 360f;
        }
        // 弧线后端：延后一段时间，按同样的节奏追赶前端
        float rightCycle = 3f * fullCycle;
        float rightCycle2 = 5f * fullCycle;
        float rightCycle3 = fullCycle * 7f;
        float rightAngles;
        // The trailing edge repeats that curve three slices later (slices 3–5, 5–7 and 7–9) and
        // reaches 360 exactly at the end of the cycle, when the sweep falls to zero; e.g. at 1500
        // ms of 3000 the leading edge is 309.375 and the trailing edge 50.625.
        if (passed > rightCycle && passed < rightCycle2) {
            float elapsed = passed - rightCycle;
            rightAngles = elapsed * 2.25f * elapsed * speedRotation / total;
        } else {
            rightAngles = 0f;
        }
        if (passed > rightCycle2 && passed < rightCycle3) {
            rightAngles = (passed - rightCycle2) * speedRotation + 90f;
        }
        if (passed > rightCycle3) {
            float remain = duration - timePassed;
            rightAngles = 360f - 2.25f * remain * remain / total * speedRotation;
        }
        // 设置起始角度
        smallStartAngle = 180f + rightAngles;
        smallSweepAngle = leftAngles - rightAngles;

        bigStartAngle = rightAngles + 0f;
        bigSweepAngle = smallSweepAngle;
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radii become whole pixels here, and the rects are rebuilt from the dp values on every
        // size change.
        float big_radio = dipToPx(mContext, bigRadius);
        float small_radio = dipToPx(mContext, smallRadius);
        
        float need_diameter = Math.max(2 * big_radio, 2 * small_radio);
        float min_side = Math.min(w, h);
        // If either circle does not fit, the rects stay unset and nothing is drawn, so the view must
        // be at least twice the larger radius.
        if (need_diameter > min_side) {
            LOGGER.d(TAG, "the size of RotateLoadingView must bigger then inner cicle");
            return;
        }
        // Both rects share the view centre, which makes the arcs concentric.
        float center_x = w / 2.0f;
        float center_y = h / 2.0f;
        
        smallRect = new RectF(center_x - small_radio, center_y - small_radio ,
                center_x + small_radio, center_y + small_radio);
        
        bigRect = new RectF(center_x - big_radio, center_y - big_radio,
                center_x + big_radio, center_y + big_radio);
       
    }

    // ----------startLoading函数通过invalidate()触发重绘-------------
    public void startLoading() {
        if (!animator.isFinished()) {
            animator.forceFinished(true);
        }
        // The timer repeats up to Integer.MAX_VALUE times, so the rotation runs until stopLoading;
        // invalidate triggers the first computeScroll.
        animator.startWithDuration(circleTime);
        invalidate();
    }
    
    public void stopLoading(){
        // Only marks the timer finished; the arcs keep their last angles until the next
        // startLoading updates them.
        animator.forceFinished(true);
    }
    // 用于执行自定义动画
    static class RotationTimer {
        private static final int DEFAULT_DURATION = 250;
        private long mStartTime;
        private int duration;
        private int repeatCount;
        private int currentRepeat;
        private boolean finished;

        public RotationTimer() {
            finished = true;
            currentRepeat = 1;
        }

        public final boolean isFinished() {
            return finished;
        }

        public final void forceFinished(boolean finished) {
            this.finished = finished;
        }

        public final int getDuration() {
            return duration;
        }

        /**
         * Returns true while a cycle runs. Once elapsed time exceeds duration, it restarts the
         * clock and counts a repeat, or returns false when repeatCount is used up; finished is not
         * set in that last case.
         */
        public boolean computeScrollOffset() {
            if (finished) {
                return false;
            }
            int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);
            if (timePassed > duration) {
                if (currentRepeat < repeatCount) {
                    reset();
                    currentRepeat++;
                    return true;
                } else {
                    return false;
                }
            }
            return true;
        }

        public void startWithDefaultDuration() {
            start(DEFAULT_DURATION, Integer.MAX_VALUE);
        }

        public void startWithDuration(int duration) {
            start(duration, Integer.MAX_VALUE);
        }

        public void start(int duration, int repeatCount) {
            this.finished = false;
            this.duration = duration;
            this.repeatCount = repeatCount;
            mStartTime = AnimationUtils.currentAnimationTimeMillis();
        }

        private void reset() {
            finished = false;
            mStartTime = AnimationUtils.currentAnimationTimeMillis();
        }

        public void abortAnimation() {
            finished = true;
        }

        /**
         * Sets duration so the current cycle ends extend ms from now, e.g. 1200 ms elapsed and
         * extend 500 give a duration of 1700.
         */
        public void extendDuration(int extend) {
            int passed = timePassed();
            duration = passed + extend;
            finished = false;
        }

        public int timePassed() {
            return (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);
        }
    }
}
