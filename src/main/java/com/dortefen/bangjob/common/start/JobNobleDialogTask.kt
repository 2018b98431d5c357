/*
 * Startup task whose create does no work and only reports success by returning true.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.hrg.zstartup.BaseInitTask

class JobNobleDialogTask : BaseInitTask() {
    override fun create(context: Context): Boolean {
        return true
    }
}
