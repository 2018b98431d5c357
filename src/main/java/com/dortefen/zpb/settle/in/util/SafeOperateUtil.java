package com.dortefen.zpb.settle.in.util;

import android.graphics.Color;
import android.net.Uri;

/**
 * Parsing that never throws: a colour that does not parse is transparent, a null uri text an
 * empty uri.
 */
public class SafeOperateUtil {

    public static int parseColor(String color) {
        // Color.parseColor throws on null or bad text such as "red1", and all of these give
        // transparent.
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    public static Uri parseUri(String uri) {
        // Null is parsed as the empty string.
        return Uri.parse(uri == null ? "" : uri);
    }
}
