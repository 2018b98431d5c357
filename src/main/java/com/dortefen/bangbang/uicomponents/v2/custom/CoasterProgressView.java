package com.dortefen.bangbang.uicomponents.v2.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills round once; the listener is told when it is full.
 */
public class CoasterProgressView extends View {

    /**
     * One full turn of 360 degrees takes 1.5 s.
     */
    private static final long DURATION = 1500;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mSweep;
    private ValueAnimator mAnimator;

    public CoasterProgressView(Context context) {
        this(context, null);
    }

    public CoasterProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoasterProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ring is 4 dp wide, for example 12 px at density 3.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(0xFFEEEEEE);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setColor(0xFFFF704F);
    }

    public CoasterProgressView showCircleView(final IOnShowViewEndListener listener) {
        // Cancels any earlier run first, so its listener is not told when its ring ends.
        stop();
        mAnimator = ValueAnimator.ofFloat(0, 360);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSweep = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // A new adapter per run gives each run its own cancelled flag.
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // cancel() also calls onAnimationEnd, so this flag keeps a cancelled run from
                // telling the listener.
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && listener != null) {
                    listener.onEnd();
                }
            }
        });
        mAnimator.start();
        return this;
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke is kept inside the view's edges, so the ring is not clipped.
        float inset = mArcPaint.getStrokeWidth() / 2;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(mOval, mTrackPaint);
        // -90 degrees is 12 o'clock, so the arc fills clockwise from the top.
        canvas.drawArc(mOval, -90, mSweep, false, mArcPaint);
    }

    public interface IOnShowViewEndListener {
        void onEnd();
    }
}
