/*
 * Initializes the IM SDK manager and then sets AppLike.hasInitIm. If init throws, the flag stays
 * unset.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.AppLike
import com.dortefen.bangjob.common.im.core.IMSDKMgr
import com.dortefen.hrg.zstartup.BaseInitTask

class IMTask : BaseInitTask() {

    override fun create(context: Context): Boolean {
        IMSDKMgr.getInstance().init()
        AppLike.hasInitIm = true
        return true
    }
}
