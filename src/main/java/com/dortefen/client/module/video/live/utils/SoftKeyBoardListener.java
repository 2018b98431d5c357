package com.dortefen.client.module.video.live.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the changes of the window's visible height.
 */
public class SoftKeyBoardListener {
    /**
     * A change in visible height of this many px or less counts as an ordinary layout change, not
     * the keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangedListener listener;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onLayout;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void onLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int height = r.height();
        // The first layout only records the height to compare against, and reports nothing.
        if (visibleHeight == 0) {
            visibleHeight = height;
            return;
        }
        // With no listener set, every new height simply becomes the height to compare against.
        if (listener != null) {
            if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                listener.keyBoardShow(visibleHeight - height);
            } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                listener.keyBoardHide(height - visibleHeight);
            } else {
                // A small change keeps the old height, so several small changes can together pass
                // the threshold.
                return;
            }
        }
        visibleHeight = height;
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Call this when the activity ends, because the decor view's observer holds this object
     * through layoutListener.
     */
    public void onDestroy() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
    }

    public interface OnSoftKeyBoardChangedListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
