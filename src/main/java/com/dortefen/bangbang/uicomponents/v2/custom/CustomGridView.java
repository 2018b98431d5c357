package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView that shows all its rows, for use inside a ScrollView. A touch on no item can be handed
 * to an OnTouchInvalidPositionListener, whose answer says whether the grid keeps it (false lets
 * the parent have it).
 */
public class CustomGridView extends GridView {

    public interface OnTouchInvalidPositionListener {
        boolean onTouchInvalidPosition(int motionEvent);
    }

    private OnTouchInvalidPositionListener mTouchInvalidPosListener;
    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside a scrolling parent it shows all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no listener, or when disabled, touches go on as in GridView.
        if (mTouchInvalidPosListener == null || !isEnabled()) {
            return super.onTouchEvent(ev);
        }
        int motionPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (motionPosition == INVALID_POSITION) {
            // The grid still sees the touch so its own state stays right; the listener only
            // decides the return value.
            super.onTouchEvent(ev);
            // The masked action, such as ACTION_DOWN, is passed on.
            return mTouchInvalidPosListener.onTouchInvalidPosition(ev.getActionMasked());
        }
        return super.onTouchEvent(ev);
    }
}
