package com.dortefen.client.module.video.live.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Touch tests of the live dialogs: whether a touch falls on a view, and whether it leaves the
 * focused text field (so that the keyboard is to be hidden).
 */
public class DisplayUtils {

    public static boolean isTouchView(View view, MotionEvent event) {
        // Null input, or a view that is not VISIBLE, never counts as touched.
        if (view == null || event == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Compares raw screen coordinates with the view's on-screen position, so the view's parent
        // does not matter. Edges count as inside.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    public static boolean isShouldHideInput(View focused, MotionEvent event) {
        // Only a focused EditText asks to hide the keyboard; any other focus never does.
        return focused instanceof EditText && !isTouchView(focused, event);
    }
}
