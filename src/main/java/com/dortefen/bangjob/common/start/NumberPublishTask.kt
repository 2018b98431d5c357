/*
 * Initializes NumberPublishHelper and then ZPBStoreHelper, passing both the application from
 * ServiceProvider.getApplication, so ServiceProvider must already be able to supply it.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.job.publish.NumberPublishHelper
import com.dortefen.bangjob.job.publish.ZPBStoreHelper
import com.dortefen.hrg.zstartup.BaseInitTask
import com.dortefen.wand.spi.android.ServiceProvider

/**
 * 授权号发单配置
 */
class NumberPublishTask : BaseInitTask() {

    override fun create(context: Context): Boolean {
        NumberPublishHelper.init(ServiceProvider.getApplication())
        ZPBStoreHelper.init(ServiceProvider.getApplication())
        return true
    }
}
