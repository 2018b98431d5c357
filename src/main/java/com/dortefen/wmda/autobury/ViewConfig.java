/*
 * Finds the platform's hidden root-view classes for activity or dialog windows and for popup
 * windows once, when the class loads, and picks the class names by API level. A lookup that fails
 * only logs and leaves its field null. getWindowPathSegment combines a root view's window type
 * from its WindowManager.LayoutParams with a comparison of the root's class against these two
 * classes to choose the first segment of a view path. isDecorViewClass tells whether a root is one
 * of them. ViewPath calls both for the first element of a path.
 */
package com.dortefen.wmda.autobury;

import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dortefen.wmda.util.LogUtil2;

public class ViewConfig {

    /**
     * Root view class of activity and dialog windows; null when no candidate name could be loaded.
     */
    static Class mDecorViewClass;
    /**
     * Root view class of popup windows; null when the lookup failed.
     */
    static Class mPopupDecorViewClass;

    static {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above the first name is tried and the second is the fallback; only
                // when both fail does the outer catch log.
                try {
                    // Google自Android6开始更改了内部类的名字
                    mDecorViewClass = Class.forName("com.android.internal.policy.PhoneWindow$DecorView");
                } catch (ClassNotFoundException e) {
                    mDecorViewClass = Class.forName("com.android.internal.policy.DecorView");
                }
            } else {
                mDecorViewClass = Class.forName("com.android.internal.policy.impl.PhoneWindow$DecorView");
            }
        } catch (ClassNotFoundException e) {
            LogUtil2.debug("ViewConfig", "mDecorViewClass ClassNotFoundException");
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Google自Android6开始更改了内部类的名字
                mPopupDecorViewClass = Class.forName("android.widget.PopupWindow$PopupDecorView");
            } else {
                mPopupDecorViewClass = Class.forName("android.widget.PopupWindow$PopupViewContainer");
            }
        } catch (ClassNotFoundException e) {
            LogUtil2.debug("ViewConfig", "mPopupDecorViewClass ClassNotFoundException");
        }
    }

    /**
     * Returns the window segment of a view path, chosen from the window type
     * and the class of the window's root view.
     */
    public static String getWindowPathSegment(Class viewClass, ViewGroup.LayoutParams layoutParams) {
        // The null check also stops a null class from matching a field that failed to load and is
        // therefore null.
        if (viewClass == null) return null;
        String foundWindow = null;
        String windowLabel = "/PopupWindow";
        if (layoutParams != null && layoutParams instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) layoutParams;
            int lpType = wlp.type;
            // Checks run in increasing type ranges, so the first range that fits wins: base
            // application type gives MainWindow, other application types need the decor class,
            // sub-window types need the popup class, and anything else below the system limit is
            // CustomWindow.
            if (lpType == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                foundWindow = "/MainWindow";
            } else if (lpType < WindowManager.LayoutParams.LAST_APPLICATION_WINDOW
                    && viewClass == mDecorViewClass) {
                foundWindow = "/DialogWindow";
            } else if (lpType < WindowManager.LayoutParams.LAST_SUB_WINDOW
                    && viewClass == mPopupDecorViewClass) {
                // Below API 23 the popup segment gets a fixed extra child step after the label.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    foundWindow = "/PopupWindow/PopupBackgroundView[0]";
                } else {
                    foundWindow = "/PopupWindow";
                }
            } else if (lpType < WindowManager.LayoutParams.LAST_SYSTEM_WINDOW) {
                foundWindow = "/CustomWindow";
            }
        }

        // Reached when the params are missing or not window params, or when no range matched:
        // decor gives DialogWindow, the popup class keeps the PopupWindow default, and any other
        // class gives CustomWindow.
        if (TextUtils.isEmpty(foundWindow)) {
            if (viewClass == mDecorViewClass) {
                windowLabel = "/DialogWindow";
            } else if (viewClass != mPopupDecorViewClass) {
                windowLabel = "/CustomWindow";
            }
            foundWindow = windowLabel;
        }

        return foundWindow;
    }


    public static boolean isDecorViewClass(Class clazz) {
        // Like getWindowPathSegment, a null class is rejected first so it cannot equal a field
        // left null by a failed lookup.
        if (clazz == null) return false;
        if (clazz == mDecorViewClass) {
            return true;
        } else if (clazz == mPopupDecorViewClass) {
            return true;
        }
        return false;
    }

}
