package com.dortefen.bangjob.operations.callback;

import android.content.Context;

/**
 * 定义运营系统的点击事件回调，需手动实现跳转功能
 */
public interface OperationsSkipCallBack {
    /**
     * 点击跳转
     *
     * @param operationsType     点击的运营位类型
     * @param AdvertisementUrl    点击的运营位携带的连接
     */
    void onOperationsClick(Context mContext, String operationsType, String AdvertisementUrl);
}
