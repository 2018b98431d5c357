package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Circles spreading from the centre and fading, a new one every so often while it runs.
 */
public class IMWaveView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start time in milliseconds of each circle still growing; onDraw drops a circle once a full
     * duration has passed.
     */
    private final List<Long> mCircles = new ArrayList<>();
    private final LinearInterpolator mInterpolator = new LinearInterpolator();
    private long mDuration = 2000;
    private float mInitialRadius;
    private boolean mRunning;

    /**
     * Adds a circle every third of the duration and reschedules only while mRunning, e.g. 2000 ms
     * gives one every 666 ms.
     */
    private final Runnable mCreate = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                mCircles.add(System.currentTimeMillis());
                invalidate();
                postDelayed(this, mDuration / 3);
            }
        }
    };

    public IMWaveView(Context context) {
        super(context);
    }

    public IMWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInitialRadius(int radius) {
        mInitialRadius = radius;
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    /**
     * A second call while running is ignored, so only one chain of mCreate is ever posted.
     */
    public void start() {
        if (!mRunning) {
            mRunning = true;
            mCreate.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = System.currentTimeMillis();
        Iterator<Long> it = mCircles.iterator();
        while (it.hasNext()) {
            // fraction goes from 0 to 1 over the duration; 500 ms into 2000 gives 0.25, alpha 191,
            // and a radius a quarter of the way from the initial radius to half the smaller side.
            float fraction = mInterpolator.getInterpolation((now - it.next()) / (float) mDuration);
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            mPaint.setAlpha((int) (255 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    mInitialRadius + (maxRadius - mInitialRadius) * fraction, mPaint);
        }
        // Redraws about every 16 ms, roughly one frame, and only while circles remain.
        if (!mCircles.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
