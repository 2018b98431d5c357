package com.dortefen.zpb.settle.`in`.util

import com.dortefen.hrg.zrequest.exception.ServerApiException
import com.dortefen.zpb.platform.api.toast.ZPToast

/**
 * Tells the user why a request failed: the server's own message for a refused request, else a
 * general text.
 */
object NetUtils {
    private const val NET_ERROR_TIP = "网络不给力，请稍后重试"

    fun netErrorTip(throwable: Throwable?) = netErrorDefaultTip(throwable, NET_ERROR_TIP)

    fun netErrorDefaultTip(throwable: Throwable?, defaultTip: String) {
        // Only a refused request that has a non-empty server message shows that message with its
        // code. Other errors and null show defaultTip.
        if (throwable is ServerApiException && !throwable.message.isNullOrEmpty()) {
            ZPToast.netErrorTip(throwable.code, throwable.message)
        } else {
            ZPToast.showToast(defaultTip)
        }
    }
}
