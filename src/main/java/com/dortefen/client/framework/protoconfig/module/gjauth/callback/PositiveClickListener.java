/*
 * Two callbacks for a dialog, one for its confirm button and one for its cancel button.
 */
package com.dortefen.client.framework.protoconfig.module.gjauth.callback;

//弹框点击的回调
public interface PositiveClickListener {
    void onClickPositive();
    void onClickCancel();
}
