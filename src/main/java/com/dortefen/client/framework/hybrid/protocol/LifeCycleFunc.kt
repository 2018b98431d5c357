/*
 * Lets page script subscribe to native lifecycle events. The JSON argument is parsed into Params,
 * and its type decides which listener invoke registers. Matching events are then reported back to
 * the page through callbackWeb. Page show and disappear use the activity listener, the app's
 * active status uses the process lifecycle, and go-back is handed to the web view.
 */
package com.dortefen.client.framework.hybrid.protocol

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.client.framework.hybrid.life.LifeType

class LifeCycleFunc(context: WebContext) : AbstractWebInvokeParser<LifeCycleFunc.Params>(context) {

    interface LifeCallbackType {
        companion object {
            /***
             * @description 页面消失
             */
            const val PAGE_DISAPPEAR = "pagedisappear"

            /***
             * @description 页面显示
             */
            const val PAGE_SHOW = "pageshow"

            /***
             * @description 返回事件
             */
            const val GO_BACK = "goback"

            /***
             * @description 应用状态
             */
            const val APPLICATION_ACTIVESTATUS = "applicationActiveStatus"

            const val APPLICATION_WILL_RESIGN_ACTIVE = "applicationWillResignActive"

            const val APPLICATION_DIDBECOME_ACTIVE = "applicationDidBecomeActive"
        }
    }

    /**
     * Only the type field of the parsed JSON is read afterwards.
     */
    override fun parse(json: String): Params {
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    class Params {
        var type: String? = null
    }

    /**
     * Returns true on every path, including null data, an empty type, and an unknown type that
     * matches no branch.
     */
    override fun invoke(context: WebContext, data: Params?): Boolean {
        //注册相应
        if (data == null || TextUtils.isEmpty(data.type)) {
            return true
        }
        when (data.type) {
            LifeCallbackType.PAGE_DISAPPEAR -> {
                // Only the onPause LifeType answers the page, with an empty string; every other
                // value is ignored.
                registerOnActivityLifeListener(context) { type: LifeType? ->
                    if (type == LifeType.onPause) {
                        callbackWeb("")
                    }
                }
            }
            LifeCallbackType.APPLICATION_ACTIVESTATUS -> {
                // The observer watches the whole process, so it fires when the app as a whole
                // resumes or pauses, not just this page. Resume reports
                // applicationDidBecomeActive, and pause reports applicationWillResignActive.
                ProcessLifecycleOwner.get()
                    .lifecycle
                    .addObserver(object : LifecycleObserver {
                        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                        private fun onResume() {
                            callbackWeb(LifeCallbackType.APPLICATION_DIDBECOME_ACTIVE)
                        }

                        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                        private fun onPause() {
                            callbackWeb(LifeCallbackType.APPLICATION_WILL_RESIGN_ACTIVE)
                        }
                    })
            }
            LifeCallbackType.GO_BACK -> {
                // The back event is registered on the web view under this session id, so no
                // callback is sent from here.
                context.webView.addResidentEventCallBack("new_back_event", context.sessionId)
            }
            LifeCallbackType.PAGE_SHOW -> {
                // Mirrors the page-disappear branch, but answers on onResume.
                registerOnActivityLifeListener(context) { type: LifeType? ->
                    if (type == LifeType.onResume) {
                        callbackWeb("")
                    }
                }
            }
        }
        return true
    }
}
