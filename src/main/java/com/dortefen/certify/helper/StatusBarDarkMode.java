/*
 * Switches status-bar icons between dark and light. It uses the standard light-status-bar flag on
 * API 23 and later, then always tries two vendor-specific reflective paths as well. Each vendor
 * path swallows every exception and returns false when its class or field is absent, so on other
 * devices only the standard flag takes effect. setStatusBarDark ignores the boolean results.
 */
package com.dortefen.certify.helper;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarDarkMode {

    /**
     * 设置状态栏深色浅色切换
     */
    public static void setStatusBarDark(Window window, boolean darkmode){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // Read-modify-write keeps the other system UI flags. darkmode sets the
                // light-status-bar bit, which gives dark icons, and false clears it.
                int vis = decorView.getSystemUiVisibility();
                if (darkmode) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
        //第二种方案
        setMiuiDarkMode(window,darkmode);
        setMeizuDarkMode(window,darkmode);
    }

    /**
     * 设置小米手机的状态栏深色浅色切换
     */
    private static boolean setMiuiDarkMode(Window window, boolean darkmode) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // The flag value is read from a static field of the vendor class. setExtraFlags
                // then receives (flag, flag) to turn dark mode on or (0, flag) to turn it off.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置魅族手机的状态栏深色浅色切换
     */
    private static boolean setMeizuDarkMode(Window window, boolean darkmode) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up as declared fields and made accessible. The bit is a
                // static field, while meizuFlags belongs to this window's attributes.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkmode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed attributes only take effect once they are passed back through
                // setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
}
