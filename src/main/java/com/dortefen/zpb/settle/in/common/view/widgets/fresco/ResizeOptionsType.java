/*
 * Integer codes 1 to 3 that pick one of three fixed resize sizes, which WubaResizeOptionsUtil
 * turns into pixel dimensions.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.fresco;

public final  class ResizeOptionsType {
    // 最小型的图片，ResizeOptions对象的width为200px，height为150px
    public static final int SMALL_TYPE = 1;
    // 中等型图片，ResizeOptions对象的width为360px，height为300px
    public static final int MIDDLE_TYPE = 2;
    // 较大型的图片，ResizeOptions对象的width为720px，height为600px
    public static final int BIG_TYPE = 3;
}
