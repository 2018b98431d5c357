package com.dortefen.zpb.settle.`in`.util

import com.dortefen.hrg.utils.log.Logger

/**
 * The settle-in module's log, written through the platform's Logger.
 */
object JobLogger {
    private const val TAG = "ZpbSettleIn"

    fun d(msg: String?) = Logger.d(TAG, msg)

    /**
     * These overloads take the caller's tag, not the module's.
     */
    fun d(tag: String?, msg: String?) = Logger.d(tag, msg)

    fun info(tag: String?, msg: String?) = Logger.i(tag, msg)

    fun error(tag: String?, msg: String?) = Logger.e(tag, msg)

    /**
     * A null throwable is dropped without logging.
     */
    fun e(throwable: Throwable?) {
        if (throwable != null) Logger.e(throwable)
    }
}
