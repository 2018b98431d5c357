/*
 * Keeps an on/off switch stored in shared preferences and caches it in a static field. The first
 * call of isOpen or isClosed reads the stored value, which defaults to open, and later calls use
 * only the cache. setSwitch writes the preference and the cache together, so the two agree as long
 * as the value is changed only through it.
 */
package com.dortefen.bangjob.du;

import android.content.Context;
import android.util.Log;

import com.dortefen.bangjob.App;
import com.dortefen.client.framework.utils.sp.SpManager;

public class JSUpdateSwitchUtils {
    private static final int SWITCH_UNKNOWN = -1;//初始状态
    private static final int SWITCH_OPEN = 1;//开关打开
    private static final int SWITCH_CLOSED = 0;//开关关闭

    /**
     * isOpen and isClosed read storage only while this is still SWITCH_UNKNOWN.
     */
    private static int open = SWITCH_UNKNOWN;

    public static boolean isOpen(Context context) {
        if (open == SWITCH_UNKNOWN) {
            boolean isOpen = getSwitch(context);
            if (isOpen) {
                open = SWITCH_OPEN;
            } else {
                open = SWITCH_CLOSED;
            }
        }
        return open == SWITCH_OPEN;
    }

    public static boolean isClosed(Context context) {
        if (open == SWITCH_UNKNOWN) {
            boolean isOpen = getSwitch(context);
            if (isOpen) {
                open = SWITCH_OPEN;
            } else {
                open = SWITCH_CLOSED;
            }
        }
        return open == SWITCH_CLOSED;
    }

    public static void setSwitch(Context context, boolean isOpen) {
        Context app = context == null ? App.getApp() : context;
        if (app == null) {
            return;
        }
        Log.d("", "JSUpdateSwitchUtils setSwitch: isopen = " + isOpen);
        SpManager.getSP().setBoolean("wuba_js_update_open_key", isOpen);
        if (isOpen) {
            open = SWITCH_OPEN;
        } else {
            open = SWITCH_CLOSED;
        }
    }

    public static boolean getSwitch(Context context) {
        // The context is only checked for null; the value is read through SpManager, and true is
        // returned when no context is available.
        Context app = context == null ? App.getApp() : context;
        if (app == null) {
            return true;
        }
        return SpManager.getSP().getBoolean("wuba_js_update_open_key", true);
    }
}
