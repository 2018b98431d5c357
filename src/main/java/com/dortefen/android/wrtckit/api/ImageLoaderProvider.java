package com.dortefen.android.wrtckit.api;

import android.graphics.Bitmap;

/**
 * 图片加载器
 */
public interface ImageLoaderProvider {

    /**
     * 加载图片
     *
     * @param url      图片地址
     * @param listener 加载图片状态监听
     */
    void loadImage(String url, ImageListener listener);

    /**
     * Callback pair for loadImage; the provider reports the result through exactly one of these
     * two methods.
     */
    interface ImageListener {
        /**
         * 加载成功
         *
         * @param bitmap            图片bitmap
         * @param needClearPortrait 是否需要清除默认头像
         */
        void onResponse(Bitmap bitmap, boolean needClearPortrait);

        /**
         * 加载失败
         */
        void onError();
    }
}
