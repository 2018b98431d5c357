/*
 * Opens the video authentication screen for a web page and tells the page when authentication
 * calls back. invoke starts VideoAuthActivity with the current user's uid, the channel and RTC
 * fields from Params, the numeric source and the number 100. It then registers a callback that
 * answers the page with an empty string.
 */
package com.dortefen.bangjob.common.webprotocol

import android.app.Activity
import com.ellaria.call.common.VideoAuthActivity
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.client.framework.user.User

/**
 * 打开视频认证页，认证回调后通知 H5
 */
class RemoteAuthFunc(context: WebContext) : AbstractWebInvokeParser<RemoteAuthFunc.Params>(context) {
    override fun invoke(context: WebContext, data: Params?): Boolean {
        Logger.d("RemoteAuthFunc:$data")
        data?.let {
            // Without a source the screen is not opened; source has to be a decimal integer string
            // such as "2", since it goes through toInt.
            if (it.source.isNullOrEmpty()) {
                return true
            }
            VideoAuthActivity.start(
                context.context as Activity,
                "${User.getInstance().uid}",
                it.channelId,
                it.biz,
                it.rtcToken,
                it.rtcAppid,
                it.source!!.toInt(),
                100
            )
            // The callback is set on the class rather than on an instance, so the page is answered
            // whenever VideoAuthActivity invokes it.
            VideoAuthActivity.setCallback {
                callbackWeb("")
            }
        }
        return true
    }

    override fun parse(json: String): Params {
        Logger.d("RemoteAuthFunc:$json")
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    class Params {
        var channelId: String? = null
        var biz: String? = null
        var rtcAppid: String? = null
        var rtcToken: String? = null
        var source: String? = null

        override fun toString(): String {
            return "Params(channelId=$channelId, biz=$biz, rtcAppid=$rtcAppid, rtcToken=$rtcToken, source=$source)"
        }
    }
}
