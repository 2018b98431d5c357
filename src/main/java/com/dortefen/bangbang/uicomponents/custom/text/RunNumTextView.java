package com.dortefen.bangbang.uicomponents.custom.text;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Number that counts up from a start value to the number shown, in a given count of steps.
 */
public class RunNumTextView extends TextView {

    private static final long DURATION = 1000;

    private long mTarget;
    private long mStart;
    private int mRunCount = 50;
    private boolean mIsText;

    public RunNumTextView(Context context) {
        super(context);
    }

    public RunNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The number to count up to, from the start value; text that is no number is shown as it is.
     */
    public void setShowNum(String num, int start) {
        mStart = start;
        try {
            mTarget = Long.parseLong(num.trim());
            mIsText = false;
            setText(String.valueOf(start));
        } catch (NumberFormatException e) {
            mTarget = start;
            mIsText = true;
            setText(num);
        }
    }

    public void setRunCount(int runCount) {
        mRunCount = Math.max(1, runCount);
    }

    public void startRun() {
        if (mIsText) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, mRunCount);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int step = (Integer) animation.getAnimatedValue();
                setText(String.valueOf(mStart + (mTarget - mStart) * step / mRunCount));
            }
        });
        animator.start();
    }
}
