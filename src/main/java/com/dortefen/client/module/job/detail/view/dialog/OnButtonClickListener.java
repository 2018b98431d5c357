/*
 * Declares two no-argument callbacks, one for a cancel action and one for a positive action.
 */
package com.dortefen.client.module.job.detail.view.dialog;

public interface OnButtonClickListener {
    void onClickCancel();
    void onClickPositive();
}
