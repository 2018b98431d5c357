/*
 * One-method hook that Pay58SDKManagerCallBack calls when its load-page event reports code "0".
 */
package com.dortefen.bangjob.common.pay;

public interface Pay58LaunchCallBack {
    /**
     * 支付SDK页面启动成功后触发
     */
    void loadPage();
}
