/*
 * Hosts one login method's view inside a dialog frame that also holds a title, a protocol-consent
 * checkbox, third-party login icons, a close button and a loading overlay. createView inflates the
 * frame, caches its child views, reads the request's title and social-login flag, and only then
 * runs configView, which depends on those cached fields. setLoginView swaps the embedded login
 * view, records its key and resets consent. Third-party icon taps pass through the consent check
 * before reaching ThirdManager. Both result callbacks end by hiding the loading overlay that
 * onLoading showed.
 */
package com.dortefen.loginsdk.activity.dialogview

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.IPageAction
import com.dortefen.loginsdk.data.AppContextHolder
import com.dortefen.loginsdk.external.Request
import com.dortefen.loginsdk.internal.InternalDispatcher
import com.dortefen.loginsdk.internal.LoginEventCallback
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.report.PrivacyDialogAbility
import com.dortefen.loginsdk.thirdapi.IThirdLoginCallback
import com.dortefen.loginsdk.thirdapi.ThirdManager
import com.dortefen.loginsdk.thirdapi.qqauth.QQAuthClient
import com.dortefen.loginsdk.thirdapi.wxauth.WXAuth
import com.dortefen.loginsdk.utils.LoginProtocolController
import com.dortefen.loginsdk.utils.NetworkUtils2
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.LoginProtocolDialog
import com.dortefen.loginsdk.views.base.NativeLoadingLayout
import com.dortefen.loginsdk.views.base.RecycleImageView
import com.dortefen.wmda.autobury.WmdaAgent

/**
 * 承载各种登录方式，添加登录view
 */
class LoginDialogParentView(private val mRequest: Request, private val mActivity: Activity?) :
    IPageAction, View.OnClickListener {
    /**
     * Overlay shown by onLoading when a login starts and hidden by onLoadFinished when a result
     * callback fires.
     */
    private var loadingView: NativeLoadingLayout? = null
    private var titleView: TextView? = null
    private var protocolCheckBox: CheckBox? = null
    private var protocolTextView: TextView? = null
    internal var loginViewContainer: LinearLayout? = null
    private var loginProtocolContainer: LinearLayout? = null
    private var mWXLoginIcon: RecycleImageView? = null
    private var mQQLoginIcon: RecycleImageView? = null
    private var mSinaLoginIcon: RecycleImageView? = null
    private var mThirdPanel: View? = null
    /**
     * Set in createView only when the request's flag equals 1 and the app-wide social login switch
     * is on; configView hides the third-party panel when it is false.
     */
    private var mIsThirdLoginShow = false
    /**
     * 用于在构建时给title文本赋值
     */
    private var mTitle: String? = null

    /**
     * Key of the login view last passed to setLoginView; the loginType getter maps it to the label
     * used in privacy-dialog reports.
     */
    private var mLoginType: String? = null

    var onCloseOnClickListener: View.OnClickListener? = null

    var onIThirdLoginClick: IThirdLoginClick? = null

    //处理第三方登录结果回调
    private val mIThirdLoginCallback: IThirdLoginCallback = IThirdLoginCallback { isSuccess, msg ->
        if (mActivity != null && !mActivity.isFinishing) {
            if (!isSuccess) {
                msg.let {
                    ToastUtils.showToast(it)
                }
            }
        }
        // Runs on success and on failure, and also when the activity is gone, so the overlay never
        // stays up after a third-party result arrives.
        onLoadFinished()
    }

    //处理非第三方登录方式的结果回调
    private val mLoginEventCallback: LoginEventCallback = object : LoginEventCallback() {
        // Every result path of the non-third-party methods ends by hiding the loading overlay.
        override fun onLoginFinished(
            isSuccess: Boolean,
            msg: String,
            passportCommonBean: PassportCommonBean
        ) {
            onLoadFinished()
        }

        override fun onJumpActivityBack(
            isSuccess: Boolean,
            msg: String,
            passportCommonBean: PassportCommonBean
        ) {
            super.onJumpActivityBack(isSuccess, msg, passportCommonBean)
            onLoadFinished()
        }

        override fun onWebPageClose(
            isSuccess: Boolean,
            msg: String,
            passportCommonBean: PassportCommonBean
        ) {
            super.onWebPageClose(isSuccess, msg, passportCommonBean)
            onLoadFinished()
        }
    }

    /**
     * Must run after createView has cached the child views, since every step here works on those
     * fields and does nothing while they are null.
     */
    private fun configView() {

        loginProtocolContainer?.setVisibility(View.VISIBLE)
        updateProtocol(Bundle(), LoginProtocolController.LOGIN_TIPS)

        // The QQ and WX icons stay visible only when their auth client reports it was injected;
        // the Sina icon is hidden in every case.
        if (!QQAuthClient.isInject()) {
            mQQLoginIcon?.setVisibility(View.GONE)
        }

        if (!WXAuth.isInject()) {
            mWXLoginIcon?.setVisibility(View.GONE)
        }
        mSinaLoginIcon?.setVisibility(View.GONE)

        if (!mIsThirdLoginShow) {
            mThirdPanel?.setVisibility(View.GONE)
        }

        mTitle?.let {
            if (!TextUtils.isEmpty(it)) {
                titleView?.setText(it)
            }
        }
    }

    // 第三方登录 通过operate区分不同第三方登录
    private fun doThirdLogin(operate: Int) {
        // Without a network the request is never built, so no loading overlay is shown and no
        // report is sent.
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.net_unavailable_exception_msg)
            return
        }
        onIThirdLoginClick?.onThirdLogin(operate)
        val request = Request.Builder().setOperate(operate).create()
        // Shows the overlay before the request goes out; mIThirdLoginCallback hides it again when
        // the result comes back.
        onLoading()
        loginType?.let {
            PrivacyDialogAbility.checkPrivacyDialog(false, it)
        }
        ThirdManager.getInstance().handleThirdRequest(request, mIThirdLoginCallback)
    }

    /**
     * Maps the current view key to a report label, for example "cache_key_phone_view" gives
     * "phonecode"; any other key, including null, gives an empty string.
     */
    private val loginType: String
        get() = when (mLoginType) {
            "cache_key_gateway_view" -> "onepass"
            "cache_key_account_view" -> "password"
            "cache_key_biometric_view" -> "bfinger"
            "cache_key_phone_view" -> "phonecode"
            else -> ""
        }

    private fun thirdLoginByType(operate: Int) {
        // When consent is missing the protocol dialog opens and this returns true, so the login is
        // deferred to the dialog's confirm path; otherwise it runs at once.
        if (refuseDoLoginWithProtocol(Bundle(), LoginProtocolController.LOGIN_TIPS) {
                doThirdLogin(operate)
            }) {
            return
        }
        doThirdLogin(operate)
    }

    fun createView(): View? {
        val rootView: View = LayoutInflater.from(mActivity)
            .inflate(R.layout.loginsdk_dialog_base_login_view, null) ?: return null
        with(rootView) {
            titleView = findViewById(R.id.login_dialog_title)
            protocolCheckBox = findViewById(R.id.login_dialog_protocol_check)
            protocolTextView = findViewById(R.id.login_dialog_protocol_txt)
            loginViewContainer = findViewById(R.id.login_dialog_container)
            loadingView = findViewById(R.id.loading_dialog_content_layout)
            loginProtocolContainer = findViewById(R.id.login_dialog_protocol_container)
            mWXLoginIcon = findViewById(R.id.wx_login_icon)
            mWXLoginIcon?.setOnClickListener(this@LoginDialogParentView)
            mQQLoginIcon = findViewById(R.id.qq_login_icon)
            mQQLoginIcon?.setOnClickListener(this@LoginDialogParentView)
            mSinaLoginIcon = findViewById(R.id.sina_login_icon)
            mSinaLoginIcon?.setOnClickListener(this@LoginDialogParentView)
            mThirdPanel = findViewById(R.id.third_panel)
            // Third-party login is offered only when the request enables it and the app-level
            // switch agrees; configView reads this right after.
            mIsThirdLoginShow =
                mRequest.params.getInt("com.dortefen:loginsdk:is_social_entrance_enable") == 1 && AppContextHolder.isSocialLoginEnabled()
            mTitle = mRequest.params.getString("com.dortefen:loginsdk:web_jump_title")
            findViewById<View>(R.id.user_close).setOnClickListener(this@LoginDialogParentView)
        }
        configView()
        // Registered here as well as on attach, so results are received even before the view is
        // attached.
        InternalDispatcher.addLoginEventListener(mLoginEventCallback)
        // The login listener is registered while the view is attached and released on detach.
        rootView.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                // Removing before adding keeps an attach that follows the registration in
                // createView from adding the same callback a second time.
                InternalDispatcher.removeLoginEventListener(mLoginEventCallback)
                InternalDispatcher.addLoginEventListener(mLoginEventCallback)
            }

            override fun onViewDetachedFromWindow(v: View?) {
                InternalDispatcher.removeLoginEventListener(mLoginEventCallback)
            }
        })
        return rootView
    }

    fun getProtocolCheckStatus(): Boolean {
        // A hidden or missing protocol container counts as not accepted, whatever the checkbox
        // holds.
        return if (loginProtocolContainer == null ||
            loginProtocolContainer?.getVisibility() != View.VISIBLE
        ) {
            false
        } else {
            protocolCheckBox != null && protocolCheckBox?.isChecked() ?: false
        }
    }

    override fun onClick(v: View?) {
        WmdaAgent.onViewClick(v)
        val id = v?.id
        if (id == R.id.wx_login_icon) {
            // Each icon passes its own operate code to the same consent-gated path: WX gives 11,
            // Sina 25, QQ 24.
            thirdLoginByType(11)
        } else if (id == R.id.sina_login_icon) {
            thirdLoginByType(25)
        } else if (id == R.id.qq_login_icon) {
            thirdLoginByType(24)
        } else if (id == R.id.user_close) {
            onCloseOnClickListener?.onClick(v)
        }
    }

    override fun onLoadFinished() {
        loadingView?.setVisibility(View.GONE)
    }

    override fun onLoading() {
        loadingView?.setVisibility(View.VISIBLE)
    }

    fun refuseDoLoginWithProtocol(
        bundle: Bundle,
        source: Int,
        confirmRunnable: Runnable?
    ): Boolean {
        // Only an unchecked box blocks; when the checkbox was never found this returns false and
        // the login goes ahead.
        if (protocolCheckBox != null && protocolCheckBox?.isChecked() == false) {
            val dialog = LoginProtocolDialog(mActivity, bundle, source,
                object : LoginProtocolDialog.Callback {
                    override fun confirm() {
                        // The box is ticked on confirm even when the deferred login does not run.
                        protocolCheckBox?.isChecked = true
                        // The deferred login and the agree report need both a runnable and the
                        // dialog's global agreed flag; the agree report is sent only after the
                        // login has started.
                        if (confirmRunnable != null && LoginProtocolDialog.isAgreed) {
                            confirmRunnable.run()
                            loginType?.let {
                                PrivacyDialogAbility.agreePrivacyDialog(false, it)
                            }
                        }
                    }

                    override fun cancel() {
                        loginType.let {
                            PrivacyDialogAbility.refusePrivacyDialog(false, it)
                        }
                    }
                })
            dialog.show()
            PrivacyDialogAbility.showPrivacyDialog(false, loginType)
            // True tells the caller to stop, because the login now waits on the dialog.
            return true
        }
        return false
    }

    fun setIsThirdLoginShow(isShow: Boolean) {
        // Unlike configView, this can also show the panel, overriding the flag read in createView.
        mThirdPanel?.setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    fun setLoginView(view: View?, loginType: String?) {
        view?.let { it ->
            loginViewContainer?.run {
                // Holds one login view at a time; the previous one is removed before the new one
                // is added.
                removeAllViews()
                addView(it)
            }

            mLoginType = loginType
            // Each new login method starts unconsented, so the user has to accept the protocol
            // again for it.
            protocolCheckBox?.isChecked = false
            updateProtocol(Bundle(), LoginProtocolController.LOGIN_TIPS)
        }
    }

    fun updateProtocol(bundle: Bundle, source: Int) {
        // A new controller parses the protocol text into the protocol text view for the given
        // source each time this is called.
        LoginProtocolController().parseCompact(bundle, protocolTextView, source)
    }
}
