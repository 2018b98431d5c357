package com.dortefen.zpb.platform.api.toast;

/**
 * 自定义的Toast，可对默认的toast进行替换
 */

public interface IZPToast {
    /**
     * 显示toast
     *
     * @param message 要显示的toast信息
     */
    void showToast(String message);

    /**
     * 显示网络错误信息
     * @param code 错误码,一般为网络请求返回的错误码
     * @param message ，显示给用户的网络错误文案
     */
    void netErrorTip(int code,String message);
}
