/*
 * Shows a native date-time picker for a web page. invoke acts only when the host is a
 * BaseActivity. It builds an initial display string from a four-element mList and opens
 * JobActionSheetTimePicker with a trace tied to the page. On confirm it parses the chosen text
 * against the current year. Nothing is sent back to the page, and invoke returns true whether or
 * not the picker is shown.
 */
package com.dortefen.bangjob.common.webprotocol

import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.JobActionSheetTimePicker
import com.dortefen.bangjob.job.utils.TimePickerTrace
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.base.BaseActivity
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class SelectDateViewFunc(context: WebContext) : AbstractWebInvokeParser<SelectDateViewFunc.Params>(context) {

    class Params {
        var mList: ArrayList<Any>? = null
    }

    override fun parse(json: String): Params {
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        data?.let {
            if (context.context is BaseActivity) {
                val c: Calendar = Calendar.getInstance()
                val year = c[Calendar.YEAR]
                val list = it.mList
                var firstTime = ""
                // The four entries fill month, day, hour and minute, e.g. [3, 15, 9, 30] gives
                // "3月15日9时30分"; any other size leaves firstTime empty.
                if (list != null && list.size == 4) {
                    firstTime = "${list[0]}月${list[1]}日${list[2]}时${list[3]}分"
                }
                val trace = TimePickerTrace((activity as BaseActivity).pageInfo())
                val pickerView = JobActionSheetTimePicker(activity, firstTime, trace)

                pickerView.setOnConfirmListener { _, s ->
                    val simpleDateFormat = SimpleDateFormat("yy年MM月dd日HH时mm分")
                    try {
                        // The current year and 年 are put before the picker text to match the
                        // yy年MM月dd日HH时mm分 pattern; a parse failure is only logged.
                        simpleDateFormat.parse("$year" + "年" + s)
                    } catch (e: Exception) {
                        Logger.e(e.toString())
                    }
                }
                pickerView.show()
            }
        }

        return true
    }
}
