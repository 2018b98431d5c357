package com.dortefen.loginsdk.broker.bind

import com.dortefen.loginsdk.alert.IDialogCallback

/**
 * 初始化结果弹框的回调，点击取消退出页面
 */
class BrokerBindOtherAccountActivityRegisterInitResultClosure1x1(private val activity: BrokerBindOtherAccountActivity) :
        IDialogCallback {
    override fun onBackClick() {
        activity.onBackFinish()
    }

    /**
     * Cancelling the init dialog leaves the page, the same as pressing back.
     */
    override fun onNegativeBtnClick() {
        activity.onBackFinish()
    }

    /**
     * Confirming retries the initial request rather than closing.
     */
    override fun onPositiveBtnClick() {
        //初始化
        activity.initData()
    }
}
