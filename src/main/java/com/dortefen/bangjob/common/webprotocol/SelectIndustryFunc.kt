/*
 * Connects a web page's request to pick industries to the native industry picker dialog and sends
 * the saved choices back. parse turns the request JSON into a Params whose list holds each
 * "currentSelect" entry as an IndustryItem already marked selected. invoke hands that list to
 * SettleInHelper.showIndustryPickerDialog. When the user saves, onSave encodes each chosen item's
 * id and name into a "list" array and returns it through callbackWeb. onSelectItem is empty, so
 * the page only hears back on save.
 */
package com.dortefen.bangjob.common.webprotocol

import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.zpb.settle.`in`.helper.SettleInHelper
import com.dortefen.zpb.settle.`in`.userguide.industry.bean.IndustryItem
import com.dortefen.zpb.settle.`in`.userguide.industry.inter.IIndustrySelect
import org.json.JSONArray
import org.json.JSONObject

class SelectIndustryFunc(context: WebContext) : AbstractWebInvokeParser<SelectIndustryFunc.Params>(context) {
    override fun parse(json: String): Params {
        Logger.d("SelectIndustryFunc:$json")
        // JSONObject(json) throws JSONException if the text is not a JSON object, and parse does
        // not catch it.
        val jsonO = JSONObject(json)
        val jsonArray = jsonO.optJSONArray("currentSelect")
        val list = ArrayList<IndustryItem>()
        // optJSONArray returns null when "currentSelect" is absent or not an array, so this loop
        // then runs zero times, yielding an empty list.
        for (i in 0 until (jsonArray?.length() ?: 0)) {
            val item = IndustryItem()
            val jsonObject: JSONObject = jsonArray.optJSONObject(i)
            val name = jsonObject.optString("name")
            val id = jsonObject.optString("id")
            item.name = name
            item.id = id
            // Each preset entry is flagged selected so the picker opens with the page's current
            // choices already ticked.
            item.isSelected = true
            list.add(item)
        }
        val params = Params()
        params.list = list
        return params
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        Logger.d("SelectIndustryFunc", "$data")
        if (data != null) {
            // The activity is cast to FragmentActivity, so a host activity of any other type makes
            // this throw ClassCastException before the dialog shows.
            SettleInHelper.showIndustryPickerDialog(context.activity as androidx.fragment.app.FragmentActivity, data.list, object : IIndustrySelect {
                override fun onSelectItem(item: IndustryItem) {}

                override fun onSave(industries: ArrayList<IndustryItem>) {
                    val result = JSONObject()
                    if (industries != null) {
                        val jsonArray = JSONArray()
                        for (industry in industries) {
                            val obj = JSONObject()
                            obj.put("id", industry!!.id)
                            obj.put("name", industry.name)
                            jsonArray.put(obj)
                        }
                        result.put("list", jsonArray)
                    }
                    // For two saved items the page receives
                    // {"list":[{"id":"1","name":"A"},{"id":"2","name":"B"}]}, with the items in
                    // the order onSave lists them.
                    callbackWeb(result.toString())
                }
            })
        }
        // This returns true even when data is null, in which case no dialog opens and no callback
        // is sent.
        return true
    }

    class Params {
        var list: List<IndustryItem>? = null
        override fun toString(): String {
            return "Params(list=$list)"
        }
    }
}
