/*
 * Subscribes at startup to two named bus events that are delivered on the main thread, and turns
 * each event into navigation from the current top activity. The "show_safety_vercode_check" event
 * carries an AntiCheatValidateCheckTask.Model, which is handed to SafetyCodeActivity as a
 * serializable extra. The "show_intercept_vercode_check" event carries a router action string,
 * which may be rewritten and is then passed to RouterManager. Both handlers read
 * AppLike.topActivity when the event arrives, so an event that comes while there is no top
 * activity is dropped, not queued.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import android.content.Intent
import com.dortefen.bangjob.AppLike
import com.dortefen.bangjob.job.activity.SafetyCodeActivity
import com.dortefen.client.core.rx.`fun`.subscriber.SimpleSubscriber
import com.dortefen.client.core.rx.module.bus.RxBus
import com.dortefen.client.core.rx.module.bus.event.Event
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent
import com.dortefen.client.framework.jump.router.RouterManager
import com.dortefen.client.framework.protoconfig.module.router.RouterType
import com.dortefen.client.framework.rx.task.AntiCheatValidateCheckTask
import com.dortefen.hrg.zstartup.BaseInitTask
import java.io.Serializable

class InitRxEventTask() : BaseInitTask() {

    /**
     * Sets up both subscriptions and reports success with true. The Subscription objects returned
     * by subscribe are not kept.
     */
    override fun create(context: Context): Boolean {
        initRxEvent()
        return true
    }

    /**
     * 防刷串响应界面
     */
    private fun initRxEvent() {
        RxBus.getInstance().toObservableOnMain(
            "show_safety_vercode_check"
        )
            .subscribe(object : SimpleSubscriber<Event?>() {
                override fun onNext(event: Event?) {
                    super.onNext(event)
                    // Events that are not a SimpleEvent are ignored without any signal, and so are
                    // null payloads and payloads of any other type.
                    if (event is SimpleEvent<*>) {
                        if (((event as SimpleEvent<*>).attachObj != null
                                    && (event as SimpleEvent<*>).attachObj is AntiCheatValidateCheckTask.Model)
                        ) {
                            val model: AntiCheatValidateCheckTask.Model =
                                (event as SimpleEvent<*>).attachObj as AntiCheatValidateCheckTask.Model
                            if (AppLike.topActivity != null) {
                                val intent = Intent(AppLike.topActivity, SafetyCodeActivity::class.java)
                                // The cast to Serializable throws ClassCastException if the model
                                // does not implement it.
                                intent.putExtra("model", model as Serializable)
                                AppLike.topActivity.startActivity(intent)
                            }
                        }
                    }
                }
            })

        /**
         * 统一拦截页响应界面
         */
        RxBus.getInstance().toObservableOnMain(
            "show_intercept_vercode_check"
        ).subscribe(object : SimpleSubscriber<Event?>() {
            override fun onNext(event: Event?) {
                super.onNext(event)
                if (event is SimpleEvent<*>) {
                    // Nothing happens unless the payload is a non-null String and a top activity
                    // exists.
                    if (((event as SimpleEvent<*>).attachObj != null
                                && AppLike.topActivity != null)
                        && (event as SimpleEvent<*>).attachObj is String
                    ) {
                        var action: String = (event as SimpleEvent<*>).attachObj as String
                        // The match is case-sensitive, and every occurrence is replaced. For
                        // example, "bjob:newStaticWebPage?id=1" becomes
                        // "bjob:anti_craw_web_page?id=1" before routing.
                        if (action.indexOf("bjob:newStaticWebPage",0,false) >= 0) {
                            action = action.replace("bjob:newStaticWebPage", "bjob:anti_craw_web_page",false)
                        }
                        // The SUS_USER_CHALLENGE_JUMP type is passed with the action. How it is
                        // acted on depends on the type routers registered with RouterManager.
                        RouterManager.getInstance()
                            .handRouter(
                                AppLike.topActivity,
                                action,
                                RouterType.SUS_USER_CHALLENGE_JUMP
                            )
                    }
                }
            }
        })
    }

}
