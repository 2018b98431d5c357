/*
 * Runs DockerInitialiser.init with the App instance on the calling thread, ignoring the passed
 * Context, and reports success.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.App
import com.dortefen.bangjob.DockerInitialiser
import com.dortefen.hrg.zstartup.BaseInitTask

class DockerInitialiserTask : BaseInitTask() {

    override fun create(context: Context): Boolean {
        DockerInitialiser.init(App.getApp())
        return true
    }
}
