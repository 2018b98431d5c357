/*
 * Receives how the user left the dialog: positive, negative, or back.
 */
package com.dortefen.loginsdk.alert;

/**
 * 弹窗按钮回调
 */
public interface IDialogCallback {
    void onPositiveBtnClick();
    void onNegativeBtnClick();
    void onBackClick();
}
