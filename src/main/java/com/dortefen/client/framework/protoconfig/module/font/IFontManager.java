package com.dortefen.client.framework.protoconfig.module.font;

import android.widget.TextView;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;

/**
 * 字体管理器
 */
public interface IFontManager {

    /**
     * Gets exactly one call per download, carrying whether it succeeded.
     */
    interface IFontDownloadCallback {
        /**
         * 字体下载完成
         *
         * @param success true：下载成功，false：下载失败
         */
        void onFontDownloadCompleted(boolean success);
    }

    /**
     * 下载自定义字体
     *
     * @param fontBean      字体信息
     * @param fontCallback  字体下载回调
     */
    void downloadFont(FontBean fontBean, IFontDownloadCallback fontCallback);

    /**
     * 设置自定义字体
     *
     * @param text      字符
     * @param v         控件
     * @param fontName  字体名称，fontName不为空且登陆的情况下用来保存当前登录用户的字体名称，如果不登陆的情况，不需要传字体ID，
     */
    void setCustomFontText(String text, TextView v, String fontName);

    /**
     * 字体初始化，app初始化时调用
     */
    void fontInit(String fontKey);
}
