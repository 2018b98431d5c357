/*
 * Contract that WXAuth forwards to; Callback delivers a result code, refresh token and open id.
 */
package com.dortefen.loginsdk.thirdapi.wxauth;

public interface IWXAuth{
    boolean checkInsert();
    String getOpenId();
    boolean openWXApp();
    void auth(String openId,Callback callback);

    interface Callback{
        void onResult(int code,String refreshToken,String openId);
    }
}
