/*
 * Initializes ZCMBusinessMgr with the App instance at startup, ignoring the passed context, and
 * returns true.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.App
import com.dortefen.bangjob.secret.ZCMBusinessMgr
import com.dortefen.hrg.zstartup.BaseInitTask

class ZCMBusinessMgrTask : BaseInitTask() {

    override fun create(context: Context): Boolean {
        ZCMBusinessMgr.init(App.getApp())
        return true
    }
}
