/*
 * Calls AppLike.initBugly on the thread that calls create, then returns true.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.AppLike
import com.dortefen.hrg.zstartup.BaseInitTask

class BuglyTask : BaseInitTask() {

    override fun create(context: Context): Boolean {
        AppLike.getInstance().initBugly()
        return true
    }

}
