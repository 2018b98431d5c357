/*
 * A circular record button that animates between a large round paused look and a small
 * rounded-square recording look, with a progress ring drawn while recording. Touches and the
 * public pause()/record() calls only start a 300 ms animator. The recording state flips, and the
 * listener is told, when that animation ends. isReverse, captured at animation start, lets onDraw
 * play the same 0-to-1 animator forward or backward.
 */
package com.dortefen.jobb.information.view.activity.video.recoder.commonview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.jobb.information.R;

/**
 * 录制按钮类，支持长按、点击两种录制方式
 */
public class CircleRecorderView extends View {

    /**
     * mRecordState holds one of these two values and starts at STATE_PAUSE.
     */
    public static final int STATE_RECORDING = 0;
    public static final int STATE_PAUSE = 1;

    private static final int CIRCLE_STROKE_COLOR = 0x88F85B58;
    private static final int CIRCLE_COLOR = 0xFFF85B58;
    /**
     * Length of the shape transition in milliseconds.
     */
    private static final int DURATION = 300;

    /**
     * When set, sees each touch first and consumes it by returning true.
     */
    public OnTouchInterceptor mTouchInterceptor;

    private int progressColor;
    private float barWidth;
    private int bgColor;
    private int mSubCornerRadius;
    private Context mContext;
    private OnRecordStateChangedListener mListener;
    private ValueAnimator mValueAnimator;
    private Paint mProgressPaint;
    private int mSubCircleRadius;
    private Paint mCirclePaint;

    private float startAngle;
    private float sweepAngle;
    private Paint mDefaultStrokePaint;
    private Paint mBgPaint;
    /**
     * The one-argument constructor sets maxNum to 100 after initAttribute, so that value wins.
     * With attributes, maxNum comes from video_max, defaulting to 40.
     */
    private float maxNum;
    private float progressSweepAngle;//进度圆环需要的角度弧度

    /**
     * Current animator fraction from 0 to 1, which onDraw turns into the shape scale.
     */
    private float mAnimScale;
    private int mRecordState = STATE_PAUSE;
    private boolean isAnimation = false;
    /**
     * True when the running animation started from pause, meaning the button is shrinking toward
     * the recording shape.
     */
    private boolean isReverse = true;

    public CircleRecorderView(Context context) {
        super(context);
        initAttribute(context, null);
        maxNum = 100;
        mAnimScale = 0f;
        instantiate(context);
    }

    public CircleRecorderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        maxNum = 100;
        mAnimScale = 0f;
        initAttribute(context, attributeSet);
        instantiate(context);
    }

    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.zpb_information_video_CircleBarView);
        progressColor = typedArray.getColor(R.styleable.zpb_information_video_CircleBarView_video_progress_color, Color.RED);
        bgColor = typedArray.getColor(R.styleable.zpb_information_video_CircleBarView_video_bg_color, Color.WHITE);
        startAngle = typedArray.getFloat(R.styleable.zpb_information_video_CircleBarView_video_start_angle, 270);
        sweepAngle = typedArray.getFloat(R.styleable.zpb_information_video_CircleBarView_video_sweep_angle, 360);
        // Defaults are a red progress colour, a white background ring, a start at 270 degrees (the
        // top), a full 360-degree sweep and a 5 dp width.
        barWidth = typedArray.getDimension(R.styleable.zpb_information_video_CircleBarView_video_bar_width, ScreenUtils.dp2px(5f));
        maxNum = typedArray.getFloat(R.styleable.zpb_information_video_CircleBarView_video_max, 40);
        typedArray.recycle();
    }

    private void instantiate(final Context context) {
        mContext = context;
        mSubCircleRadius = ScreenUtils.dp2px(15f);
        mSubCornerRadius = ScreenUtils.dp2px(4f);
        mRectF = new RectF();
        mRectF2 = new RectF();
        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Style.STROKE);
        mProgressPaint.setColor(progressColor);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStrokeWidth(barWidth);

        mDefaultStrokePaint = new Paint();
        mDefaultStrokePaint.setStyle(Style.STROKE);
        mDefaultStrokePaint.setColor(CIRCLE_STROKE_COLOR);
        mDefaultStrokePaint.setAntiAlias(true);
        mDefaultStrokePaint.setStrokeWidth(barWidth);

        mBgPaint = new Paint();
        mBgPaint.setStyle(Style.STROKE);
        mBgPaint.setColor(bgColor);
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStrokeWidth(barWidth);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(CIRCLE_COLOR);
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.setDuration(DURATION);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimScale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimation = true;
                // Captures the direction before the state flips at the end, so every frame of one
                // run uses the same direction.
                isReverse = isPause();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimation = false;

                // The state changes only here, so during the 300 ms run isRecord() and isPause()
                // still report the old state.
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
            private long downTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mTouchInterceptor != null) {
                    if (mTouchInterceptor.onTouch(v, event)) {
                        return true;
                    }
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each press toggles the state, and the press time is kept for the
                        // long-press check on release.
                        downTime = System.currentTimeMillis();
                        //按下时在录制与暂停之间切换
                        if (isRecord()) {
                            pause();
                        } else {
                            record();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        long diff = System.currentTimeMillis() - downTime;
                        //如果按下的时间超过3s，则认为是长按录制，直接暂停
                        if (diff > 3000 && isRecord()) {
                            pause();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true keeps this view receiving the rest of the gesture, including the
                // UP event.
                return true;
            }
        });
    }


    public void pause() {
        // Does nothing while an animation runs or when not recording, so repeated calls cannot
        // queue extra transitions.
        if (isRecord() && !mValueAnimator.isRunning()) {
            mValueAnimator.start();
        }
    }

    public void record() {
        if (isPause() && !mValueAnimator.isRunning()) {
            mValueAnimator.start();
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


    private RectF mRectF;
    private RectF mRectF2;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int centX = width / 2;
        int centY = height / 2;
        int r = Math.min(width, height);
        // Insetting by half the bar width keeps the stroked ring inside the view, because a stroke
        // is centred on its path.
        mRectF.set(barWidth / 2, barWidth / 2, r - barWidth / 2, r - barWidth / 2);
        // animScale runs from 0 to 1 when going to recording and from 1 to 0 when going to pause.
        float animScale = isReverse ? mAnimScale : 1 - mAnimScale;

        //外部圆的半径
        int r1 = (int) ((Math.min(width, height) - barWidth) / 2);
        //内部圆的半径
        int r2 = (int) (r1 - barWidth);
        //计算出录制按钮缩放时候的尺寸变化
        int circleRadius = r2 - (int) ((r2 - mSubCircleRadius) * Math.min(1, animScale));
        // Example: on a 200 px view with a 10 px bar, r1 is 95 and r2 is 85. At scale 0 the radius
        // and corner are both 85, which draws a full circle. At scale 1 they reach the 15 dp and 4
        // dp sizes, which draws a small rounded square.
        int cornerRadius = (int) (r2 - (r2 - mSubCornerRadius) * Math.min(1, animScale));

        //内部小圆部分
        mRectF2.set(centX - circleRadius, centY - circleRadius, centX + circleRadius, centY + circleRadius);
        canvas.drawRoundRect(mRectF2, cornerRadius, cornerRadius, mCirclePaint);

        // The progress ring shows only while recording; when paused, a translucent full ring is
        // drawn instead.
        if (isRecord()) {
            //绘制背景圆
            canvas.drawArc(mRectF, startAngle, sweepAngle, false, mBgPaint);
            //绘制进度圆弧
            canvas.drawArc(mRectF, startAngle, progressSweepAngle, false, mProgressPaint);
        } else {
            canvas.drawArc(mRectF, startAngle, sweepAngle, false, mDefaultStrokePaint);
        }
    }

    public void setProgressNum(float num) {
        // Converts a progress value to degrees: with sweepAngle 360 and maxNum 40, a value of 10
        // gives 90 degrees. postInvalidate lets this be called off the UI thread.
        progressSweepAngle = sweepAngle * num / maxNum;
        postInvalidate();
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame updates for a detached view. If a run is in progress, cancel() also fires
        // onAnimationEnd, which flips the state and notifies the listener.
        mValueAnimator.cancel();
    }

    public void setOnRecordStateChanged(OnRecordStateChangedListener listener) {
        this.mListener = listener;
    }

    public void setOnTouchInterceptor(OnTouchInterceptor l) {
        mTouchInterceptor = l;
    }


    public interface OnRecordStateChangedListener {
        void onStateChanged(int state);
    }

    public interface OnTouchInterceptor {
        boolean onTouch(View v, MotionEvent event);
    }

}
