/*
 * Registers three type routers on the shared RouterManager at startup: ServiceHandleRouter,
 * SimplePageHandleRouter and NotFormatHandlerRouter, in that order. The intercept event handler in
 * InitRxEventTask routes through this same RouterManager instance.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.common.router.typerouter.NotFormatHandlerRouter
import com.dortefen.bangjob.common.router.typerouter.ServiceHandleRouter
import com.dortefen.bangjob.common.router.typerouter.SimplePageHandleRouter
import com.dortefen.client.framework.jump.router.RouterManager
import com.dortefen.hrg.zstartup.BaseInitTask

class RouterManagerTask : BaseInitTask() {

    override fun create(context: Context): Boolean {
        RouterManager.getInstance().registTypeRouter(ServiceHandleRouter())
        RouterManager.getInstance().registTypeRouter(SimplePageHandleRouter())
        RouterManager.getInstance().registTypeRouter(NotFormatHandlerRouter())
        return true
    }
}
