/*
 * Initializes Sauron with a user id, the fixed "SAURON_APP_ID" string and the OAID from
 * MiitManager. The user id comes from LoginClient first. If that is null or empty, it falls back
 * to User's uid converted to a string.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import android.text.TextUtils
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.framework.miit.MiitManager
import com.dortefen.client.framework.user.User
import com.dortefen.hrg.zstartup.BaseInitTask
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.xxzl.sauron.Sauron

/**
 * 闪盾初始化
 */
class SauronTask : BaseInitTask() {
    override fun create(context: Context): Boolean {
        var uid = LoginClient.getUserID()

        if (TextUtils.isEmpty(uid)) {
            uid = User.getInstance().uid.toString()
        }

        Sauron.getInstance().init(uid, "SAURON_APP_ID", MiitManager.getInstance().oaid)

        // Logs the uid that was finally passed to Sauron.
        Logger.td("TAG", "Sauron uid:$uid")

        return true
    }

}
