/*
 * Handles page-transfer requests in which Params.protocol is a URI string. invoke parses the URI
 * and runs three independent checks in this order. It routes the URI through RouterManager when
 * the path contains "/bjob/" or equals "/core/common". It launches a WeChat mini program when the
 * path is "/core/callWXMiniPro". It finishes the current activity when the query has
 * isFinish=true. One URI can therefore both route and close the page. Mini-program progress goes
 * back to the page as JSON through callbackWeb.
 */
package com.dortefen.bangjob.common.webprotocol

import android.net.Uri
import android.text.TextUtils
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.client.framework.jump.router.RouterManager
import com.dortefen.client.framework.jump.router.RouterPacket
import com.dortefen.client.share.core.OnLaunchMiniProgramResponse
import com.dortefen.client.share.core.Platform
import com.dortefen.client.share.core.ShareDevice
import org.json.JSONObject

class PagetransFunc(context: WebContext) : AbstractWebInvokeParser<PagetransFunc.Params>(context) {

    class Params {
        var protocol: String? = null
    }

    override fun parse(json: String): Params {
        Logger.d("PagetransFunc:$json")
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        Logger.d("PagetransFunc", "$data")
        data?.protocol?.let {
            val uri = Uri.parse(it)
            uri?.path?.let { path ->
                if (path.contains("/bjob/") || uri.path == "/core/common") {
                    val info = RouterPacket.covertToRouterPacket(uri, context)
                    RouterManager.getInstance().handRouter(activity, info)
                }
            }

            /** 唤起小程序 */
            if (uri?.path != null && uri.path == "/core/callWXMiniPro") {
                // The params query value must be a JSON object string; an absent or empty value
                // skips the launch without any reply.
                val paramsStr = uri.getQueryParameter("params")
                if(!paramsStr.isNullOrEmpty()){
                    callWeiXingMiniPro(paramsStr)
                }
            }

            /** 按参数关闭当前页 */
            val isFinish = uri.getQueryParameter("isFinish")
            // Only the exact lowercase "true" closes the page, so "True" or "1" leave it open;
            // finishing happens after any routing above has been started.
            if (null != isFinish && "true" == isFinish) {
                activity?.let {
                    it.finish()
                }
            }

        }

        return true
    }

    fun callWeiXingMiniPro(content: String) {
        try {
            // Invalid JSON throws and is caught below, so the page gets no callback; an empty
            // wxminiproid shows a "parameter error" toast instead.
            val jsonObject = JSONObject(content)
            jsonObject.optString("source")
            val versiontype = jsonObject.optString("versiontype")
            val wxminiproid = jsonObject.optString("wxminiproid")
            val wxminipropath = jsonObject.optString("wxminipropath")

            if (!TextUtils.isEmpty(wxminiproid)) {
                val shareDevice = ShareDevice()
                shareDevice.setOnLaunchMiniProgramResponse(object : OnLaunchMiniProgramResponse {
                    override fun onSending(type: Platform.MiniProgramType?) {
                        val ret = HashMap<String, String>()
                        // Each reply is a map of strings such as {"type":"...","state":"sending"};
                        // a null type becomes an empty string.
                        ret["type"] = type?.name ?: ""
                        ret["state"] = "sending"
                        callbackWeb(JsonUtils.toJson(ret))
                    }

                    override fun onCompleted(type: Platform.MiniProgramType?, s: String?) {
                        TODO("Not yet implemented")
                    }

                    override fun onFailed(type: Platform.MiniProgramType?, reason: String?) {
                        val ret = HashMap<String, String>()
                        ret["type"] = type?.name ?: ""
                        ret["state"] = "failed"
                        ret["err"] = reason ?: ""
                        callbackWeb(JsonUtils.toJson(ret))
                    }
                })
                shareDevice.launchMiniProgramForWXPubic(activity, wxminiproid, wxminipropath, versiontype)
            } else {
                IMCustomToast.showFail(activity, "参数错误")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
