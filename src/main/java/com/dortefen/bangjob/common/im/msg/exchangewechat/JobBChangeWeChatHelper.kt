/*
 * Drives a chat's WeChat-ID exchange: requesting one, agreeing to a peer's request and rejecting
 * it. Each action posts an encrypted request that carries the chat's session info. The JSON reply
 * is parsed into a bean, and its code picks the next step: a bottom input dialog, an alert with a
 * jump link, toggling the message card's button, or a toast. The first request of the request and
 * agree flows sends an empty ID; when the reply asks for input, the dialog resends the same
 * request with the typed ID. Dialog shows, clicks and error toasts are reported as trace events.
 */
package com.dortefen.bangjob.common.im.msg.exchangewechat

import android.app.Activity
import android.text.TextUtils
import com.dortefen.bangbang.uicomponents.IMAlert
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast
import com.dortefen.bangjob.App
import com.dortefen.bangjob.common.im.interfaces.ChatPage
import com.dortefen.bangjob.common.im.vo.ImComSessionInfoVo
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.core.rx.task.ErrorResult
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.base.BaseActivity
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.jump.router.RouterManager
import com.dortefen.client.framework.protoconfig.module.router.RouterType
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper
import com.dortefen.client.framework.rx.task.AbsEncryptTask
import com.dortefen.client.framework.zlog.page.PageInfo
import com.dortefen.job.im.changewx.BottomChangeWXDialog
import com.dortefen.job.zcm.business.im.changewechat.ExchangeWechatAgreeBean
import com.dortefen.job.zcm.business.im.changewechat.ExchangeWechatBean
import com.dortefen.job.zcm.business.im.changewechat.ExchangeWechatRejectBean
import org.json.JSONObject
import rx.Observable
import java.util.HashMap

object JobBChangeWeChatHelper {

    /**
     * Codes compared with the code field of a parsed reply; 0, 101 and 20 choose the branches in
     * the request and agree flows.
     */
    const val CODE_SUCCESS = 0
    const val CODE_INVALIDATE = 101
    const val CODE_WECHAT_AGREE = 10
    const val CODE_WECHAT_NEED_REPLY = 11
    const val CODE_WECHAT_INPUT = 20
    const val CODE_WECHAT_DONE = 21

    const val CODE_WECHAT_EMPTY = 1
    const val CODE_WECHAT_LESS_6 = 2
    const val CODE_WECHAT_MORE_6 = 3
    const val CODE_WECHAT_SENSITIVE = 4
    const val CODE_WECHAT_ERROR_OTHER = 5
    const val CODE_WECHAT_LIMIT_COUNT = 30

    /**
     * Sends the request with an empty ID. Code 20 opens the input dialog, 101 opens the alert and
     * 0 ends the flow. Any other code toasts and traces the server message. An unparsable body
     * leaves the bean null, so its code is null and also lands in the else branch.
     */
    fun exchangeWechat(baseActivity: BaseActivity, chatContext: ChatPage) {
        exchangeWechatTask(chatContext, "")
                .subscribe({
                    Logger.d("im>交换微信申请json= $it")
                    // The safe cast turns a non-String emission into null instead of throwing.
                    val dataFromJson = JsonUtils.getDataFromJson(it as? String?, ExchangeWechatBean::class.java)
                    when (dataFromJson?.code) {
                        CODE_WECHAT_INPUT -> {
                            showWechatInputDialog(baseActivity, chatContext, dataFromJson)
                        }
                        CODE_INVALIDATE -> {
                            showInvalidateDialog(baseActivity, chatContext, dataFromJson)
                        }
                        CODE_SUCCESS -> {
                            //do nothing
                        }
                        else -> {
                            IMCustomToast.show(baseActivity, dataFromJson?.msg)
                            wechatErrorToastLog(baseActivity, dataFromJson?.msg)
                        }
                    }
                }, {
                    Logger.d("im>交换微信申请json= ${it.message}")
                    if (it != null) {
                        ErrorResultHelper.showErrorMsg(it)
                    }
                    // Only an ErrorResult carries a server msg, so only those failures are traced;
                    // the generic error display above still runs for any non-null throwable.
                    if (it is ErrorResult) {
                        wechatErrorToastLog(baseActivity, it.msg)
                    }
                })
    }

    /**
     * Runs when the server replied that an ID must be typed. The right button resends the exchange
     * request with the typed ID. Success closes the dialog; otherwise the server message becomes
     * the dialog's error tip, so the user can correct the ID without reopening the dialog.
     */
    private fun showWechatInputDialog(activity: BaseActivity, chatContext: ChatPage, exchangeWechatBean: ExchangeWechatBean) {
        val dialog = BottomChangeWXDialog(activity)
        dialog.setCallback(obtainCallback(activity))
        dialog.setDesTips(exchangeWechatBean.tips)
        dialog.show()

        dialog.setRightClickListener {
            // The request is only made once the field has text; an empty ID is answered locally
            // with a prompt.
            if (TextUtils.isEmpty(dialog.weChatID)) {
                dialog.setErrorTip("请输入您的微信号")
                return@setRightClickListener
            }

            exchangeWechatTask(chatContext, dialog.weChatID)
                    .subscribe({
                        Logger.d("im>交换微信申请222json= $it")
                        // The reply may arrive after the page closed; the dialog of a destroyed
                        // activity is not touched.
                        if (activity.isDestroyed) {
                            return@subscribe
                        }
                        val dataFromJson = JsonUtils.getDataFromJson(it as? String?, ExchangeWechatBean::class.java)
                        // A null bean gives a null code, which is not 0, so it counts as failure
                        // and passes a null message to the error tip.
                        val isSuccess = dataFromJson?.code == CODE_SUCCESS
                        if (isSuccess) {
                            dialog.dismiss()
                        } else {
                            dialog.setErrorTip(dataFromJson?.msg)
                        }
                    }, {
                        if (it != null) {
                            ErrorResultHelper.showErrorMsg(it)
                        }
                        if (it is ErrorResult) {
                            wechatErrorToastLog(activity, it.msg)
                        }
                        Logger.d("im>交换微信申请222json= ${it.message}")
                    })
        }
    }

    /**
     * Builds the alert from the bean's title, content and button text, using a fixed label when
     * btntext is null. Confirm opens jumpUrl through the router as a scheme. Show, cancel and
     * confirm each send their own trace event.
     */
    private fun showInvalidateDialog(activity: BaseActivity, chatContext: ChatPage, exchangeWechatBean: ExchangeWechatBean) {
        val alert = IMAlert.Builder(activity)
                .setTitle(exchangeWechatBean.title)
                .setMessage(exchangeWechatBean.content)
                .setNegativeButton("取消") { dialog, which ->
                    ZCMTrace.trace(PageInfo.get(activity), "im_wx_exchange_intercept_alert_cancel")
                }
                .setPositiveButton(if (exchangeWechatBean.btntext == null) "确定" else exchangeWechatBean.btntext) { dialog, which ->
                    RouterManager.getInstance().handRouter(activity, exchangeWechatBean.jumpUrl, RouterType.SCHEME)
                    ZCMTrace.trace(PageInfo.get(activity), "im_wx_exchange_intercept_alert_confirm")
                }.create()
        alert.show()
        ZCMTrace.trace(PageInfo.get(activity), "im_wx_exchange_intercept_alert_show")
    }

    /**
     * Only records a trace event with the message; showing the toast is left to the caller.
     */
    private fun wechatErrorToastLog(jobBIMActivity: BaseActivity, toast: String?) {
        ZCMTrace.trace(PageInfo.get(jobBIMActivity), "b_chat_detail_exchange_wechat_toast_expo", toast)
    }

    /**
     * The request body is the sessionInfo entry from buildSessionInfoParam plus weiXinId. The
     * reply is typed as String, which is why subscribers cast the emitted Any back to String.
     */
    private fun exchangeWechatTask(chatContext: ChatPage, wechat: String?): Observable<Any> {
        return AbsEncryptTask.Builder<String>()
                .setUrl("https://im-api.example/zcmim/weixin/exchange")
                .setEncrypt(true)
                .setParams(buildSessionInfoParam(chatContext))
                .addParams("weiXinId", wechat)
                .setType(String::class.java)
                .create().exeForObservable()

    }

    /**
     * Agrees to the peer's request named by recordId, first with an empty ID. Code 20 opens the
     * input dialog, 0 disables the card's button (flag true), and anything else toasts the
     * message. ChatPage.context() must be a BaseActivity here, or the cast throws
     * ClassCastException.
     */
    fun agreeWechat(wechatGen: IMExchangeWechatGen, viewHolder: IMExchangeWechatViewHolder, chatContext: ChatPage, exchangeWXBean: IMExchangeWechatMsg) {
        agreeWechatTask(chatContext, exchangeWXBean, "").subscribe( {
            Logger.d("im>点击同意json= $it")
            // Skips all UI work when the page has no context or its activity is gone.
            if (chatContext.context() == null || (chatContext.context() as BaseActivity).isDestroyed) return@subscribe
            val dataFromJson = JsonUtils.getDataFromJson(it as? String?, ExchangeWechatAgreeBean::class.java)
            when(dataFromJson?.code) {
                CODE_WECHAT_INPUT -> {
                    agreeWechatWithDialog(wechatGen, viewHolder, chatContext, exchangeWXBean, dataFromJson)
                }
                CODE_SUCCESS -> {
                    wechatGen.setButtonDisabled(exchangeWXBean, viewHolder, true, exchangeWXBean.recordId)
                }
                else -> {
                    // The toast uses the application context rather than the page's activity.
                    IMCustomToast.show(App.getApp(), dataFromJson?.msg)
                }
            }
        }, {
            if (it != null) {
                ErrorResultHelper.showErrorMsg(it)
            }
            Logger.d("im>点击同意ex= ${it.message}")
        })
    }

    /**
     * Mirrors showWechatInputDialog for the agree flow. A confirmed ID is sent to the agree
     * endpoint with the same recordId. On success the card's button is disabled before the dialog
     * is dismissed; on failure the server message stays in the dialog as an error tip.
     */
    private fun agreeWechatWithDialog(wechatGen: IMExchangeWechatGen, imExchangeWXViewHolder: IMExchangeWechatViewHolder, chatContext: ChatPage, exchangeWXBean: IMExchangeWechatMsg, agreeBean: ExchangeWechatAgreeBean) {
        val dialog = BottomChangeWXDialog((chatContext.context() as Activity))
        dialog.setCallback(obtainCallback(chatContext.context() as BaseActivity))
        dialog.setDesTips(agreeBean.tips)
        dialog.show()

        dialog.setRightClickListener {
            if (TextUtils.isEmpty(dialog.weChatID)) {
                dialog.setErrorTip("请输入您的微信号")
                return@setRightClickListener
            }
            JobBChangeWeChatHelper.agreeWechatTask(chatContext, exchangeWXBean, dialog.weChatID).subscribe( {
                Logger.d("im>点击同意弹窗json= $it")
                if (chatContext.context() == null || (chatContext.context() as BaseActivity).isDestroyed) return@subscribe
                // Only code and msg are read from the parsed bean.
                val dataFromJson = JsonUtils.getDataFromJson(it as? String?, ExchangeWechatRejectBean::class.java)
                when (dataFromJson?.code) {
                    CODE_SUCCESS -> {
                        wechatGen.setButtonDisabled(exchangeWXBean, imExchangeWXViewHolder, true, exchangeWXBean.recordId)
                        dialog.dismiss()
                    }
                    else -> {
                        dialog.setErrorTip(dataFromJson?.msg)
                    }
                }
            }, {
                if (it != null) {
                    ErrorResultHelper.showErrorMsg(it)
                }
                Logger.d("im>点击同意弹窗ex= ${it.message}")
            })
        }
    }

    /**
     * Both input dialogs share this trace callback, so their show, OK and cancel events use the
     * same trace names.
     */
    private fun obtainCallback(activity: BaseActivity) : BottomChangeWXDialog.Callback{
        return ChangeWXDialogTraceCallback(activity)
    }

    /**
     * Same encrypted call shape as exchangeWechatTask, with recordId added so the server knows
     * which request is being answered.
     */
    private fun agreeWechatTask(chatContext: ChatPage, exchangeWXBean: IMExchangeWechatMsg, wechat: String?): Observable<Any> {
        return AbsEncryptTask.Builder<String>()
                .setUrl("https://im-api.example/zcmim/weixin/agree")
                .setEncrypt(true)
                .setParams(buildSessionInfoParam(chatContext))
                .addParams("recordId", exchangeWXBean.recordId)
                .addParams("weiXinId", wechat)
                .setType(String::class.java)
                .create()
                .exeForObservable()
    }

    /**
     * Rejects in a single request with no dialog. On success it calls setButtonDisabled with
     * false, where both agree paths pass true. A failure code toasts the server message.
     */
    fun rejectWechat(wechatGen: IMExchangeWechatGen, imExchangeWXViewHolder: IMExchangeWechatViewHolder, chatContext: ChatPage, exchangeWXBean: IMExchangeWechatMsg) {
        val recordId = exchangeWXBean.recordId
        AbsEncryptTask.Builder<String>()
                .setUrl("https://im-api.example/zcmim/weixin/reject")
                .setEncrypt(true)
                .setParams(buildSessionInfoParam(chatContext))
                .addParams("recordId", recordId)
                .setType(String::class.java)
                .create()
                .exeForObservable()
                .subscribe( {
                    Logger.d("im>拒绝微信json= $it")
                    if (chatContext.context() == null || (chatContext.context() as BaseActivity).isDestroyed) return@subscribe
                    val dataFromJson = JsonUtils.getDataFromJson(it as? String?, ExchangeWechatRejectBean::class.java)
                    val isSuccess = dataFromJson?.code == CODE_SUCCESS
                    if (isSuccess) {
                        wechatGen.setButtonDisabled(exchangeWXBean, imExchangeWXViewHolder, false, recordId)
                    } else {
                        IMCustomToast.show(App.getApp(), dataFromJson?.msg)
                    }
                }, {
                    if (it is Throwable) {
                        ErrorResultHelper.showErrorMsg(it)
                    }
                    Logger.d("im>拒绝微信ex= $it")
                })
    }

    /**
     * Returns a map with one key, sessionInfo, whose value is a JSON string holding toChatId,
     * toSource and senderSource from the parsed session. A null chatContext, or any exception
     * before the last put, returns an empty map. With org.json, put with a null value removes the
     * key, so a null vo yields the string "{}".
     */
    private fun buildSessionInfoParam(chatContext: ChatPage?): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        if (chatContext == null) {
            return hashMap
        }
        try {
            val sessionJson = chatContext.friendInfo.sessionInfo
            val vo = ImComSessionInfoVo.parseSessionJson(sessionJson)
            val jsonObject = JSONObject()
            jsonObject.put("toChatId", vo?.toChatId)
            jsonObject.put("toSource", vo?.toSource)
            jsonObject.put("senderSource", vo?.senderSource)
            // A failure to re-parse the raw session JSON only drops the invitation; the other
            // three fields are still sent.
            try {
                val parsed = JSONObject(sessionJson)
                if (vo?.invitation != null) {
                    // The invitation object is copied from the raw JSON, not from vo, so it is
                    // sent exactly as it appears in the session info.
                    jsonObject.put("invitation", parsed.optJSONObject("invitation"))
                }
            } catch (e: Exception) {
                Logger.e("buildSessionInfoParam.$e")
            }
            hashMap["sessionInfo"] = jsonObject.toString()
        } catch (e: Exception) {
            Logger.e("buildSessionInfoParam.error:$e")
        }
        return hashMap
    }

    /**
     * Maps the dialog's show, OK and cancel events to trace events tagged with the activity's page
     * info.
     */
    class ChangeWXDialogTraceCallback(private val activity: BaseActivity) : BottomChangeWXDialog.Callback {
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
}
