/*
 * Initializes ARouter with the instance from App.getApp rather than the Context passed to create,
 * then reports success.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dortefen.bangjob.App
import com.dortefen.hrg.zstartup.BaseInitTask

class ARouterTask : BaseInitTask() {

    override fun create(context: Context): Boolean {

        ARouter.init(App.getApp())
        return true
    }
}
