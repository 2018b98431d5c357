package com.dortefen.zpb.platform.api.toast;

import com.dortefen.wand.spi.android.ServiceProvider;

/**
 * Toast显示工具
 */
public class ZPToast {
    /**
     * 显示Toast
     * @param message toast内容
     */
    public static void showToast(String message) {
        // The IZPToast implementation comes from ServiceProvider, so the toast style can be
        // replaced without touching callers.
        ServiceProvider.getService(IZPToast.class).showToast(message);
    }

    /**
     * 显示网络错误信息
     * @param code 错误码,一般为网络请求返回的错误码
     * @param message ，显示给用户的网络错误文案
     */
    public static void netErrorTip(int code,String message){
        // Both code and message are passed on unchanged; how they are shown is up to the
        // registered IZPToast.
        ServiceProvider.getService(IZPToast.class).netErrorTip(code,message);
    }
}
