/*
 * Relays a broadcast from the web page into the app's RxBus as a SimpleEvent keyed by actionkey,
 * with data as its payload; ObserverActionFunc subscribes on RxBus by actionkey and forwards such
 * payloads to web callbacks.
 */
package com.dortefen.client.framework.hybrid.protocol

import com.google.gson.JsonObject
import com.dortefen.client.core.rx.module.bus.RxBus
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext

/***
 * @description 广播事件
 */
class BFuseNotificationFunc(context: WebContext) : AbstractWebInvokeParser<BFuseNotificationFunc.Params>(context) {
    override fun parse(json: String): Params {
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {

        if (data != null) {
            RxBus.getInstance().postEvent(SimpleEvent<Any?>(data.actionkey, data.data))
        }
        // Null params are dropped without notice, and no callback is sent.
        return true
    }


    class Params {
        var actionkey: String? = null
        var data: JsonObject? = null
    }
}
