/*
 * Connects a web request to the company staff-scale picker. parse wraps the request's "name" and
 * "id" into a JobStaffScaleItemVo held by Params, putting the name in its data field. invoke
 * passes that item to SettleInHelper.showCompanyScaleDialog as the preselection and returns the
 * chosen item to the page as {"id","name"}.
 */
package com.dortefen.bangjob.common.webprotocol

import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.zpb.settle.`in`.helper.SettleInHelper
import com.dortefen.zpb.settle.`in`.userguide.staffscale.bean.JobStaffScaleItemVo
import org.json.JSONObject

class SelectStaffScaleFunc(context: WebContext) : AbstractWebInvokeParser<SelectStaffScaleFunc.Params>(context) {
    override fun parse(json: String): Params {
        Logger.d("SelectStaffScaleFunc:$json")
        // Malformed JSON makes JSONObject throw, and parse does not catch it. Missing keys become
        // "" through optString.
        val jsonObject = JSONObject(json)
        val select = JobStaffScaleItemVo()
        select.data = jsonObject.optString("name")
        select.setId(jsonObject.optString("id"))
        val params = Params()
        params.select = select
        return params
    }

    override fun invoke(
        context: WebContext,
        data: Params?
    ): Boolean {
        Logger.d("SelectStaffScaleFunc", "$data")
        if (data != null) {
            SettleInHelper.showCompanyScaleDialog(
                context.activity as androidx.fragment.app.FragmentActivity,
                data.select) { select ->
                val obj = JSONObject()
                // If select is null, both safe calls yield null. JSONObject.put with a null value
                // removes the key, so the page then receives "{}".
                obj.put("id", select?.getId())
                obj.put("name", select?.getData())
                callbackWeb(obj.toString())
            }
        }
        return true
    }

    class Params {
        var select: JobStaffScaleItemVo? = null
        override fun toString(): String {
            return "Params(select=$select)"
        }
    }
}
