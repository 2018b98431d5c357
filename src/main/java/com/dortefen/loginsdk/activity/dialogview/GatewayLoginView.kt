/*
 * Runs the one-tap phone login page. It inflates a layout that shows the device's phone number and
 * a login button, and it drives a GatewayLoginPresenter that performs the login. On attach,
 * initData prefetches phone info and then fills the UI, shows a retry dialog, or hands off to
 * phone-code login. The button prefetches again, fetches login data through LoginClient and passes
 * it to the presenter. The presenter's result callback then ends loading and finishes or reports
 * the failure. All failure dialogs share mFailCount, which is reset on each attach.
 */
package com.dortefen.loginsdk.activity.dialogview

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.alert.AlertBusiness
import com.dortefen.loginsdk.alert.IDialogCallback
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.internal.gateway.GatewayManager
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.login.GatewayLoginPresenter
import com.dortefen.loginsdk.model.GatewayInfoBean
import com.dortefen.loginsdk.report.LoginReport
import com.dortefen.loginsdk.utils.ErrorCode
import com.dortefen.loginsdk.utils.LoginProtocolController
import com.dortefen.loginsdk.utils.NetworkUtils2
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.ProxyRegisterDialog
import com.dortefen.wmda.autobury.WmdaAgent

class GatewayLoginView(activity: Activity) : BaseLoginView(activity) {
    private var mSecurityPhone: TextView? = null
    private var mGatewayLoginBtn: Button? = null
    /**
     * Last successful prefetch result; it supplies the operator placed in protocol bundles.
     */
    private var mCurrentGatewayBean: GatewayInfoBean? = null
    var mGatewayLoginPresenter: GatewayLoginPresenter? = null
    private val mAlertBusiness = AlertBusiness()
    /**
     * Counts failures routed through showDialog since the last attach; the third one switches to
     * phone-code login instead of offering a retry.
     */
    private var mFailCount: Int? = 0

    override fun createView(): View? {
        return createView(null, false)
    }

    override fun createView(parentView: ViewGroup?, attachToParentView: Boolean): View? {
        // Inflates into parentView only when attachToParentView is true; createView() passes null
        // and false, so its root comes back detached.
        loginView = LayoutInflater.from(mActivity).inflate(R.layout.loginsdk_dialog_gateway_login_view, parentView, attachToParentView)
        mSecurityPhone = loginView?.findViewById(R.id.security_phone)
        mGatewayLoginBtn = loginView?.findViewById(R.id.gateway_login_btn)

        configGatewayLoginView()
        configGatewayPresenter()

        return loginView
    }

    private fun configGatewayLoginView() {
        loginView?.findViewById<View>(R.id.other_login_tv)?.setOnClickListener(this)
        mGatewayLoginBtn?.setOnClickListener(this)
    }

    private fun configGatewayPresenter() {
        mGatewayLoginPresenter = GatewayLoginPresenter(mActivity)
        mGatewayLoginPresenter?.attach(this)

        // Runs when the presenter finishes a login: pair.first is the success flag (the !! throws
        // if it is null) and pair.second is the reply. Nothing happens once the page is finishing.
        mGatewayLoginPresenter?.addGatewayLoginAction { pair ->
            if (!isFinishing) {
                // Ends the loading that doGatewayLogin left running across the login request.
                onLoadFinished()

                if (pair.first!!) {
                    val bean = pair.second
                    // The flag alone is not enough; the reply must also report isSucc, otherwise
                    // the generic network-unusable toast appears.
                    if (bean != null && bean.isSucc) {
                        finish()
                    } else {
                        ToastUtils.showToast(R.string.network_login_unuseable)
                    }
                } else {
                    val bean = pair.second
                    // A failed reply asking for proxy registration opens a dialog with its
                    // regToken; confirm only shows loading again and cancel does nothing here.
                    if (bean != null && bean.isProxyRegister) {
                        ProxyRegisterDialog(mActivity, bean.regToken, object : ProxyRegisterDialog.ProxyRegisterCallback {
                            override fun confirm() {
                                onLoading()
                            }

                            override fun cancel() {
                            }
                        }).show()
                    } else if (bean != null) {
                        // Other failures show the reply's own message.
                        ToastUtils.showToast(bean.msg)
                    } else {
                        ToastUtils.showToast(R.string.network_login_unuseable)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        WmdaAgent.onViewClick(v)
        val id = v?.id

        if (id == R.id.other_login_tv) {
            LoginReport.trackEventById(10261L)
            switchOtherLogin()
        } else if (id == R.id.gateway_login_btn) {
            val bundle = Bundle()
            // The operator is added only after a successful prefetch; otherwise the protocol check
            // gets an empty bundle.
            mCurrentGatewayBean?.let {
                bundle.putInt("com.dortefen:loginsdk:gateway_type", it.operator)
            }
            // True means the protocol is not yet accepted, so login is left to the passed block,
            // which the interface calls confirmRunnable. False means login starts right away.
            if (refuseDoLoginWithProtocol(bundle, LoginProtocolController.GATEWAY_TIPS) {
                        doGatewayLogin()
                    }) {
                return
            }
            doGatewayLogin()
        }
    }

    override fun onViewAttachedToWindow(v: View?) {
        super.onViewAttachedToWindow(v)

        LoginReport.trackEventById(10259L)

        initData()

        mFailCount = 0
    }

    private fun initData() {
        if (NetworkUtils2.isNetworkAvailable()) {
            onLoading()
            val startMills = System.currentTimeMillis()
            // Time from here to the callback is reported as event 10197 tagged init; loading ends
            // before any branch is taken.
            LoginClient.prefetchPhoneInfo { bean ->
                GatewayManager.reportPrefetchResult(10197L, System.currentTimeMillis() - startMills, "init", bean)

                onLoadFinished()

                // A forbidden or fallback result switches to phone-code login and closes the page.
                // These checks run even while finishing because each one guards its own finish.
                if (hasForbidGateway(bean)) return@prefetchPhoneInfo

                if (needJumpPhoneDynamicLogin(bean)) return@prefetchPhoneInfo

                if (!isFinishing) {
                    // Code 0 is the only success; any other code, or no result, counts toward
                    // mFailCount.
                    if (bean != null && bean.code == 0) {
                        refreshUI(bean)
                    } else {
                        showDialog("无法获取到您的手机号")
                    }
                }
            }
        } else {
            if (!isFinishing) {
                val content = mActivity.getString(R.string.net_unavailable_exception_msg)
                showDialog(content)
            }
        }
    }

    private fun hasForbidGateway(bean: GatewayInfoBean?): Boolean {
        if (bean != null && bean.hasForbid()) {
            ToastUtils.showToast("一键登录服务异常，请使用手机验证码登录")
            showLoginPage()
            if (!isFinishing) {
                finish()
            }
            return true
        }

        return false
    }

    private fun needJumpPhoneDynamicLogin(bean: GatewayInfoBean?): Boolean {
        //容灾处理,兜底跳转动态登录
        if (bean != null && bean.needJumpPhoneDynamicLogin()) {
            ToastUtils.showToast("本机号码获取失败，请使用验证码登录")
            showLoginPage();
            if (!isFinishing) {
                finish();
            }
            return true
        }
        return false
    }

    private fun refreshUI(gatewayInfoBean: GatewayInfoBean?) {
        // Non-success input disables the button and shows a placeholder instead of a number.
        if (gatewayInfoBean == null || gatewayInfoBean.code != 0) {
            LOGGER.d("BaseLoginView", "refreshProtocol:GatewayLoginBean is null")
            resetUI()
            return
        }

        mCurrentGatewayBean = gatewayInfoBean

        mSecurityPhone?.text = mActivity.getString(R.string.security_tip, gatewayInfoBean.phone)

        val bundle = Bundle()
        mCurrentGatewayBean?.let {
            bundle.putInt("com.dortefen:loginsdk:gateway_type", it.operator)
        }
        updateProtocol(bundle, LoginProtocolController.GATEWAY_TIPS)

        // The login button is enabled only here, after a successful prefetch.
        mGatewayLoginBtn?.isClickable = true
        mGatewayLoginBtn?.isEnabled = true
    }

    private fun resetUI() {
        mSecurityPhone?.text = mActivity.getString(R.string.security_tip, "未取到手机号")
        mGatewayLoginBtn?.isClickable = false
        mGatewayLoginBtn?.isEnabled = false
    }

    /**
     * 弹出提示框，点击重新获取
     *
     * @param msg 弹框显示的内容
     */
    private fun showDialog(msg: String) {
        // Example: with the count at 0, the first and second calls show the retry dialog, and the
        // third shows a toast and switches.
        mFailCount = mFailCount?.plus(1)

        if (mFailCount == 3) {
            ToastUtils.showToast("本机号码获取失败，请使用验证码登录")
            switchPhoneLogin()
        } else {
            if (!isFinishing) {
                mAlertBusiness.showDialog(mActivity, "提示", msg, "再试一次", "更换登录方式", object : IDialogCallback {
                    override fun onPositiveBtnClick() {
                        // Retry reruns the prefetch only, not the full login.
                        initData()
                    }

                    override fun onNegativeBtnClick() {
                        showLoginPage()
                    }

                    override fun onBackClick() {
                    }
                })
            }
        }
    }

    private fun showLoginPage() {
        // Loading is cleared first so the indicator does not remain over the next page.
        onLoadFinished()
        switchPhoneLogin()
    }

    private fun switchOtherLogin() {
        switchPhoneLogin()
    }

    private fun doGatewayLogin() {
        // Checked again at click time because the network may have dropped after the prefetch.
        if (!NetworkUtils2.isNetworkAvailable()) {
            if (!isFinishing) {
                val content = mActivity.getString(R.string.net_unavailable_exception_msg)
                showDialog(content)
            }
            return
        }

        //loading
        onLoading()

        val startMills = System.currentTimeMillis()
        LoginReport.trackEventById(10260L)
        // Every click prefetches again, under the same timing event tagged login, so the login
        // uses current phone info.
        LoginClient.prefetchPhoneInfo { bean ->
            val durationMills = System.currentTimeMillis() - startMills
            GatewayManager.reportPrefetchResult(10197L, durationMills, "login", bean)

            // Operator from this prefetch, or 0 when there is no result.
            val reportOperator = bean?.operator ?: 0

            if (hasForbidGateway(bean)) return@prefetchPhoneInfo

            if (needJumpPhoneDynamicLogin(bean)) return@prefetchPhoneInfo

            if (!isFinishing) {
                if (bean != null && bean.code == 0) {

                    refreshUI(bean)

                    LoginClient.fetchPhoneInfo(bean) { gatewayLoginBean ->
                        var operator = reportOperator
                        // Only the fallback check runs on the fetched result; any other non-zero
                        // code ends loading and shows the -124 error text.
                        if (needJumpPhoneDynamicLogin(gatewayLoginBean)) return@fetchPhoneInfo

                        if (gatewayLoginBean.code == 0) {
                            // Example: a prefetch operator of 0 with a fetched operator of 2 sends
                            // 2; a non-zero prefetch operator such as 1 is kept.
                            operator = if (operator == 0) gatewayLoginBean.operator else operator
                            // Loading stays on until the presenter's login action callback calls
                            // onLoadFinished.
                            mGatewayLoginPresenter?.gatewayLogin(gatewayLoginBean.sessionId, gatewayLoginBean.data, operator)
                        } else {
                            onLoadFinished()

                            val content = ErrorCode.getErrorMsg(-124)
                            showDialog(content)
                        }
                    }
                } else {
                    if (!isFinishing) {
                        onLoadFinished()
                        showDialog("无法获取到您的手机号")
                    }
                }
            }
        }
    }

    /**
     * Leaving the login flow is forwarded to the presenter; release detaches the presenter from
     * this view.
     */
    override fun onExitLoginProcess() {
        mGatewayLoginPresenter?.onExit()
    }

    override fun release() {
        mGatewayLoginPresenter?.detach()
    }

    companion object {
        const val CACHE_KEY_GATEWAY_VIEW = "cache_key_gateway_view"
    }
}
