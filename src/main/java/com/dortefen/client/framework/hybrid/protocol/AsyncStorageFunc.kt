/*
 * Lets the web page store, read and delete string values in the key-value store that MMKVHelper
 * provides. parse maps the JSON onto Params, and invoke picks the operation from method and
 * answers through callbackWeb with a JSON object holding state and value.
 */
package com.dortefen.client.framework.hybrid.protocol

import android.text.TextUtils
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.client.framework.utils.MMKVHelper
import org.json.JSONObject

/***
 * @description 本地缓存
 */
class AsyncStorageFunc(context: WebContext) : AbstractWebInvokeParser<AsyncStorageFunc.Params>(context) {

    override fun parse(json: String): Params {
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        Logger.d("AsyncStorageFunc:$data")
        if (data != null) {
            // The three checks are independent; a method that matches none of them sends no
            // callback but still returns true.
            if (TextUtils.equals("setItem", data.method)) {
                MMKVHelper.getKV().encode(data.key, data.value)
                val jsonObject = JSONObject()
                jsonObject.put("state", 0)
                jsonObject.put("value", data.value)
                callbackWeb(jsonObject.toString())
            }
            if (TextUtils.equals("getItem", data.method)) {
                val s = MMKVHelper.getKV().decodeString(data.key)
                val jsonObject = JSONObject()
                jsonObject.put("state", 0)
                jsonObject.put("value", s)
                callbackWeb(jsonObject.toString())
            }
            if (TextUtils.equals("removeItem", data.method)) {
                // Here value carries whatever remove returns for the key, not the stored string.
                val remove = MMKVHelper.getKV().remove(data.key)
                val jsonObject = JSONObject()
                jsonObject.put("state", 0)
                jsonObject.put("value", remove)
                callbackWeb(jsonObject.toString())
            }
            return true //回调提交了，就不需要再回调了
        } else {
            // Missing params get state 1 and an empty value, as in {"state":1,"value":""}, while
            // every handled method answers with state 0.
            val jsonObject = JSONObject()
            jsonObject.put("state", 1)
            jsonObject.put("value", "")
            callbackWeb(jsonObject.toString())
            return false
        }
    }

    data class Params(
        var method: String? = null,
        var key: String? = null,
        var value: String? = null
    )

}
