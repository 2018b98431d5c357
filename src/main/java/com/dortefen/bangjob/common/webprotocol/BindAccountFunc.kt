/*
 * Binds a WeChat account for a web page. When the page asks for type WEIXIN, ShareDevice sends an
 * OAuth request and MyOnOAuthResponse follows its outcome. A completed authorization sends the
 * openId and unionId to GetWXBindCode, and the page receives one of the BindAccountCallback string
 * codes. The host activity's busy flag is set when sending and cleared on the failed, canceled,
 * no-install, error and completed paths.
 */
package com.dortefen.bangjob.common.webprotocol

import com.dortefen.bangjob.common.rx.task.job.GetWXBindCode
import com.dortefen.client.core.rx.`fun`.subscriber.SimpleSubscriber
import com.dortefen.client.core.rx.task.ErrorResult
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.base.BaseActivity
import com.dortefen.client.framework.base.RxActivity
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.client.share.core.OnOAuthResponse
import com.dortefen.client.share.core.Platform
import com.dortefen.client.share.core.ShareDevice
import com.dortefen.client.share.core.info.OAuthInfo

class BindAccountFunc(context: WebContext) : AbstractWebInvokeParser<BindAccountFunc.Params>(context) {

    /**
     * One listener instance serves every invoke of this parser; it is inner so it can reach
     * context and callbackWeb.
     */
    private val onAuthResponse: OnOAuthResponse = MyOnOAuthResponse()
    
    override fun parse(json: String): Params {
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        // Any other type, or null data, is ignored with no reply to the page, and invoke still
        // returns true.
        if (data?.type == BindType.BIND_WEIXIN) {
            // A new ShareDevice is made for each request; only the listener is shared.
            val shareDevice = ShareDevice()
            shareDevice.setOnAuthResponse(onAuthResponse)
            shareDevice.sendOAuthReqForWXPubic(context.context)
        }
        return true
    }

    inner class MyOnOAuthResponse  : OnOAuthResponse {
        override fun onSending(type: Platform.OAuthType) {
            if (context.context is BaseActivity) {
                (context.context as BaseActivity).setOnBusy(true)
            }
        }

        /**
         * Here the type parameter is nullable, unlike in the other callbacks.
         */
        override fun onNoInstall(type: Platform.OAuthType?) {
            if (context.context is BaseActivity) {
                (context.context as BaseActivity).setOnBusy(false)
            }
            callbackWeb(BindAccountCallback.NOINSTALL)
        }

        override fun onCompleted(type: Platform.OAuthType, info: OAuthInfo) {
            // The server's answer arrives as an untyped object and is checked in onNext.
            val subscription = GetWXBindCode(info.openId, info.unionId).exeForObservable()
                .subscribe(object : SimpleSubscriber<Any>() {
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        callbackWeb(BindAccountCallback.FAILED)
                        if (context.context is BaseActivity) {
                            (context.context as BaseActivity).setOnBusy(false)
                        }
                    }

                    override fun onNext(result: Any?) {
                        super.onNext(result)
                        // Any result other than the exact string BIND_WX_SUCCESS, including null
                        // or a non-string, throws ErrorResult instead of reporting success.
                        if (result !is String) {
                            throw ErrorResult()
                        }
                        val str: String = result as String
                        if ("BIND_WX_SUCCESS" != str) {
                            throw ErrorResult()
                        }
                        callbackWeb(BindAccountCallback.SUCCESS)
                    }

                    // On the success path, busy is cleared here, after onNext has already replied
                    // SUCCESS.
                    override fun onCompleted() {
                        super.onCompleted()
                        if (context.context is BaseActivity) {
                            (context.context as BaseActivity).setOnBusy(false)
                        }
                    }
                })
            // The subscription is handed to the activity through addSubscription only when the
            // context is an RxActivity; no other reference to it is kept.
            if (context.context is RxActivity) {
                (context.context as RxActivity).addSubscription(subscription)
            }
        }

        /**
         * A user cancel clears busy and replies CANCEL ("2").
         */
        override fun onCanceled(type: Platform.OAuthType) {
            if (context.context is BaseActivity) {
                (context.context as BaseActivity).setOnBusy(false)
            }
            callbackWeb(BindAccountCallback.CANCEL)
        }

        override fun onFailed(type: Platform.OAuthType, reason: String) {
            if (context.context is BaseActivity) {
                (context.context as BaseActivity).setOnBusy(false)
            }
            callbackWeb(BindAccountCallback.FAILED)
        }
    }

    class Params {
        var type: String? = null
    }

    /**
     * The interface only namespaces the type string the page sends.
     */
    interface BindType {
        companion object {
            const val BIND_WEIXIN = "WEIXIN"
        }
    }

    /**
     * The codes are strings passed to callbackWeb as they are, for example FAILED sends "1".
     */
    interface BindAccountCallback {
        companion object {
            const val SUCCESS = "0"
            const val FAILED = "1"
            const val CANCEL = "2"
            const val NOINSTALL = "5"
        }
    }
}
