package com.telnetor.sdk.base.api;

import com.telnetor.sdk.base.common.PayResult;

/**
 * 支付结果处理
 */
public interface Pay58ResultCallback {

    /**
     * PaySdk将支付结果返回回调，调用者应处理回调的方法
     * @param result {@link com.telnetor.sdk.common.PayResult}
     */
    void pay58ResultCallback(PayResult result);

}
