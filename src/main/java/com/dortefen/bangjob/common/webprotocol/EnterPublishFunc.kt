/*
 * Opens the publish flow for a web page and waits for the publish to succeed. Params supplies an
 * openType switch and an optional category, which go into a Bundle handed to
 * NumberPublishHelper.startPublish. After starting the flow, it subscribes on the main thread to
 * the RxBus user_guide_publish_success event. It answers the page with an empty JSON object each
 * time that event carries an attachment.
 */
package com.dortefen.bangjob.common.webprotocol

import android.text.TextUtils
import android.os.Bundle
import com.dortefen.bangjob.job.publish.NumberPublishHelper
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.core.rx.`fun`.subscriber.SimpleSubscriber
import com.dortefen.client.core.rx.module.bus.RxBus
import com.dortefen.client.core.rx.module.bus.event.Event
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.base.RxActivity
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import org.json.JSONObject

class EnterPublishFunc(context: WebContext) : AbstractWebInvokeParser<EnterPublishFunc.Params>(context) {

    override fun parse(json: String): Params {
        Logger.d("EnterPublishFunc:" + json)
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        data?.run {
            val bundle = Bundle()
            // When showPubSuccess is false, openType is set to OPEN_TYPE_PUBLISH_NOBUSINESS; the
            // default true adds nothing.
            if (!showPubSuccess) {
                bundle.putString("openType", "OPEN_TYPE_PUBLISH_NOBUSINESS")
            }
            // cateId goes into the bundle only when it is non-empty.
            if (!TextUtils.isEmpty(cateId)) {
                bundle.putString("cateId", cateId)
            }

            NumberPublishHelper.startPublish(context.context, bundle)
            // Each invoke adds another subscription, so after two invokes one event makes two
            // replies.
            initRxEvent(context)
        }
        return true
    }

    private fun initRxEvent(context: WebContext) {
        // Only a SimpleEvent with a non-null attachObj triggers a reply; the attachment is logged,
        // not sent.
        val subscription = RxBus.getInstance().toObservableOnMain("user_guide_publish_success")
                .subscribe(object : SimpleSubscriber<Event>() {
                    override fun onNext(event: Event) {
                        super.onNext(event)
                        if (event is SimpleEvent<*>) {
                            if (event.attachObj != null) {
                                Logger.d("event:" + event.attachObj)
                                val jsonObject = JSONObject()
                                // The page always receives {} here, whatever the event held.
                                callbackWeb(jsonObject.toString())
                            }
                        }
                    }
                })
        // This checks context.activity, while startPublish above was given context.context.
        if (context.activity is RxActivity) {
            (context.activity as RxActivity).addSubscription(subscription)
        }
    }

    class Params {
        /**
         * Defaults to true, so a request without this key leaves openType unset.
         */
        var showPubSuccess = true
        var cateId: String? = null
    }
}
