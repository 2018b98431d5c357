package com.dortefen.loginsdk.data

import android.content.Context
import com.dortefen.loginsdk.external.LoginSdk
import com.dortefen.loginsdk.login.LoginSettings

/**
 * The application context and the LoginConfig that LoginSdk.register was given, for the SDK's
 * services and pages; the context is the one register stores in LoginSettings.
 */
object AppContextHolder {
    /** Bizpaths of the SaaS accounts whose tickets SaasTicketManager hands out. */
    const val SAAS_BIZ_PATH = "saas"

    /**
     * Null until setLoginConfig is called; getLoginConfig returns it as stored.
     */
    private var loginConfig: LoginSdk.LoginConfig? = null

    /** True while the app runs in guest mode: the SDK then starts no third-party SDK. */
    @JvmStatic
    var guestMode = false

    /**
     * All three getters read the same LoginSettings.appContext; they differ only in name and in
     * nullability.
     */
    val context: Context?
        get() = LoginSettings.appContext

    val appContext: Context?
        get() = LoginSettings.appContext

    /**
     * Unlike the two above, this one has a non-null type and still reads the same LoginSettings
     * value.
     */
    val applicationContext: Context
        get() = LoginSettings.appContext

    @JvmStatic
    fun getLoginConfig(): LoginSdk.LoginConfig? = loginConfig

    @JvmStatic
    fun setLoginConfig(config: LoginSdk.LoginConfig?) {
        loginConfig = config
    }

    @JvmStatic
    fun isGuestMode(): Boolean = guestMode

    /** The app's switch for the third-party (social) login entrance, LoginConfig.setThirdLoginViewIsShow. */
    @JvmStatic
    fun isSocialLoginEnabled(): Boolean = LoginSettings.sdkEnabled
}
