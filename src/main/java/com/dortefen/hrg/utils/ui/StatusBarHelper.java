package com.dortefen.hrg.utils.ui;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {

    /**
     * Colours the status bar; a transparent colour lets the page draw under it.
     */
    public static void setBackgroundColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The status bar colour only shows with FLAG_TRANSLUCENT_STATUS cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Only exactly 0 lays the page out under the bar. Other colours with zero alpha do not.
        if (color == 0) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Dark status bar text and icons, for light pages.
     */
    public static void setTextAndIconDark(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The flag is ORed into the current flags, so layout flags set earlier stay.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
