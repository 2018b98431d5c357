package com.dortefen.android.wrtckit.util;

import android.graphics.Bitmap;

/**
 * The avatar's round picture and the blurred background behind it, under the name the call
 * screens import: the work is client.core's {@link com.dortefen.client.core.utils.BitmapUtil}.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    public static Bitmap circleBitmap(Bitmap source) {
        return com.dortefen.client.core.utils.BitmapUtil.circleBitmap(source);
    }

    /** A blurred copy of the picture's own size. */
    public static Bitmap fastBlur(Bitmap source) {
        // The source's own width and height are passed, so source must not be null.
        return com.dortefen.client.core.utils.BitmapUtil.fastBlur(source, source.getWidth(), source.getHeight());
    }
}
