/*
 * Presenter contract for a registration confirmation: supplies styled protocol text and handles
 * cancel or confirm.
 */
package com.dortefen.loginsdk.external;

import android.text.SpannableStringBuilder;

public interface IRegisterConfirmPresenter {
    //获取用户协议
    SpannableStringBuilder getProtocolContent(String protocolName);

    //取消
    void cancel();

    //确定
    void confirm();
}
