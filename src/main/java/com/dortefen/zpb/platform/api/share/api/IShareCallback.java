package com.dortefen.zpb.platform.api.share.api;

/**
 * Description: 分享回调类
 **/
public interface IShareCallback {

    /**
     * 分享成功
     */
    void onShareSuccess();

    /**
     * 分享失败
     */
    void onShareFail();

}
