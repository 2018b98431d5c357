/*
 * Lazily created singleton, built through a holder object, that stores the IPrivacyAccessApi
 * passed to init for later reads through privacyAccessApi.
 */
package com.dortefen.sdk.privacy

/**
 * 隐私接口管理
 *
 */

class PrivateAccessApiManager private constructor() {
    companion object {
        /**
         * 获取接口实例
         *
         * @return 接口实例
         */
        val instance: PrivateAccessApiManager
            get() = Holder.instance
    }

    /**
     * 弹框、权限申请接口
     *
     * @return 接口
     */
    var privacyAccessApi: IPrivacyAccessApi? = null
        private set

    @Volatile
    private var isInit = false

    /**
     * 初始化操作
     *
     * @param isDebug          是否为 debug 模式下
     * @param privacyAccessApi 弹框、权限申请接口
     */
    fun init(isDebug: Boolean, privacyAccessApi: IPrivacyAccessApi?) {
        // A repeated init throws only in debug mode; in release, a later call replaces the stored
        // API.
        if (isDebug && isInit) {
            throw RuntimeException("Already called init!")
        }
        isInit = true
        this.privacyAccessApi = privacyAccessApi
    }

    private object Holder {
        val instance: PrivateAccessApiManager = PrivateAccessApiManager()
    }
}
