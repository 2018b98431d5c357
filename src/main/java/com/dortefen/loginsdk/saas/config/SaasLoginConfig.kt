/*
 * Holds the SaaS login app and product ids, and whether the SDK's own UI is used.
 */
package com.dortefen.loginsdk.saas.config

import android.text.TextUtils

class SaasLoginConfig {
    var appId: String? = null

    var productId: String? = null

    //是否使用SDK的ui
    var isUseUi = true

    /**
     * 合法的配置
     */
    fun isAvailable(): Boolean {
        return !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(appId)
    }
}
