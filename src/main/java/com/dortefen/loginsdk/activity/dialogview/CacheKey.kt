package com.dortefen.loginsdk.activity.dialogview

/**
 * Keys of the login pages that LoginViewController builds and caches, one for each page kind.
 */
object CacheKey {
    /**
     * Each key must stay distinct; two page kinds sharing a key would share one cached page.
     */
    const val CACHE_KEY_PHONE_VIEW = "cache_key_phone_view"
    const val CACHE_KEY_ACCOUNT_VIEW = "cache_key_account_view"
    const val CACHE_KEY_GATEWAY_VIEW = "cache_key_gateway_view"
    const val CACHE_KEY_BIOMETRIC_VIEW = "cache_key_biometric_view"
}
