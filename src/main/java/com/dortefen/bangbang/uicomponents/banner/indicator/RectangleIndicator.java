package com.dortefen.bangbang.uicomponents.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dortefen.bangbang.uicomponents.banner.config.IndicatorConfig;

/**
 * A row of small rounded rectangles under a banner, the current page's in the selected colour and
 * width.
 */
public class RectangleIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private IndicatorConfig mConfig = new IndicatorConfig();
    private int mCount;
    private int mCurrent;

    public RectangleIndicator(Context context) {
        super(context);
    }

    public void setConfig(IndicatorConfig config) {
        mConfig = config;
        // Only layout is requested; a colour change alone shows at the next draw.
        requestLayout();
    }

    public void setCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        mCurrent = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One selected rectangle plus count-1 normal ones, each with a space after it. Count 5
        // with defaults gives 4 * (10 + 10) + 10 = 50 px. The measure specs are ignored.
        int width = mCount <= 0 ? 0 : (mCount - 1) * (mConfig.getNormalWidth() + mConfig.getSpace())
                + mConfig.getSelectedWidth();
        // 4 dp high and at least 1 px; density 2.75 gives 11 px.
        int height = Math.max(1, Math.round(4 * getResources().getDisplayMetrics().density));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        // Half the height, so the ends are half circles when a width is at least the height.
        float radius = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            // A current outside 0..count-1 highlights no rectangle.
            boolean current = i == mCurrent;
            int width = current ? mConfig.getSelectedWidth() : mConfig.getNormalWidth();
            mPaint.setColor(current ? mConfig.getSelectedColor() : mConfig.getNormalColor());
            mRect.set(left, 0, left + width, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            left += width + mConfig.getSpace();
        }
    }
}
