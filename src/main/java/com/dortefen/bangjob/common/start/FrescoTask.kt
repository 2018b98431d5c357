/*
 * Builds the image pipeline config from FrescoConfigConstants for the App instance. It passes that
 * config to Fresco.initialize on the calling thread, so the config must be built first.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.dortefen.bangjob.App
import com.dortefen.client.framework.utils.FrescoConfigConstants
import com.dortefen.hrg.zstartup.BaseInitTask

class FrescoTask : BaseInitTask() {

    override fun create(context: Context): Boolean {
        val config = FrescoConfigConstants.getImagePipelineConfig(App.getApp())
        Fresco.initialize(App.getApp(), config)
        return true
    }

}
