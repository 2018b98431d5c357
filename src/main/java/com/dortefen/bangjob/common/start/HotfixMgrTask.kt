/*
 * Initializes the HotfixMgr singleton with AppLike.appLike on the calling thread and returns true.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.AppLike
import com.dortefen.bangjob.hotfix.core.HotfixMgr
import com.dortefen.hrg.zstartup.BaseInitTask

class HotfixMgrTask : BaseInitTask() {

    override fun create(context: Context): Boolean {

        HotfixMgr.instance().init(AppLike.appLike)
        return true
    }

}
