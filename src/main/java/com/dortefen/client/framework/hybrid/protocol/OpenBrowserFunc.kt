/*
 * Opens the URL from the web page in an external app that handles ACTION_VIEW, normally a browser,
 * started from the hosting activity.
 */
package com.dortefen.client.framework.hybrid.protocol

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext

/***
 * @description 打开浏览器
 */
class OpenBrowserFunc(context: WebContext) : AbstractWebInvokeParser<OpenBrowserFunc.Params>(context) {

    override fun parse(json: String): Params {
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    class Params {
        var url: String? = null
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        // A missing or empty url does nothing, and true is returned in either case with no
        // callback to the page.
        if (data != null && !TextUtils.isEmpty(data.url)) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val content_url = Uri.parse(data.url)
            intent.data = content_url
            activity.startActivity(intent)
        }
        return true
    }
}
