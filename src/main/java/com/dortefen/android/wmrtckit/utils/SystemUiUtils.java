/*
 * Puts a window into sticky immersive mode, hiding the status and navigation bars while content is
 * laid out behind them; it does nothing below KitKat or for a null window.
 */
package com.dortefen.android.wmrtckit.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class SystemUiUtils {

    public static void hideNavigationBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && window != null) {//判断当前版本在4.4以上
            int uiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(uiFlags);
        }
    }
}
