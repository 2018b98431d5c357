/*
 * Startup task that initialises zlog through ZLogInitialiser.init and then always reports success.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.client.framework.zlog.ZLogInitialiser
import com.dortefen.hrg.zstartup.BaseInitTask

class ZLogTask : BaseInitTask() {
    override fun create(context: Context): Boolean {
        ZLogInitialiser.init()
        return true
    }
}
