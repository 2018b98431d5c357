/*
 * Callback giving the push channel name, the registration id and a success flag.
 */
package com.dortefen.wbpush.receiver;

public interface RegisterListener {
    /**
     * 获取push注册结果方法
     */
    void onRegisterResult(String pushType, String regId, boolean isSuc);
}
