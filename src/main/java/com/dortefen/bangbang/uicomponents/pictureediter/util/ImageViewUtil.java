package com.dortefen.bangbang.uicomponents.pictureediter.util;

import android.graphics.Rect;

/**
 * Where a picture shows in a view.
 */
public class ImageViewUtil {

    /**
     * The area of a view of the given size that a picture of the given size covers when scaled to
     * fill it, centred (centre crop).
     */
    public static Rect getBitmapRectCenterCrop(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        // A zero or negative size gives an empty rect and avoids dividing by zero.
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return new Rect();
        }
        // E.g. 200x100 in 300x300: scale 3, 600x300, left -150, clipped to (0, 0, 300, 300).
        float scale = Math.max((float) viewWidth / bitmapWidth, (float) viewHeight / bitmapHeight);
        int width = Math.round(bitmapWidth * scale);
        int height = Math.round(bitmapHeight * scale);
        int left = (viewWidth - width) / 2;
        int top = (viewHeight - height) / 2;
        return new Rect(Math.max(0, left), Math.max(0, top), Math.min(viewWidth, left + width),
                Math.min(viewHeight, top + height));
    }
}
