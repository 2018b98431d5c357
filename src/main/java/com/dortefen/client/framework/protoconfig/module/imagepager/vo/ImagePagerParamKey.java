package com.dortefen.client.framework.protoconfig.module.imagepager.vo;

/**
 * PageParamKey
 */
public class ImagePagerParamKey {
    //! 图片URL集合的字串KEY
    public static final String EXTRA_DATA_KEY = "images";
    //! 位置
    public static final String EXTRA_POS_KEY = "position";
}
