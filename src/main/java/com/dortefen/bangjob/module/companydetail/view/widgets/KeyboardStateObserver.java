package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tells whether the soft keyboard is up on an Activity: after each layout it compares the visible
 * part of the window with the whole window, and a gap of more than a quarter counts as the
 * keyboard.
 */
public class KeyboardStateObserver {

    private final View mContentView;
    private int mVisibleHeightBefore;
    private OnKeyboardVisibilityListener mListener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        mContentView = content.getChildAt(0);
        // The listener is never removed; it stays for as long as this view tree lives.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutChanged);
    }

    private void onLayoutChanged() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.bottom - visible.top;
        // mVisibleHeightBefore starts at 0, so the first layout always reports. After that, only a
        // change in visible height does.
        if (visibleHeight == mVisibleHeightBefore) {
            return;
        }
        // The height is recorded even without a listener, so a listener set later hears only of
        // the next change.
        mVisibleHeightBefore = visibleHeight;
        int fullHeight = mContentView.getRootView().getHeight();
        if (mListener != null) {
            // With a full height of 2000, a visible 1200 leaves a gap of 800, which is more than
            // 500, so the keyboard counts as shown. A visible 1900 leaves 100, so it counts as
            // hidden.
            if (fullHeight - visibleHeight > fullHeight / 4) {
                mListener.onKeyboardShow();
            } else {
                mListener.onKeyboardHide();
            }
        }
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        mListener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
