package com.dortefen.loginsdk.biometric;

/**
 * 生物认证弹框监听接口
 *
 */
public interface BiometricDialogListener {

    /**
     * 弹窗关闭
     */
    void onDialogClose();

    /**
     * 切换登陆方式
     */
    void onDialogSwitchLogin();

    /**
     * 弹窗消失
     */
    void onDialogDismiss();

    /**
     * 重试
     */
    void onDialogTryAgain();
}
