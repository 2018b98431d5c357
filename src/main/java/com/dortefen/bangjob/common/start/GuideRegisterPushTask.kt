/*
 * Records a running_but_not_register_or_login trace the first time the app goes to the background
 * while three conditions hold: the login page state is 0, the stored GUIDE_REGISTER_LOGIN_KEY flag
 * is false, and no trace has been sent yet in this run. A lifecycle callback counts activity
 * starts and stops. Equal counts right after a stop mean no activity is still started.
 */
package com.dortefen.bangjob.common.start

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.dortefen.bangjob.App
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.user.UserComponent
import com.dortefen.client.framework.utils.sp.SpManager
import com.dortefen.client.framework.zlog.page.PageInfo
import com.dortefen.hrg.zstartup.BaseInitTask

class GuideRegisterPushTask : BaseInitTask() {

    override fun create(context: Context): Boolean {
        checkGuideRegisterPush()
        return true
    }

    /**
     * Limits the trace to once per task instance. It is never reset, and this code never writes
     * GUIDE_REGISTER_LOGIN_KEY.
     */
    private var thisTurnIsPushed = false

    private fun checkGuideRegisterPush() {
        // 判断登陆页的存活状态 && 判断登陆页是否已经推送过消息 如果没有则进行消息推送
        (App.getApp()).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {
                startCount++
            }

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                onStop(activity)
            }

            private fun onStop(activity: Activity) {
                // Example: A starts (start 1), B starts (start 2), A stops (stop 1, no check),
                // then Home stops B (stop 2, equal to start 2), so the check runs with B as the
                // activity.
                stopCount++
                if (startCount == stopCount) {
                    // 切换到后台状态
                    Logger.td("TAG", "Application is in the background state")
                    val state = UserComponent.getLoginPageState()
                    Logger.td("TAG", "state: $state")
                    val isPushed = SpManager.getSP().getBoolean(
                        "GUIDE_REGISTER_LOGIN_KEY", false
                    )
                    Logger.td("TAG", "isPushed: $isPushed")
                    // All three conditions must hold. If any one fails, nothing is traced and
                    // thisTurnIsPushed stays false, so a later background moment can still trigger
                    // the trace.
                    if (state == 0 && !isPushed && !thisTurnIsPushed) {
                        ZCMTrace.trace(
                            PageInfo.get(activity),
                            "running_but_not_register_or_login"
                        )
                        thisTurnIsPushed = true
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
            var startCount = 0
            var stopCount = 0
        })
    }
}
