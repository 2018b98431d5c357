package com.dortefen.bangjob.operations.utils;

import android.net.Uri;

/**
 * Reading an operations picture's address.
 */
public final class OperationsUtils {

    private OperationsUtils() {
    }

    /** The value of a query parameter of the address, or null. */
    public static String getParamFromRul(String url, String name) {
        if (url == null) {
            return null;
        }
        // Any failure to read the address, such as an opaque URI that has no query, gives null
        // instead of an exception.
        try {
            // A parameter that is present without a value gives "", not null.
            return Uri.parse(url).getQueryParameter(name);
        } catch (Exception e) {
            return null;
        }
    }
}
