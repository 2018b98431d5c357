/*
 * Maps a ResizeOptionsType code to a new Fresco ResizeOptions with fixed pixel sizes: 200x150,
 * 360x300 or 720x600. Any other code throws IllegalArgumentException through
 * checkResizeOptionsType, so no zero-sized options are ever returned.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.fresco;

import com.facebook.imagepipeline.common.ResizeOptions;

final class WubaResizeOptionsUtil {

    /**
     * @param resizeOptionsType 类型，<tt>ResizeOptionsType.SMALL_TYPE</tt>等
     * @return 对应尺寸的ResizeOptions
     */
    static ResizeOptions getNewResizeOptionsByType(int resizeOptionsType) {
        // These zeros are never returned, because every code that misses the three cases throws in
        // the default branch.
        int targetWidth = 0;
        int targetHeight = 0;
        switch (resizeOptionsType) {
            case ResizeOptionsType.SMALL_TYPE:
                targetWidth = 200;
                targetHeight = 150;
                break;
            case ResizeOptionsType.MIDDLE_TYPE:
                targetWidth = 360;
                targetHeight = 300;
                break;
            case ResizeOptionsType.BIG_TYPE:
                targetWidth = 720;
                targetHeight = 600;
                break;
            default:
                // The default branch is reached only by codes other than 1, 2 and 3, so this check
                // always throws and the return below is skipped.
                checkResizeOptionsType(resizeOptionsType);
                break;
        }
        return new ResizeOptions(targetWidth, targetHeight);
    }

    private static void checkResizeOptionsType(int resizeOptionsType) {
        if (resizeOptionsType != ResizeOptionsType.SMALL_TYPE
                && resizeOptionsType != ResizeOptionsType.MIDDLE_TYPE
                && resizeOptionsType != ResizeOptionsType.BIG_TYPE) {
            // The exception is unchecked and is not caught in WubaDraweeView, so it reaches the
            // caller of the setter.
            throw new IllegalArgumentException("resizeOptionsType is illegal,cause:This resizeOptionsType not supported");
        }
    }

}
