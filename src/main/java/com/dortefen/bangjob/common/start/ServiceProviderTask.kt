/*
 * Startup task that calls ServiceProvider.onCreate. NumberPublishTask and OfflineWebclientTask
 * later obtain the application through ServiceProvider.getApplication.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.hrg.zstartup.BaseInitTask
import com.dortefen.wand.spi.android.ServiceProvider

class ServiceProviderTask : BaseInitTask() {
    override fun create(context: Context): Boolean {
        ServiceProvider.onCreate()
        return true
    }
 }
