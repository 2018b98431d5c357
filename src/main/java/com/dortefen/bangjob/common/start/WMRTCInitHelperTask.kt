/*
 * Initializes WMRTCInitHelper with the App instance at startup. The context parameter of create is
 * not used.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.android.wmrtckit.common.WMRTCInitHelper
import com.dortefen.bangjob.App
import com.dortefen.hrg.zstartup.BaseInitTask

class WMRTCInitHelperTask : BaseInitTask() {
    override fun create(context: Context): Boolean {
        WMRTCInitHelper.init(App.getApp())
        return true
    }
}
