package com.dortefen.certify.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with a bar under it that fills over the given time: the number to read out, and how
 * long is left to read it.
 */
public class ProgressTextView extends AppCompatTextView {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private ValueAnimator animator;

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An opaque colour: alpha FF.
        barPaint.setColor(0xFFFF552E);
    }

    public void startProgress(long durationMillis) {
        // A new start cancels the old animation; the bar refills from 0.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // A negative duration makes ValueAnimator throw IllegalArgumentException.
        animator.setDuration(durationMillis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar is 1/20 of the height, at least 4 px. A 60 px view gives 4 px, a 200 px view 10
        // px.
        float height = Math.max(4, getHeight() / 20f);
        // The width grows linearly and stays full after the duration until the next start.
        canvas.drawRect(0, getHeight() - height, getWidth() * progress, getHeight(), barPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Stops the updates on detach; the bar keeps its last width.
            animator.cancel();
        }
    }
}
