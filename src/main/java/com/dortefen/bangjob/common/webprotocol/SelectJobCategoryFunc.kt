/*
 * Opens the native job-category picker at a web page's request and reports the picked category
 * back as {"typeId","typeName"} through callbackWeb. parse maps the request JSON onto Params
 * through JsonUtils. Params has one field, delayShow, which invoke never reads; invoke only needs
 * Params to be non-null before it shows the dialog.
 */
package com.dortefen.bangjob.common.webprotocol

import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.zpb.settle.`in`.helper.SettleInHelper
import org.json.JSONObject

class SelectJobCategoryFunc(context: WebContext) : AbstractWebInvokeParser<SelectJobCategoryFunc.Params>(context) {
    override fun parse(json: String): Params {
        Logger.d("SelectJobCategoryFunc:$json")
        return JsonUtils.getDataFromJson(
            json,
            Params::class.java
        ) as Params
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        Logger.d("SelectJobCategoryFunc:$data")
        if (data != null) {
            SettleInHelper.showJobPickerDialog(
                context.activity as androidx.fragment.app.FragmentActivity) { cate ->
                val callbackObj = JSONObject()
                callbackObj.put("typeId", cate.cateId)
                callbackObj.put("typeName", cate.cateName)
                // Each pick sends one reply, taken from cateId and cateName of the chosen
                // category.
                callbackWeb(callbackObj.toString())
            }
        }
        return true
    }

    class Params {
        var delayShow: String? = null
    }
}
