/*
 * Lets a web page subscribe to RxBus events by actionkey and receive their payloads through
 * callbackWeb. Each ADD call adds one main-thread subscription to mCompositeSubscription. A
 * lifecycle listener releases all of them together when the hosting activity is destroyed.
 * BFuseNotificationFunc posts the SimpleEvents that arrive here.
 */
package com.dortefen.client.framework.hybrid.protocol

import com.dortefen.client.core.rx.`fun`.subscriber.SimpleSubscriber
import com.dortefen.client.core.rx.module.bus.RxBus
import com.dortefen.client.core.rx.module.bus.event.Event
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.client.framework.hybrid.life.LifeType
import rx.Subscription
import rx.subscriptions.CompositeSubscription

class ObserverActionFunc(context: WebContext) : AbstractWebInvokeParser<ObserverActionFunc.Params>(context) {
    /**
     * Holds every subscription this instance creates so that they can be released together.
     */
    private val mCompositeSubscription = CompositeSubscription()

    /***
     * @description 方法类型
     */
    interface MethodType {
        // These are the values the page sends in method; invoke only acts on ADD.
        companion object {
            /***
             * @description 广播注册
             */
            const val ADD = "add"

            /***
             * @description 广播注销
             */
            const val REMOVE = "remove"

            /***
             * @description 广播注销 全部
             */
            const val REMOVE_ALL = "removeAll"
        }
    }

    override fun parse(json: String): Params? {
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    class Params {
        //方法
        var method: String? = null

        //广播名
        var actionkey: String? = null

        var cmdid: String? = null
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        if (data?.method.equals(MethodType.ADD)) {
            val subscription: Subscription = RxBus.getInstance()
                .toObservableOnMain(data?.actionkey).subscribe(object : SimpleSubscriber<Event>() {
                    override fun onNext(event: Event) {
                        super.onNext(event)
                        // Only SimpleEvent payloads reach the page: a String is sent unchanged,
                        // and anything else goes through JsonUtils.toJson first.
                        if (event is SimpleEvent<*>) {
                            val data = event.attachObj
                            if (data is String) {
                                callbackWeb(data)
                            } else {
                                callbackWeb(JsonUtils.toJson(data))
                            }
                        }
                    }

                })
            mCompositeSubscription.add(subscription)
        }
        // This listener is registered on every invoke, not only on ADD. Once the composite is
        // unsubscribed, RxJava immediately unsubscribes any subscription added to it afterwards.
        registerOnActivityLifeListener(context) { type: LifeType? ->
            if (type == LifeType.onDestroy) {
                mCompositeSubscription.unsubscribe()
            }
        }
        return true
    }
}
