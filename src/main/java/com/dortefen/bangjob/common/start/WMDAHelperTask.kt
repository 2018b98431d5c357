/*
 * Startup task that calls WMDAHelper.initWMDA and reports success by returning true.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.common.wmda.WMDAHelper
import com.dortefen.hrg.zstartup.BaseInitTask

class WMDAHelperTask : BaseInitTask() {
    override fun create(context: Context): Boolean {
        WMDAHelper.initWMDA()
        return true
    }
}
