/*
 * Callback interface for the stages of one authentication attempt: start with its type, then
 * error, help, success, failure or cancellation.
 */
package com.dortefen.loginsdk.thirdapi.bioauth;

public interface IBiometricAuthStateListener {
    //开始鉴权的回调，会传递当前的鉴权类型
    void onStartAuthentication(int authType);

    // 鉴权出现错误的回调
    void onAuthenticationError(int errCode, CharSequence errString);

    // 识别错误的回调
    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    // 识别成功的回调
    void onAuthenticationSucceed();

    // 识别失败的回调
    void onAuthenticationFailed();

    // 取消的回调
    void onAuthenticationCancelled();
}
