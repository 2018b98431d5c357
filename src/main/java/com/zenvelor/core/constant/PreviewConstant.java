/*
 * Lists the seven preview display modes as distinct ints from 0 to 6: no change, fill, crop, and
 * four one-sided crops.
 */
package com.zenvelor.core.constant;

public interface PreviewConstant {
    /** 反变形预览之不做处理 */
    int DISPLAY_MODE_NONE     = 0x0;
    /** 反变形预览之强制填充 */
    int DISPLAY_MODE_WRAP     = 0x1;
    /** 反变形预览之正常裁剪 */
    int DISPLAY_MODE_SCISSOR  = 0x2;
    /** 反变形预览之上下裁剪 */
    int DISPLAY_MODE_TOP      = 0x3;
    int DISPLAY_MODE_BOTTOM   = 0x4;
    /** 反变形预览之左右裁剪 */
    int DISPLAY_MODE_LEFT     = 0x5;
    int DISPLAY_MODE_RIGHT    = 0x6;
}
