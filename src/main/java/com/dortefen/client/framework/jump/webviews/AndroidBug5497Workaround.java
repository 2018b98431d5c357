package com.dortefen.client.framework.jump.webviews;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * A full-screen page does not shrink when the soft keyboard opens (Android issue 5497): the view
 * is given the height that stays visible above the keyboard.
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private int usableHeightPrevious;
    private final ViewGroup.LayoutParams layoutParams;

    public static void assistActivity(View content) {
        if (content != null) {
            // The layout listener registered in the constructor keeps the instance alive, so no
            // reference is kept here.
            new AndroidBug5497Workaround(content);
        }
    }

    private AndroidBug5497Workaround(View content) {
        mChildOfContent = content;
        layoutParams = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        // The layout params are read once at construction; a view that had none then is never
        // resized.
        if (layoutParams == null) {
            return;
        }
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Acts only when the visible height changes, so setting the height does not loop on every
        // layout pass.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // More than a quarter of the root hidden is taken as the keyboard. Example: root 2000
            // px, visible 1200 px, difference 800 > 500, so height becomes 1200. Smaller gaps
            // restore MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                layoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
