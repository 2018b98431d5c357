package com.dortefen.bangjob.common.im.msg.exchangewechat

import com.dortefen.client.framework.base.BaseActivity
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.zlog.page.PageInfo
import com.dortefen.job.im.changewx.BottomChangeWXDialog

/**
 * Adapts the change-WeChat bottom dialog's callbacks into page-scoped trace events; each callback
 * only records one event and changes no dialog state.
 */
class JobBChangeWeChatHelperObtainCallbackClosure(private val activity: BaseActivity) : BottomChangeWXDialog.Callback {
    override fun onShow() {
        ZCMTrace.trace(PageInfo.get(activity), "b_chat_detail_input_wechat_popup_expo")
    }

    override fun onOK() {
        ZCMTrace.trace(PageInfo.get(activity), "b_chat_detail_input_wechat_popup_yes_click")
    }

    override fun onCancel() {
        ZCMTrace.trace(PageInfo.get(activity), "b_chat_detail_input_wechat_popup_no_click")
    }
}
