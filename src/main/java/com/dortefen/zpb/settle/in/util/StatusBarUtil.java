package com.dortefen.zpb.settle.in.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Status bar colours of the settle-in screens.
 */
public class StatusBarUtil {

    /**
     * A white status bar with dark icons.
     */
    public static void initStatusBarWhite(Activity activity) {
        Window window = activity.getWindow();
        // Without a window there is nothing to colour, so this does nothing.
        if (window == null) {
            return;
        }
        window.setStatusBarColor(Color.WHITE);
        View decor = window.getDecorView();
        // The OR keeps the flags already set. The light flag turns the icons dark so they stay
        // visible on white.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
