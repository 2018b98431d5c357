/*
 * Registers the activity lifecycle callbacks held by AppLike.appLike on the App instance during
 * startup, then reports success.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.App
import com.dortefen.bangjob.AppLike
import com.dortefen.hrg.zstartup.BaseInitTask

/**
 * 生命周期
 */
class LifecyclerTask : BaseInitTask() {

    override fun create(context: Context): Boolean {
        App.getApp().registerActivityLifecycleCallbacks(AppLike.appLike.activityLifecycleCallbacks)
        return true
    }
}
