/*
 * Chooses which login page appears inside a LoginDialogParentView hosted by an Activity, and swaps
 * pages when asked. It keeps one BaseLoginView per page kind in a cache. createView has to run
 * first: it stores the Request, builds the parent view, picks the first page from the request's
 * operate value and attaches the close and third-party click handlers. Later switch calls and page
 * callbacks all go through getCurrentLoginView. That method creates a page on first use, records
 * it as the current page under a reserved key and shows or hides the third-party entry. onDestroy
 * releases the cached pages and empties the cache.
 */
package com.dortefen.loginsdk.activity.dialogview

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dortefen.loginsdk.external.Request
import com.dortefen.loginsdk.internal.FeatureSwitch
import com.dortefen.loginsdk.internal.gateway.GatewayManager
import com.dortefen.loginsdk.report.LoginReport

/**
 * Implements both callback interfaces so the pages (through mIDialogLoginAction) and the parent
 * view (through onIThirdLoginClick) call back into this one controller.
 */
class LoginViewController(private val mActivity: Activity): IDialogLoginAction, IThirdLoginClick {

    /**
     * Stays null if the Activity was already finishing when createView ran; every later use is a
     * safe call, so in that case they do nothing.
     */
    private var loginDialogParentView: LoginDialogParentView? = null
    /**
     * Set only in createView, just before checkInstallParentView reads it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mRequest: Request
    /**
     * Holds one entry per CacheKey page kind, plus a CACHE_KEY_CURRENT_VIEW entry that points at
     * one of those same page objects.
     */
    private val loginViewCacheMap: MutableMap<String, BaseLoginView> = LinkedHashMap()

    companion object {
        // Reserved map key under which getCurrentLoginView stores the page it last returned;
        // onExitLoginProcess and onThirdLogin read it.
        const val CACHE_KEY_CURRENT_VIEW = "cache_key_current_view"
    }

    /**
     * Builds the parent view only once; repeated createView calls reuse it, and nothing is built
     * while the Activity is finishing.
     */
    private fun checkInstallParentView() {
        if (loginDialogParentView == null) {
            if (mActivity.isFinishing) {
                return
            }
            loginDialogParentView = LoginDialogParentView(mRequest, mActivity)
        }
    }

    /**
     * Used for operate value 1. It tries biometric first when FeatureSwitch 44 is enabled, then
     * gateway when GatewayManager.canGatewayLogin() is true, and otherwise phone, and returns the
     * chosen key paired with its view.
     */
    private fun createDefaultLoginView(): Pair<String?, View?> {
        /**
         * 生物识别优先
         */
        if(FeatureSwitch.isEnabled(44) ) {
            return Pair(CacheKey.CACHE_KEY_BIOMETRIC_VIEW, getCurrentLoginView(CacheKey.CACHE_KEY_BIOMETRIC_VIEW))
        }
        if (GatewayManager.canGatewayLogin()) {
            return Pair(CacheKey.CACHE_KEY_GATEWAY_VIEW, getCurrentLoginView(CacheKey.CACHE_KEY_GATEWAY_VIEW))
        }
        return Pair(CacheKey.CACHE_KEY_PHONE_VIEW, getCurrentLoginView(CacheKey.CACHE_KEY_PHONE_VIEW))
    }

    /**
     * Returns null for an empty key. For a known key with no cached page, it creates the page,
     * sets mIDialogLoginAction to this and caches it. It then returns the cached page's loginView
     * and marks that page current. An unknown key creates nothing and returns null.
     */
    private fun getCurrentLoginView(cacheLoginKey: String): View? {
        if (TextUtils.isEmpty(cacheLoginKey)) {
            return null
        }
        var loginView: View? = null
        // Creation happens only on the first request for each kind; for example, a second
        // switchPhoneLogin skips this block and reuses the cached PhoneLoginView.
        if (loginViewCacheMap[cacheLoginKey] == null) {
            when(cacheLoginKey) {
                CacheKey.CACHE_KEY_PHONE_VIEW -> {
                    val phoneLoginView = PhoneLoginView(mActivity)
                    phoneLoginView.mIDialogLoginAction = this
                    loginViewCacheMap[CacheKey.CACHE_KEY_PHONE_VIEW] = phoneLoginView
                    loginView = phoneLoginView.createView()
                }
                CacheKey.CACHE_KEY_ACCOUNT_VIEW -> {
                    val accountLoginView = AccountLoginView(mActivity)
                    accountLoginView.mIDialogLoginAction = this
                    loginViewCacheMap[CacheKey.CACHE_KEY_ACCOUNT_VIEW] = accountLoginView
                    loginView = accountLoginView.createView()
                }
                CacheKey.CACHE_KEY_GATEWAY_VIEW -> {
                    val gatewayLoginView = GatewayLoginView(mActivity)
                    gatewayLoginView.mIDialogLoginAction = this
                    loginViewCacheMap[CacheKey.CACHE_KEY_GATEWAY_VIEW] = gatewayLoginView
                    loginView = gatewayLoginView.createView()
                }
                CacheKey.CACHE_KEY_BIOMETRIC_VIEW -> {
                    val biometricLoginView = BiometricLoginView(mActivity)
                    biometricLoginView.mIDialogLoginAction = this
                    loginViewCacheMap[CacheKey.CACHE_KEY_BIOMETRIC_VIEW] = biometricLoginView
                    loginView = biometricLoginView.createView()
                }
                else -> {
                }
            }
        }
        // Read the cache again so first and repeat calls take the same path; the page's loginView
        // property overrides the value createView returned.
        val baseLoginView = loginViewCacheMap[cacheLoginKey]
        if (baseLoginView != null) {
            // 设置当前正在显示的登录页
            loginViewCacheMap[CACHE_KEY_CURRENT_VIEW] = baseLoginView
            loginView = baseLoginView.loginView
        }
        if (cacheLoginKey == CacheKey.CACHE_KEY_BIOMETRIC_VIEW || cacheLoginKey == CacheKey.CACHE_KEY_GATEWAY_VIEW) {
            // 生物识别和一键登录不展示第三方登录入口
            loginDialogParentView?.setIsThirdLoginShow(false)
        } else {
            // Every other key, including an unknown one that produced no page, turns the
            // third-party entry back on.
            loginDialogParentView?.setIsThirdLoginShow(true)
        }
        return loginView
    }

    /**
     * Returns the parent view with the chosen page set in it, or null. For example, operate 33
     * while gateway login is unavailable falls back to the phone page.
     */
    fun createView(request: Request): View? {
        this.mRequest = request
        checkInstallParentView()
        // Null when checkInstallParentView skipped building the parent because the Activity was
        // finishing.
        var view = loginDialogParentView?.createView()
        val operate = mRequest.operate
        // 根据请求类型选择首个展示的登录页
        val createViewPair = when (operate) {
            1 -> createDefaultLoginView()
            21 -> Pair(CacheKey.CACHE_KEY_PHONE_VIEW, getCurrentLoginView(CacheKey.CACHE_KEY_PHONE_VIEW))
            35 -> Pair(CacheKey.CACHE_KEY_ACCOUNT_VIEW, getCurrentLoginView(CacheKey.CACHE_KEY_ACCOUNT_VIEW))
            33 -> {
                if (GatewayManager.canGatewayLogin()) {
                    Pair(CacheKey.CACHE_KEY_GATEWAY_VIEW, getCurrentLoginView(CacheKey.CACHE_KEY_GATEWAY_VIEW))
                } else {
                    Pair(CacheKey.CACHE_KEY_PHONE_VIEW, getCurrentLoginView(CacheKey.CACHE_KEY_PHONE_VIEW))
                }
            }
            44 -> Pair(CacheKey.CACHE_KEY_BIOMETRIC_VIEW, getCurrentLoginView(CacheKey.CACHE_KEY_BIOMETRIC_VIEW))
            else -> Pair("", null)
        }
        // When there is a page but no parent view, nothing is attached and null is returned. When
        // there is no page, the parent view is dropped so the caller receives null.
        if (createViewPair.second != null) {
            if (view != null) {
                loginDialogParentView?.setLoginView(createViewPair.second, createViewPair.first)
                loginDialogParentView?.onIThirdLoginClick = this
                // Closing tells the current page the flow was exited, then finishes the Activity
                // unless it is already finishing.
                loginDialogParentView?.onCloseOnClickListener = View.OnClickListener {
                    onExitLoginProcess()
                    if (!mActivity.isFinishing) {
                        mActivity.finish()
                    }
                }
            }
        } else {
            view = null
        }
        return view
    }

    /**
     * 释放页面
     */
    fun onDestroy() {
        // Calls release on every map entry; afterwards the cache is empty, so a later switch call
        // would create fresh pages.
        val iterator: Iterator<Map.Entry<String, BaseLoginView>> = loginViewCacheMap.entries.iterator()
        while (iterator.hasNext()) {
            val (_, value) = iterator.next()
            value.release()
        }
        loginViewCacheMap.clear()
    }

    /**
     * Forwards only to the current page; does nothing before any page has been shown or after
     * onDestroy has cleared the map.
     */
    fun onExitLoginProcess() {
        loginViewCacheMap[CACHE_KEY_CURRENT_VIEW]?.onExitLoginProcess()
    }

    override fun onLoadFinished() {
        loginDialogParentView?.onLoadFinished()
    }

    override fun onLoading() {
        loginDialogParentView?.onLoading()
    }

    /**
     * Reports only when the current page is an AccountLoginView or a PhoneLoginView, and only for
     * operators 11 and 24; any other page or value reports nothing.
     */
    override fun onThirdLogin(requestOperator: Int) {
        // 按当前登录页上报第三方登录点击
        val currentLoginView = loginViewCacheMap[CACHE_KEY_CURRENT_VIEW]
        if (currentLoginView is AccountLoginView) {
            when(requestOperator) {
                11 -> LoginReport.trackEventById(10275L)
                24 -> LoginReport.trackEventById(10276L)
                else -> {
                }
            }
        } else if (currentLoginView is PhoneLoginView) {
            when(requestOperator) {
                11 -> LoginReport.trackEventById(10266L)
                24 -> LoginReport.trackEventById(10267L)
                else -> {
                }
            }
        }
    }

    override fun refuseDoLoginWithProtocol(bundle: Bundle, source: Int, confirmRunnable: Runnable?): Boolean {
        // Returns false when no parent view exists; otherwise returns whatever the parent decides.
        return loginDialogParentView?.refuseDoLoginWithProtocol(bundle, source, confirmRunnable) ?: false
    }

    /**
     * getCurrentLoginView marks the account page as current and enables the third-party entry
     * before the parent shows the page.
     */
    override fun switchAccountLogin() {
        val accountView = getCurrentLoginView(CacheKey.CACHE_KEY_ACCOUNT_VIEW)
        loginDialogParentView?.setLoginView(accountView, CacheKey.CACHE_KEY_ACCOUNT_VIEW)
    }

    /**
     * Same pattern as switchAccountLogin, except that the third-party entry is hidden for the
     * biometric page.
     */
    override fun switchBiometricLogin() {
        val biometricLoginView = getCurrentLoginView(CacheKey.CACHE_KEY_BIOMETRIC_VIEW)
        loginDialogParentView?.setLoginView(biometricLoginView, CacheKey.CACHE_KEY_BIOMETRIC_VIEW)
    }

    /**
     * Hides the third-party entry, in the same way as the biometric switch.
     */
    override fun switchGatewayLogin() {
        val gatewayLoginView = getCurrentLoginView(CacheKey.CACHE_KEY_GATEWAY_VIEW)
        loginDialogParentView?.setLoginView(gatewayLoginView, CacheKey.CACHE_KEY_GATEWAY_VIEW)
    }

    /**
     * Shows the third-party entry and makes the phone page current.
     */
    override fun switchPhoneLogin() {
        val phoneLoginView = getCurrentLoginView(CacheKey.CACHE_KEY_PHONE_VIEW)
        loginDialogParentView?.setLoginView(phoneLoginView, CacheKey.CACHE_KEY_PHONE_VIEW)
    }

    override fun updateProtocol(bundle: Bundle, source: Int) {
        loginDialogParentView?.updateProtocol(bundle, source)
    }

}
