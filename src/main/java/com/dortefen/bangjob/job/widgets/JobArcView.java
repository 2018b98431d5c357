package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A header background whose bottom edge bows down in an arc: the view is filled with the colour
 * down to mHeight above its bottom, and the arc reaches the bottom in the middle.
 */
public class JobArcView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mHeight;
    private int mBgColor;

    public JobArcView(Context context) {
        this(context, null);
    }

    public JobArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The arc's height in px.
     */
    public void setmHeight(int height) {
        mHeight = height;
        invalidate();
    }

    public void setmBgColor(int bgColor) {
        mBgColor = bgColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The sides run straight down to arcTop. It is clamped at 0, so an arc taller than the
        // view starts at the top edge. For example, height 200 and mHeight 60 give arcTop 140.
        int arcTop = Math.max(0, height - mHeight);
        mPaint.setColor(mBgColor);
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(0, arcTop);
        // A quadratic curve's midpoint lies halfway between the ends' height and the control
        // point. A control point (height - arcTop) below the bottom puts the middle exactly on the
        // bottom. For example, arcTop 140 and height 200 give control 260 and midpoint 200.
        mPath.quadTo(width / 2f, height + (height - arcTop), width, arcTop);
        mPath.lineTo(width, 0);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
