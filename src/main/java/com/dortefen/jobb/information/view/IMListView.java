/*
 * ListView with three additions. toLastItem turns on a stick-to-bottom mode that each layout pass
 * applies, and a drag of more than 10 pixels turns it off. needMeasure(true) makes the list
 * measure against a near-unbounded height, so it sizes to all of its items. Exceptions thrown
 * during layout and during state restore are caught, so they do not propagate.
 */
package com.dortefen.jobb.information.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.ListView;

import com.dortefen.hrg.utils.log.Logger;

/**
 * IM 定制ListView
 */
public class IMListView extends ListView {
    public static final String TAG = IMListView.class.getSimpleName();
    /**
     * Set by toLastItem and cleared only by a drag in onTouchEvent, so it stays on across layouts
     * until the user moves the list.
     */
    private boolean toLast;

    public IMListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IMListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMListView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While toLast is set, every layout pass first selects position b, the bottom-edge
        // argument, and only then lets the superclass place the children.
        if (toLast) setSelection(b);
        // An exception from the superclass layout is logged and dropped, so the layout pass ends
        // without propagating it.
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Position of the last ACTION_DOWN, kept for the drag threshold in onTouchEvent.
     */
    private float lastX;
    private float lastY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            // A horizontal or vertical drag of more than 10 pixels since the last down event ends
            // the stick-to-bottom mode.
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();

                int difX = (int) (x - lastX);
                int difY = (int) (ev.getY() - lastY);
                if (Math.abs(difX) > 10 || Math.abs(difY) > 10) {
                    toLast = false;
                }
                break;
            default:

        }
        // The event always goes on to ListView, so scrolling behaves normally; this method only
        // watches for drags.
        return super.onTouchEvent(ev);
    }

    public void toLastItem() {
        toLast = true;
        // The layout request makes onLayout run, which applies the selection while toLast is true.
        requestLayout();
    }

    /**
     * False by default, which passes the parent's height spec through unchanged.
     */
    private boolean mNeedMeasure;

    /**
     * 是否需要重新测量
     *
     * @param measure true如果是多个条目计算高度时需要
     */
    public void needMeasure(boolean measure) {
        mNeedMeasure = measure;
    }

    /**
     * 使ListView拥有拓展
     *
     * @param widthMeasureSpec  ListView的宽度参数
     * @param heightMeasureSpec ListView的高度参数
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec;
        if (mNeedMeasure) {
            // Integer.MAX_VALUE >> 2 is the largest size that fits the size bits of a MeasureSpec,
            // whose top two bits hold the mode. With AT_MOST, ListView measures its items and
            // takes their total height.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        } else {
            expandSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        try {
            // If restoring the child views' state throws, the entry keyed by this view's id is
            // removed from the container. Any exception from the removal is ignored too.
            super.dispatchRestoreInstanceState(container);
        } catch (Exception e) {
            try {
                container.remove(getId());
            } catch (Exception e1) {
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            // A failure in the superclass restore is swallowed, and the view keeps its current
            // state.
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            int id = getId();
            String stateStr = String.valueOf(state);
        }
    }
}
