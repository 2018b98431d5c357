package com.dortefen.loginsdk.broker.bind

import com.dortefen.loginsdk.alert.IDialogCallback
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.model.PassportCommonBean

/**
 * 开启手机结果弹框的回调，确定时回传结果并关闭页面
 */
class BrokerBindOtherAccountActivityRegisterOpenMobileResultClosure1x1(private val bean: PassportCommonBean, private val activity: BrokerBindOtherAccountActivity) :
        IDialogCallback {
    override fun onBackClick() {
        activity.onBackFinish()
    }

    override fun onNegativeBtnClick() {
        activity.onBackFinish()
    }

    /**
     * The result goes to the shared static callback before the page finishes; the callback is not
     * invoked on back or cancel.
     */
    override fun onPositiveBtnClick() {
        BrokerBindOtherAccountActivity.sLoginCallback?.onResult(bean)
        activity.finish()
    }
}
