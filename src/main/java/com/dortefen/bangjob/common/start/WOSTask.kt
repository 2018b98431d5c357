/*
 * Reads the WOS app id and the zlog and video bucket names from string resources, then passes them
 * with the App instance to WOSUtils.init. The false flag is passed as is. Missing resources would
 * fail at build time, since they are referenced through R.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.App
import com.dortefen.bangjob.R
import com.dortefen.client.framework.wos.WOSUtils
import com.dortefen.hrg.zstartup.BaseInitTask

class WOSTask : BaseInitTask() {

    override fun create(context: Context): Boolean {
        val appId = App.getApp().getString(R.string.wos_app_id_value)
        val zlogBucket = App.getApp().getString(R.string.wos_bucket_zlog_value)
        val videoBucket = App.getApp().getString(R.string.wos_bucket_video_value)
        WOSUtils.init(App.getApp(), false, appId, zlogBucket, videoBucket)
        return true
    }
}
