/*
 * Callback pair for a confirm action and a cancel action.
 */
package com.dortefen.client.framework.protoconfig.module.jobauth.callback;

public interface PositiveClickListener {

    void onClickPositive();

    void onClickCancel();
}
