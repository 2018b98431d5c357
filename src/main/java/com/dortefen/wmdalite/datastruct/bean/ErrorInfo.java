/*
 * Lazily created singleton that maps integer error codes, exposed as public static fields, to
 * Android string resource ids.
 */
package com.dortefen.wmdalite.datastruct.bean;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ErrorInfo {
    public static int MDA_OK = 0;
    public static int NETWORK_ERROR = 1001;
    public static int NO_LOCATION = 1002;
    public static int PERMISSION_DENY = 1003;

    private static ErrorInfo Instance;
    private static Map<Integer, Integer> ErrorStringMap = new HashMap<>();


    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized ErrorInfo getIntance() {
        if (null == Instance) {
            Instance = new ErrorInfo();
        }
        return Instance;
    }

    private ErrorInfo() {

    }

    /**
     * Returns null for a null context or for a code with no resource id; otherwise returns the
     * localized string from the context.
     */
    public String getErrorString(Context context, int err) {
        if (context == null) {
            return null;
        }

        // The map is never filled here, so an unknown code yields null.
        Integer resId = ErrorStringMap.get(err);
        if (resId == null) {
            return null;
        }
        return context.getString(resId);
    }
}
