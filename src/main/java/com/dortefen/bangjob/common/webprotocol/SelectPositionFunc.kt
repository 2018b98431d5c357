/*
 * Connects a web page's city, area and business picker request to the native city picker dialog.
 * parse reads the request fields into a JobAreaVo and converts the three id strings to Int. invoke
 * opens SettleInHelper.showCityPickerDialog with that object as the starting selection. When the
 * user picks, onSelected writes the values back under the page's key names: areaId and areaName
 * come from dispLocalId and dispLocalName, and businessId and businessName from bussId and
 * bussName. It also adds address and addressId, which the request never carries.
 */
package com.dortefen.bangjob.common.webprotocol

import android.text.TextUtils
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.zpb.settle.`in`.helper.SettleInHelper
import com.dortefen.zpb.settle.`in`.userguide.selectcity.bean.JobAreaVo
import com.dortefen.zpb.settle.`in`.userguide.selectcity.view.SelectCityDialog
import org.json.JSONObject

class SelectPositionFunc(context: WebContext) : AbstractWebInvokeParser<JobAreaVo>(context) {
    override fun parse(json: String): JobAreaVo {
        Logger.d("SelectPositionFunc:$json")
        val jobAreaVo = JobAreaVo()
        // An empty request skips parsing and returns a blank JobAreaVo, so the picker still opens
        // with no preselection.
        if (!TextUtils.isEmpty(json)) {
            // All fields are parsed in one try, so the first failure stops the rest. optString
            // gives "" for a missing key, and "".toInt() throws NumberFormatException. With no
            // "areaId", for example, cityId and cityName are set, but the area, business and
            // coordinates stay at JobAreaVo defaults. Malformed JSON fails at once and leaves the
            // object blank. The exception is caught and dropped without logging.
            try {
                val jsonObject = JSONObject(json)
                val cityId = jsonObject.optString("cityId")
                jobAreaVo.cityId = cityId.toInt()
                val cityName = jsonObject.optString("cityName")
                jobAreaVo.cityName = cityName
                val areaId = jsonObject.optString("areaId")
                jobAreaVo.dispLocalId = areaId.toInt()
                val areaName = jsonObject.optString("areaName")
                jobAreaVo.dispLocalName = areaName
                val businessId = jsonObject.optString("businessId")
                jobAreaVo.bussId = businessId.toInt()
                val businessName = jsonObject.optString("businessName")
                jobAreaVo.bussName = businessName
                val businessLatitude = jsonObject.optString("businessLatitude")
                jobAreaVo.latitude = businessLatitude
                val businessLongitude = jsonObject.optString("businessLongitude")
                jobAreaVo.longitude = businessLongitude
            } catch (e: Exception) {
            }
        }
        return jobAreaVo
    }

    override fun invoke(
        context: WebContext,
        data: JobAreaVo?
    ): Boolean {
        Logger.d("SelectPositionFunc:$data")
        if (data != null) {
            SettleInHelper.showCityPickerDialog(
                context.activity as androidx.fragment.app.FragmentActivity,
                data,
                object : SelectCityDialog.CitySelectionListener {
                    override fun onSelected(jobAreaVo: JobAreaVo) {
                        val callbackObj = JSONObject()
                        callbackObj.put("cityId", jobAreaVo.cityId)
                        callbackObj.put("cityName", jobAreaVo.cityName)
                        callbackObj.put("areaId", jobAreaVo.dispLocalId)
                        callbackObj.put("areaName", jobAreaVo.dispLocalName)
                        callbackObj.put("businessLongitude", jobAreaVo.longitude)
                        callbackObj.put("businessLatitude", jobAreaVo.latitude)
                        callbackObj.put("address", jobAreaVo.address)
                        callbackObj.put("addressId", jobAreaVo.addressId)
                        callbackObj.put("businessId", jobAreaVo.bussId)
                        callbackObj.put("businessName", jobAreaVo.bussName)
                        callbackWeb(callbackObj.toString())
                    }
                })
        }
        return true
    }
}
