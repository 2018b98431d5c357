/*
 * Shows a native IMAlert dialog described by the web page and reports the tapped button through
 * callbackWeb. type picks a two-button or one-button layout, and any other or missing type shows
 * nothing.
 */
package com.dortefen.client.framework.hybrid.protocol

import com.google.gson.annotations.SerializedName
import com.dortefen.bangbang.uicomponents.IMAlert
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext

class DialogFunc(context: WebContext) : AbstractWebInvokeParser<DialogFunc.Params>(context) {

    override fun parse(json: String): Params {
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        // In the double layout second_txt labels the positive button, which answers "0", and
        // first_txt labels the negative button, which answers "1".
        if (data?.type == Params.DOUBLE) {
            val imAlert = IMAlert.Builder(context.context)
				.setEditable(false)
                .setTitle(data!!.title)
                .setMessage(data!!.content)
                .setPositiveButton(data.secondTxt) { dialog, which -> callbackWeb("0") }
                .setNegativeButton(data.firstTxt) { dialog, which -> callbackWeb("1") }
                .create()
            imAlert.show()
        } else if (data?.type == Params.SINGLE) {
            val imAlert = IMAlert.Builder(context.context)
				.setEditable(false)
                .setTitle(data!!.title)
                .setMessage(data!!.content)
                .setNegativeButton(data.firstTxt) { dialog, which -> callbackWeb("1") }
                .create()
            imAlert.show()
        }
        return true
    }

    class Params {
        companion object {
            const val DOUBLE = "double"
            const val SINGLE = "single"
        }

        /**
         * The field names map to the snake_case keys the page sends, for example
         * {"type":"single","title":"T","content":"C","first_txt":"OK"}.
         */
        @SerializedName("type")
        var type: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var content: String? = null

        @SerializedName("first_txt")
        var firstTxt: String? = null

        @SerializedName("second_txt")
        var secondTxt: String? = null
    }
}
