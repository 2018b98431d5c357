/*
 * Stand-in for the uCrop library (com.yalantis:ucrop), which no reachable registry serves: draws
 * the dimmed layer around the crop area, the crop frame and its grid.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mDimmedColor;
    private boolean mCircleDimmedLayer;
    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;
    private boolean mFreestyleCropEnabled;
    private int mCropGridRowCount = 2;
    private int mCropGridColumnCount = 2;
    private float mTargetAspectRatio;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Ignored here, so the frame cannot be resized; uCrop lets its corners and sides be dragged
     * when this is on.
     */
    public void setFreestyleCropEnabled(boolean freestyleCropEnabled) {
        mFreestyleCropEnabled = freestyleCropEnabled;
    }

    public void setDimmedColor(int dimmedColor) {
        mDimmedColor = dimmedColor;
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        mCircleDimmedLayer = circleDimmedLayer;
    }

    public void setShowCropFrame(boolean showCropFrame) {
        mShowCropFrame = showCropFrame;
    }

    public void setCropFrameColor(int color) {
        mFramePaint.setColor(color);
    }

    public void setCropFrameStrokeWidth(int width) {
        mFramePaint.setStrokeWidth(width);
    }

    public void setShowCropGrid(boolean showCropGrid) {
        mShowCropGrid = showCropGrid;
    }

    public void setCropGridRowCount(int count) {
        mCropGridRowCount = count;
    }

    public void setCropGridColumnCount(int count) {
        mCropGridColumnCount = count;
    }

    public void setCropGridColor(int color) {
        mGridPaint.setColor(color);
    }

    public void setCropGridCornerColor(int color) {
        mCornerPaint.setColor(color);
    }

    /**
     * The corner paint is never drawn in this stub; uCrop draws the frame corners with it in
     * freestyle mode.
     */
    public void setCropGridStrokeWidth(int width) {
        mGridPaint.setStrokeWidth(width);
        mCornerPaint.setStrokeWidth(width * 3);
    }

    void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        invalidate();
    }

    private RectF cropArea() {
        float width = getWidth();
        float height = getHeight();
        float ratio = mTargetAspectRatio > 0 ? mTargetAspectRatio : width / Math.max(height, 1);
        float cropWidth = width;
        float cropHeight = width / ratio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratio;
        }
        float left = (width - cropWidth) / 2;
        float top = (height - cropHeight) / 2;
        return new RectF(left, top, left + cropWidth, top + cropHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF crop = cropArea();
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mCircleDimmedLayer) {
            outside.addOval(crop, Path.Direction.CW);
        } else {
            outside.addRect(crop, Path.Direction.CW);
        }
        Paint dim = new Paint();
        dim.setColor(mDimmedColor);
        canvas.drawPath(outside, dim);
        if (mShowCropGrid) {
            for (int i = 1; i < mCropGridRowCount + 1; i++) {
                float y = crop.top + crop.height() * i / (mCropGridRowCount + 1);
                canvas.drawLine(crop.left, y, crop.right, y, mGridPaint);
            }
            for (int i = 1; i < mCropGridColumnCount + 1; i++) {
                float x = crop.left + crop.width() * i / (mCropGridColumnCount + 1);
                canvas.drawLine(x, crop.top, x, crop.bottom, mGridPaint);
            }
        }
        if (mShowCropFrame) {
            canvas.drawRect(crop, mFramePaint);
        }
    }
}
