package com.dortefen.bangbang.uicomponents.pictureediter.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.pictureediter.RectListener;
import com.dortefen.bangbang.uicomponents.pictureediter.util.CalculateUtil;

/**
 * Layer over an edited picture that frames the chosen object. Dragging inside the frame moves the
 * object within the picture's area, a tap on the frame's top-right corner deletes it, and any
 * other tap is handed on as a click point.
 */
public class CropOverlayView extends View {

    private static final int CORNER = 48;

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDeletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBgBitmapRect = new Rect();
    private Rect mLockRect;
    private RectListener mRectListener;
    private int mDownX;
    private int mDownY;
    private int mLastX;
    private int mLastY;
    private boolean mDragging;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(3);
        mFramePaint.setColor(Color.WHITE);
        mDeletePaint.setColor(Color.RED);
    }

    public void setRectListener(RectListener rectListener) {
        mRectListener = rectListener;
    }

    /**
     * The area the picture covers; the framed object stays inside it.
     */
    public void setBgBitmapRect(Rect rect) {
        mBgBitmapRect.set(rect);
    }

    /**
     * Frames this object's bounds; null shows no frame.
     */
    public void setLockObjectRect(Rect rect) {
        mLockRect = rect == null ? null : new Rect(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLockRect != null) {
            canvas.drawRect(mLockRect, mFramePaint);
            canvas.drawCircle(mLockRect.right, mLockRect.top, CORNER / 3f, mDeletePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mLastY = y;
                mDragging = mLockRect != null && mLockRect.contains(x, y);
                if (mRectListener != null) {
                    mRectListener.onDown(x, y);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    int dx = x - mLastX;
                    int dy = y - mLastY;
                    Rect moved = new Rect(mLockRect);
                    moved.offset(dx, dy);
                    if (mBgBitmapRect.isEmpty() || mBgBitmapRect.contains(moved)) {
                        mLockRect = moved;
                        mLastX = x;
                        mLastY = y;
                        invalidate();
                        if (mRectListener != null) {
                            mRectListener.setRect(moved.left, moved.top, moved.right, moved.bottom);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (CalculateUtil.isClick(mDownX, mDownY, x, y) && mRectListener != null) {
                    if (mLockRect != null && Math.abs(x - mLockRect.right) <= CORNER / 2
                            && Math.abs(y - mLockRect.top) <= CORNER / 2) {
                        mRectListener.clickDelete();
                    } else {
                        mRectListener.setClickPoint(x, y);
                    }
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
