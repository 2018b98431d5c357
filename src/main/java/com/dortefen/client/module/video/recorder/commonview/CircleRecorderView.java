/*
 * Round record button drawn on a canvas: a filled red shape inside a ring that doubles as a
 * progress arc. A press toggles between paused and recording. A shared 300 ms animator drives a
 * morph between a full circle and a small rounded square, and the state flips only when that
 * animation ends. The end of the animation then notifies the state listener. Releasing after
 * holding for more than 3 s while recording pauses again. setProgressNum turns a value into an arc
 * angle scaled by maxNum, and onDraw shows the arc only while recording.
 */
package com.dortefen.client.module.video.recorder.commonview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.module.video.R;

public class CircleRecorderView extends View {

    public static final int STATE_RECORDING = 0;
    /**
     * During the 300 ms morph, isRecord and isPause still report the state from before the press.
     */
    public static final int STATE_PAUSE = STATE_RECORDING + 1;
    private static final int CIRCLE_COLOR = 0xFFF85B58;
    private static final int CIRCLE_STROKE_COLOR = 0x88F85B58;
    private static final int DURATION = 300;
    public OnTouchInterceptor mTouchInterceptor;
    private int bgColor;
    private int progressColor;
    private Paint mProgressPaint;
    private Paint mBgPaint;
    private Paint mDefaultStrokePaint;
    private Paint mCirclePaint;
    private float startAngle;
    private float sweepAngle;
    private float progressSweepAngle;
    private float barWidth;
    /**
     * Starts paused, so the first press starts recording.
     */
    private int mRecordState = STATE_PAUSE;
    private Context mContext;
    private RectF mRectF;
    private RectF mRectF2;
    private ValueAnimator mValueAnimator;
    private float maxNum = 100;
    private int mSubCircleRadius;
    private int mSubCornerRadius;
    /**
     * Holds the animator's latest value, from 0 to 1. onDraw runs it forwards or backwards
     * depending on isReverse.
     */
    private float mAnimScale = 0.0f;
    private boolean isAnimation = false;
    /**
     * Set from isPause at each animation start: true means a circle-to-square morph (starting to
     * record), false the reverse. It starts true with mAnimScale at 0, so the idle view draws a
     * full circle.
     */
    private boolean isReverse = true;
    private long downTime = 0;
    private OnRecordStateChangedListener mListener;

    public CircleRecorderView(Context context) {
        super(context);
        // Saves the field default of 100 so it replaces the attribute default of 40 read by
        // initAttribute.
        float max = maxNum;
        initAttribute(context, null);
        maxNum = max;
        instantiate(context);
    }

    public CircleRecorderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attributes must be read before instantiate(), which builds the paints from these colours
        // and this bar width. The one-argument constructor reads the attribute defaults the same
        // way but keeps its own maximum.
        initAttribute(context, attributeSet);
        instantiate(context);
    }

    private void initAttribute(Context context, AttributeSet attrs) {
        // With null attrs every value falls back to the defaults given here.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.video_CircleBarView);
        progressColor = a.getColor(
                R.styleable.video_CircleBarView_video_progress_color,
                Color.RED);
        bgColor = a.getColor(R.styleable.video_CircleBarView_video_bg_color,
                Color.WHITE);
        // Canvas angles run clockwise from 3 o'clock, so 270 starts the ring at the top.
        startAngle = a.getFloat(
                R.styleable.video_CircleBarView_video_start_angle, 270.f);
        sweepAngle = a.getFloat(
                R.styleable.video_CircleBarView_video_sweep_angle, 360.f);
        barWidth = a.getDimension(
                R.styleable.video_CircleBarView_video_bar_width,
                DensityUtil.dip2px(context, 5));
        // Default maximum of 40 progress units. setProgressNum divides by this value.
        maxNum = a.getFloat(
                R.styleable.video_CircleBarView_video_max, 40f);
        a.recycle();
    }

    private void instantiate(final Context context) {
        mContext = context;
        mSubCircleRadius = DensityUtil.dip2px(context, 15);
        mSubCornerRadius = DensityUtil.dip2px(context, 4);
        mRectF = new RectF();
        mRectF2 = new RectF();

        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(progressColor);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStrokeWidth(barWidth);

        mDefaultStrokePaint = new Paint();
        mDefaultStrokePaint.setStyle(Paint.Style.STROKE);
        mDefaultStrokePaint.setColor(CIRCLE_STROKE_COLOR);
        mDefaultStrokePaint.setAntiAlias(true);
        mDefaultStrokePaint.setStrokeWidth(barWidth);

        mBgPaint = new Paint();
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(bgColor);
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStrokeWidth(barWidth);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(CIRCLE_COLOR);
        // One 0-to-1 animator serves both directions. onDraw mirrors its value when shrinking back
        // to a circle.
        mValueAnimator = ValueAnimator.ofFloat(0.f, 1.f);
        mValueAnimator.setDuration(DURATION);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator value) {
                mAnimScale = (float) value.getAnimatedValue();
                invalidate();
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimation = true;
                // Read before onAnimationEnd flips the state, so it fixes the direction for this
                // whole run.
                isReverse = isPause();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimation = false;
                // The toggle happens only here, after the morph ends. The listener then gets the
                // new state.
                if (isRecord()) {
                    mRecordState = STATE_PAUSE;
                } else {
                    mRecordState = STATE_RECORDING;
                }
                if (mListener != null) {
                    mListener.onStateChanged(mRecordState);
                }
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An interceptor that returns true takes the event, so neither the toggle nor the
                // hold check below sees it.
                if (mTouchInterceptor != null && mTouchInterceptor.onTouch(v, event)) {
                    return true;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Presses that land during a running morph are dropped by the isRunning
                        // checks in pause and record.
                        downTime = System.currentTimeMillis();
                        if (isRecord()) {
                            pause();
                        } else {
                            record();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Holding for more than 3000 ms turns the press into hold-to-record, while
                        // shorter taps keep recording until the next press. Example: a press at
                        // t=0 starts the morph, recording begins at 300 ms, and a release at 4000
                        // ms pauses.
                        if (System.currentTimeMillis() - downTime > 3000 && isRecord()) {
                            pause();
                        }
                        break;
                }
                // Consuming every event keeps this view receiving the UP or CANCEL that follows
                // its DOWN.
                return true;
            }
        });
    }

    public void pause() {
        if (isRecord()) {
            // Does nothing while a morph runs, so the animation cannot restart midway.
            if (!mValueAnimator.isRunning()) {
                mValueAnimator.start();
            }
        }
    }

    public void record() {
        if (isPause()) {
            if (!mValueAnimator.isRunning()) {
                mValueAnimator.start();
            }
        }
    }


    public boolean isRecord() {
        return mRecordState == STATE_RECORDING;
    }

    public boolean isPause() {
        return mRecordState == STATE_PAUSE;
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = this.getWidth();
        int h = this.getHeight();
        int xc = w / 2;
        int yc = h / 2;
        int whith = Math.min(w, h);
        // The ring's box is a square of side min(w,h) anchored at the top-left and inset by half
        // the bar width, so the stroke stays inside it.
        mRectF.set(barWidth / 2, barWidth / 2, whith - barWidth / 2, whith - barWidth / 2);
        float scale;
        if (isReverse) {
            scale = mAnimScale;
        } else {
            scale = 1.0f - mAnimScale;
        }
        // Example: a 200x200 view with a 10 px bar gives (200-10)/2 = 95, minus 10 = 85, leaving a
        // gap inside the ring.
        int outRadius = (int) ((int) ((Math.min(w, h) - barWidth) / 2) - barWidth);
        // At scale 0 the radius and corner both equal outRadius, which draws a circle. At scale 1
        // they reach 15 dp and 4 dp, a small rounded square.
        int radius = outRadius - (int) ((outRadius - mSubCircleRadius) * Math.min(1.0f, scale));
        int corner = (int) (outRadius - (outRadius - mSubCornerRadius) * Math.min(1.0f, scale));
        mRectF2.set(xc - radius, yc - radius, xc + radius, yc + radius);
        canvas.drawRoundRect(mRectF2, corner, corner, mCirclePaint);
        // While recording, the background ring is drawn with the progress arc over it. While
        // paused, only the translucent ring is drawn.
        if (isRecord()) {
            canvas.drawArc(mRectF, startAngle, sweepAngle, false, mBgPaint);
            canvas.drawArc(mRectF, startAngle, progressSweepAngle, false, mProgressPaint);
        } else {
            canvas.drawArc(mRectF, startAngle, sweepAngle, false, mDefaultStrokePaint);
        }
    }

    public void setProgressNum(float number) {
        // Example: with a sweep of 360 and a maximum of 40, progress 10 gives a 90-degree arc.
        // postInvalidate also allows calls from threads other than the UI thread.
        progressSweepAngle = sweepAngle * number / maxNum;
        postInvalidate();
    }

    public void setMaxNum(float max) {
        // Affects only later setProgressNum calls; the current arc keeps its angle.
        maxNum = max;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running morph so it no longer updates or invalidates a view that is off screen.
        mValueAnimator.cancel();
    }

    public void setOnRecordStateChanged(OnRecordStateChangedListener listener) {
        mListener = listener;
    }

    public void setOnTouchInterceptor(OnTouchInterceptor interceptor) {
        mTouchInterceptor = interceptor;
    }

    public interface OnTouchInterceptor {
        public boolean onTouch(View v, MotionEvent event);
    }

    public interface OnRecordStateChangedListener {
        public void onStateChanged(int state);
    }
}
