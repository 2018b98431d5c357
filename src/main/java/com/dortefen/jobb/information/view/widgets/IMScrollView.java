/*
 * A ScrollView that forwards each scroll offset change to one optional listener. The listener is
 * held in mScrollListener and set through setOnScrollChangeListener.
 */
package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class IMScrollView extends ScrollView {

    public IMScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IMScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMScrollView(Context context) {
        super(context);
    }

    protected OnScrollChangeListener mScrollListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first. The listener then receives the new offsets (l, t) and the
        // previous ones (oldl, oldt); with no listener set, nothing more happens.
        super.onScrollChanged(l, t, oldl, oldt);

        if (mScrollListener != null) {
            mScrollListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        // Replaces any earlier listener. Passing null stops the notifications.
        mScrollListener = listener;
    }

    public interface OnScrollChangeListener {
        public void onScrollChange(View view, int l, int t, int oldl, int oldt);
    }
}
