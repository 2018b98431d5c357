package com.dortefen.bangbang.uicomponents.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours of the status bar and of its text and icons.
 */
public class StatusBarHelper {

    /**
     * Colours the status bar; the content stays below it.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor has an effect only while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Colours the status bar and lets the content reach under it.
     */
    public static void setBackgroundColor(Activity activity, int color) {
        View decor = activity.getWindow().getDecorView();
        // Flags are ORed in so earlier system UI flags, such as a light status bar, are kept.
        // LAYOUT_STABLE keeps the layout from shifting when the bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, color);
    }

    /**
     * Dark text and icons, for a light status bar.
     */
    public static void setTextAndIconDark(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light text and icons, for a dark status bar.
     */
    public static void setTextAndIconLight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clears only the light-status-bar bit and keeps all other flags.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the framework has no such dimension.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
