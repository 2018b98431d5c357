/*
 * Shows an integer by counting the text up from 0 to the target over a given time, with a linear
 * animator rewriting the text on each frame. Text that does not parse as an int is shown as it is,
 * and a warning is logged.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/**
 * 滚动的文本显示控件
 */
public class RollingTextView extends TextView {
    private final String tag = "RollingTextView";

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 以滚动的方式设置数值
     * @param num
     * @param timeInMS
     */
    public void setRollingNum(int num, long timeInMS) {
        startRolling(num, timeInMS);
    }

    /**
     * 以滚动的方式设置文本，文本只支持整型数值文本
     * @param text
     * @param timeInMS
     */
    public void setRollingText(String text, long timeInMS) {
        try {
            // Accepts only plain decimal int text such as "-12"; anything else, or a value outside
            // int range, lands in the catch.
            int num = Integer.parseInt(text);
            startRolling(num, timeInMS);
        } catch (NumberFormatException e) {
            Log.w(tag, "text is not a num.");
            this.setText(text);
        }
    }

    private void startRolling(int toNum, long timeInMS) {
        // Always starts from 0, so a negative target counts down; each call starts its own
        // animator.
        ValueAnimator va = ValueAnimator.ofInt(0, toNum);
        va.setInterpolator(new LinearInterpolator());
        va.setDuration(timeInMS);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RollingTextView.this.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        va.start();
    }


}
