/*
 * Answers the web page's query for the available bridge actions by sending back, as a JSON array,
 * every key registered in HybridMgr's parser map except its own zcm_alive_action_list entry.
 */
package com.dortefen.client.framework.hybrid.protocol

import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.HybridMgr
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import java.util.ArrayList

class AliveActionFunc(context: WebContext) : AbstractWebInvokeParser<AliveActionFunc.Params>(context) {
    override fun parse(json: String): Params {
        // The query takes no arguments, so the incoming JSON is ignored.
        return Params()
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {

        val actionName: MutableList<String> = ArrayList()
        val webInvokeParserHashMap = HybridMgr.getInstance().webInvokeParserHashMap

        val set = webInvokeParserHashMap.entries
        for ((key, _) in set) {
            //过滤掉当前的zcm_alive_action_list
            if (key == "zcm_alive_action_list") {
                continue
            }
            actionName.add(key)
        }


        // The list order follows the map's iteration order.
        callbackWeb(JsonUtils.toJson(actionName))
        return false
    }


    class Params
}
