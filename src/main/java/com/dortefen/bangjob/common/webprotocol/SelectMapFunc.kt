/*
 * Lets a web page open the native area editor at a given position and receive its result. parse
 * fills Params from the request JSON through JsonUtils. invoke passes only businessLatitude and
 * businessLongitude to SettleInHelper.startAreaEditActivity, as strings that may be null. Whatever
 * JSON string the editor hands back is forwarded to callbackWeb unchanged.
 */
package com.dortefen.bangjob.common.webprotocol

import android.content.Context
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.zpb.settle.`in`.helper.SettleInHelper

class SelectMapFunc(context: WebContext) : AbstractWebInvokeParser<SelectMapFunc.Params>(context) {
    override fun parse(json: String): Params {
        Logger.d("SelectMapFunc:$json")
        return JsonUtils.getDataFromJson(
            json,
            Params::class.java
        ) as Params
    }

    override fun invoke(
        context: WebContext,
        data: Params?
    ): Boolean {
        Logger.d("SelectMapFunc:$data")
        if (data != null) {
            SettleInHelper.startAreaEditActivity(
                context.activity as Context?,
                data.businessLatitude,
                data.businessLongitude
            ) { json -> callbackWeb(json) }
        }
        return true
    }

    /**
     * The city, area and business id/name fields are filled by parse but not read by invoke.
     */
    class Params {
        var cityId: String? = null
        var cityName: String? = null
        var areaId: String? = null
        var areaName: String? = null
        var businessId: String? = null
        var businessName: String? = null

        //纬度
        var businessLatitude: String? = null

        //经度
        var businessLongitude: String? = null
    }
}
