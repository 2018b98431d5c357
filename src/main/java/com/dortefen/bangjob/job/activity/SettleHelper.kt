/*
 * Clears the WebView's saved state for the given activity, then runs SettleAuthTask and, if it
 * returns a redirect URL, routes the user to it as a scheme. The clearing calls are all issued
 * before the task starts. The task's subscription is handed to the activity through
 * addSubscription and is not kept here.
 */
package com.dortefen.bangjob.job.activity

import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage

import com.dortefen.bangjob.job.task.SettleAuthTask
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.core.rx.`fun`.subscriber.SimpleSubscriber
import com.dortefen.client.framework.base.RxActivity
import com.dortefen.client.framework.jump.router.RouterManager
import com.dortefen.client.framework.protoconfig.module.router.RouterType

class SettleHelper {
    companion object {
        fun auth(context: RxActivity) {
            // The Boolean result is ignored, so a missing database file does not stop the flow.
            context.deleteDatabase("webview.db")
            context.deleteDatabase("webviewCache.db")

            CookieSyncManager.createInstance(context)
            // The null callback means completion of the removal is not awaited; flush then asks
            // the cookie store to persist its current state.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            WebStorage.getInstance().deleteAllData()
            context.addSubscription(SettleAuthTask()
                .exeForObservable().subscribe(object :
                    SimpleSubscriber<SettleAuthTask.Result?>() {
                    // A failed task is only logged, and no navigation happens.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        Logger.d("SettleHelper", "onError:$e")
                    }

                    override fun onNext(result: SettleAuthTask.Result?) {
                        super.onNext(result)
                        Logger.d("SettleHelper", result.toString())
                        // A null result, or a null or empty redirectUrl (TextUtils.isEmpty treats
                        // both as empty), ends the flow after logging.
                        if (result != null &&
                            !TextUtils.isEmpty(result.redirectUrl)
                        ) {
                            RouterManager.getInstance()
                                .handRouter(context, result.redirectUrl, RouterType.SCHEME)
                        }
                    }
                })
            )
        }
    }
}
