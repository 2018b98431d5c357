/*
 * Startup task that initializes LoginHelper and then KickoutHelper, in that order, and returns
 * true.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.job.utils.KickoutHelper
import com.dortefen.client.framework.user.login.wuba.LoginHelper
import com.dortefen.hrg.zstartup.BaseInitTask

class LoginHelperTask : BaseInitTask() {
    override fun create(context: Context): Boolean {
        LoginHelper.init()
        KickoutHelper.init()
        return true
    }
}
