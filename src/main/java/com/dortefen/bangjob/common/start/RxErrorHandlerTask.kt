/*
 * Installs global error handlers for both RxJava 1 (rx.plugins) and RxJava 2
 * (io.reactivex.plugins) on a background task. In each library, errors that reach the handler are
 * logged with Logger.e and sent to ZCMCrashReport.
 */
package com.dortefen.bangjob.common.start

import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.framework.utils.ZCMCrashReport
import rx.plugins.RxJavaErrorHandler
import rx.plugins.RxJavaPlugins

/**
 * RxErrorHandler 注册
 */
class RxErrorHandlerTask : AbsAsyncTask() {

    private val errorHandler = object : RxJavaErrorHandler() {

        override fun handleError(e: Throwable) {
            super.handleError(e)
            Logger.e("TAG", "RxError-->$e")
            ZCMCrashReport.report(e)
        }
    }

    override fun doRun() {
        registerRxErrorHandler()
        registerRxErrorHandler2()
    }

    /**
     * 注册Rx全局错误处理
     */
    private fun registerRxErrorHandler() {
        // RxJava 1's RxJavaPlugins throws if an error handler is already registered. This try
        // block keeps that failure from stopping the task, and logs and reports it instead.
        try {
            RxJavaPlugins.getInstance().registerErrorHandler(errorHandler)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("TAG", e.toString())
            ZCMCrashReport.report(e)
        }
    }

    /**
     * 注册Rx全局错误处理
     */
    private fun registerRxErrorHandler2() {
        // RxJava 2's setErrorHandler replaces any previously set handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler {
            Logger.e("TAG", "RxError-->$it")
            ZCMCrashReport.report(it)
        }
    }

}
