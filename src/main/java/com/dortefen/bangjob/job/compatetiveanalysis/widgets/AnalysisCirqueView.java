package com.dortefen.bangjob.job.compatetiveanalysis.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * The score ring of the competitiveness card: a full background ring and, over it, an arc of
 * the score in degrees drawn with a sweep of the foreground colours. A value below 0 draws no
 * arc. The arc grows to a new value by the given step in degrees each frame.
 */
public class AnalysisCirqueView extends View {

    /**
     * Two equal colours, because SweepGradient needs at least two; with both the same the ring is
     * one plain grey.
     */
    private static final int[] DEFAULT_BACKGROUND = {Color.parseColor("#EEEEEE"), Color.parseColor("#EEEEEE")};
    private static final int[] DEFAULT_FOREGROUND = {Color.parseColor("#FFD128"), Color.parseColor("#F31712")};

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mForegroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private int[] mBackgroundColors = DEFAULT_BACKGROUND;
    private int[] mForegroundColors = DEFAULT_FOREGROUND;
    /**
     * -1 in both means no value has been set yet, so only the background ring is drawn.
     */
    private float mTargetValue = -1;
    private float mCurrentValue = -1;
    private float mStep = 4;

    public AnalysisCirqueView(Context context) {
        this(context, null);
    }

    public AnalysisCirqueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnalysisCirqueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An 8 dp stroke; on a screen of density 3 that is 24 px.
        float stroke = 8 * context.getResources().getDisplayMetrics().density;
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(stroke);
        mForegroundPaint.setStyle(Paint.Style.STROKE);
        mForegroundPaint.setStrokeWidth(stroke);
        // Only the arc gets round ends; the background is a closed circle and needs none.
        mForegroundPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void changeCircleForground(int[] colors) {
        // Fewer than two colours are ignored, since SweepGradient needs two; the array is kept,
        // not copied, so later changes to it show on the next draw.
        if (colors != null && colors.length >= 2) {
            mForegroundColors = colors;
            invalidate();
        }
    }

    public void changeCircleBackground(int[] colors) {
        if (colors != null && colors.length >= 2) {
            mBackgroundColors = colors;
            invalidate();
        }
    }

    /**
     * @param value the arc in degrees, 0 to 360; below 0 hides the arc
     * @param step  how many degrees the arc grows each frame, at least 1
     */
    public void setValue(float value, int step) {
        // A value above 360 is capped to a full ring; a negative value is kept and hides the arc.
        mTargetValue = Math.min(value, 360f);
        mStep = Math.max(1, step);
        // The arc starts again from 0 on every call, so even a small change animates from empty.
        mCurrentValue = mTargetValue < 0 ? -1 : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by half the stroke so the stroke stays inside the view; a 100 by 80
        // view with a 24 px stroke gives the rect 22,12 to 78,68.
        float half = mBackgroundPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        float cx = mRect.centerX();
        float cy = mRect.centerY();

        // The gradient is made again on each draw because its centre follows the current size.
        mBackgroundPaint.setShader(new SweepGradient(cx, cy, mBackgroundColors, null));
        canvas.drawArc(mRect, 0, 360, false, mBackgroundPaint);

        if (mCurrentValue < 0) {
            return;
        }
        mForegroundPaint.setShader(new SweepGradient(cx, cy, mForegroundColors, null));
        // The ring starts at the top, so the arc is drawn from -90 degrees.
        canvas.save();
        canvas.rotate(-90, cx, cy);
        canvas.drawArc(mRect, 0, mCurrentValue, false, mForegroundPaint);
        canvas.restore();
        // Each frame adds mStep degrees until the target is met; a value of 270 with step 4 takes
        // 68 steps.
        if (mCurrentValue < mTargetValue) {
            mCurrentValue = Math.min(mTargetValue, mCurrentValue + mStep);
            // Asks for the next frame; drawing stops asking once the target is reached.
            postInvalidateOnAnimation();
        }
    }
}
