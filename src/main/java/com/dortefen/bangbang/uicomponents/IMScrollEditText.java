package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText whose text scrolls inside a scrolling parent: while its text can scroll, the parent
 * does not take the touch.
 */
public class IMScrollEditText extends EditText {

    public IMScrollEditText(Context context) {
        super(context);
    }

    public IMScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Text scrollable in either direction counts; text that fits lets the parent scroll as
        // usual.
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        if (getParent() != null) {
            // Released on UP and CANCEL so each new gesture starts with the parent free to
            // intercept again.
            getParent().requestDisallowInterceptTouchEvent(canScroll && event.getActionMasked() != MotionEvent.ACTION_UP
                    && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
