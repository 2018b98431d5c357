/*
 * Grid view that can be pinned to its first item. While toTop is true, every layout pass selects
 * position 0 before laying out. A touch move whose computed offset exceeds 10 clears the flag.
 */
package com.dortefen.zpb.storemrg.view.widgets.localimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class JobStoreSelectPictureGridView extends GridView {

    /**
     * Public and also settable through setToTop; stays true until cleared there or by a move in
     * onTouchEvent.
     */
    public boolean toTop = false;

    public JobStoreSelectPictureGridView(Context context) {
        super(context);
    }

    public JobStoreSelectPictureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobStoreSelectPictureGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Selecting before super.onLayout makes this pass place item 0 at the start.
        if (toTop) {
            setSelection(0);
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int dx = Math.abs(moveX - x);
                // Clearing toTop lets the user's scrolling stick instead of being reset on the
                // next layout.
                if (dx > 10) toTop = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setToTop(boolean toTop) {
        this.toTop = toTop;
    }

}
