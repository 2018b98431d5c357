/*
 * ScrollView that reports each scroll change to an optional listener and hides the soft keyboard
 * when a touch gesture starts. The listener runs after the parent has updated its own scroll
 * state. Touch handling still ends in the parent, so scrolling behaves as usual.
 */
package com.dortefen.bangjob.du.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import com.dortefen.job.dynamicupdate.utils.Logger;

public class JobScrollView extends ScrollView {
    private IOnScrollChangedListener scrollChangedListener;

    public JobScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public JobScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobScrollView(Context context) {
        super(context);
    }

    public void setScrollChangedListener(IOnScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // With no listener set, a scroll change only affects the parent.
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the hide, so it runs once per gesture rather than on every
        // move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.e("janedoe", "hideSoftKeyboard");
            hideSoftKeyboard();
        }
        return super.onTouchEvent(ev);
    }

    public void hideSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // An Activity context is needed to find the focused view, whose window token the
            // keyboard is bound to. With any other context or no focused view nothing is hidden,
            // and any exception is swallowed.
            if (imm.isActive() && this.getContext() instanceof Activity) {
                View v = ((Activity) this.getContext()).getCurrentFocus();
                if (v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        } catch (Exception ignored) {
            ;
        }
    }


    public interface IOnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
