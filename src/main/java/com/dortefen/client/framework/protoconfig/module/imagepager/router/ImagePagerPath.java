/*
 * Route strings for the image viewer, built as "/image_pager/viewer".
 */
package com.dortefen.client.framework.protoconfig.module.imagepager.router;

/**
 * 图片浏览
 */
public interface ImagePagerPath {
    public static final String IMAGE_PAGER = "/image_pager";

    String IMAGE_PAGER_PATH = IMAGE_PAGER + "/viewer";
}
