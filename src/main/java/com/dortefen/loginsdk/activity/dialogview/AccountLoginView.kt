/*
 * Builds the account-and-password panel of the login dialog. createView inflates the layout, finds
 * the widgets, wires the click and text listeners, and creates an AccountLoginPresenter. The
 * presenter's response callback ends loading, then either calls finish() or shows the failure
 * message. Typing in either field re-runs checkButtonClickable, which turns the login button on or
 * off. Pressing the button first goes through the base-class protocol check; executeWubaLogin then
 * checks the network and the input with accountValidate before handing the trimmed credentials to
 * the presenter. Attach and detach callbacks add and remove the text watchers and the
 * show-password toggle listener.
 */
package com.dortefen.loginsdk.activity.dialogview

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.UserUtils
import com.dortefen.loginsdk.config.CommonConfig
import com.dortefen.loginsdk.database.dao.remember.RememberAccountMgr
import com.dortefen.loginsdk.internal.FeatureSwitch
import com.dortefen.loginsdk.internal.gateway.GatewayManager
import com.dortefen.loginsdk.login.AccountLoginPresenter
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.report.LoginReport
import com.dortefen.loginsdk.utils.DeviceUtils
import com.dortefen.loginsdk.utils.LoginProtocolController
import com.dortefen.loginsdk.utils.NetworkUtils2
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.LoginAutoClearEditView
import com.dortefen.wmda.autobury.WmdaAgent

import java.io.UnsupportedEncodingException

/**
 * 账号登录View
 */
class AccountLoginView(activity: Activity) : BaseLoginView(activity) {
    /**
     * Widget references stay null until createView inflates the layout; every use goes through
     * safe calls, so an earlier call leaves the widgets untouched.
     */
    private var mLoginUserName: LoginAutoClearEditView? = null
    private var mLoginPassword: LoginAutoClearEditView? = null
    private var mLoginBtn: Button? = null
    private var mPhoneLogin: TextView? = null
    private var mVerticalSeperatorLine: View? = null
    private var mQuickLogin: TextView? = null
    private var toggleCheckBox: CheckBox? = null
    private var toggleContainer: View? = null

    /**
     * Created and attached in configAccountLoginPresenter, and detached again in release.
     */
    private var mAccountLoginPresenter: AccountLoginPresenter? = null


    companion object {
        const val CACHE_KEY_ACCOUNT_VIEW = "cache_key_account_view"
    }

    /**
     * 账号登录输入框监听
     */
    private val mLoginUserNameTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int,
        ) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Runs on every change to the user name so the button state follows the current input.
            checkButtonClickable()
        }


        override fun afterTextChanged(s: Editable) {

        }
    }

    /**
     * 密码输入框监听
     */
    private val mLoginPasswordTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int,
        ) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Same check as the user name watcher, so a change to either field re-evaluates the
            // button.
            checkButtonClickable()
        }


        override fun afterTextChanged(s: Editable) {

        }
    }

    /**
     * 检查账号登录按钮是否可以点击
     */
    private fun checkButtonClickable() {
        // Once the host Activity is finishing, the button is left as it is.
        if (isFinishing) {
            return
        }
        val loginUserInput = mLoginUserName?.text
        val loginPassWordInput = mLoginPassword?.text
        // The button is enabled only with at least 2 characters of user name and 6 of password;
        // for example, "ab" with "12345" stays disabled and "123456" enables it. A missing field
        // counts as length 0. These are character counts, while accountValidate measures the name
        // in GBK bytes.
        if ((loginUserInput?.length ?: 0) >= 2 && (loginPassWordInput?.length ?: 0) >= 6) {
            mLoginBtn?.isClickable = true
            mLoginBtn?.isEnabled = true
        } else {
            mLoginBtn?.isClickable = false
            mLoginBtn?.isEnabled = false
        }
    }

    /**
     * 初始化账号登录Presenter
     * */
    private fun configAccountLoginPresenter() {
        mAccountLoginPresenter = AccountLoginPresenter(mActivity)
        mAccountLoginPresenter!!.attach(this)
        // The callback gets a Pair of success flag and response bean; loading ends and the
        // keyboard is hidden in both outcomes.
        mAccountLoginPresenter?.addLoginResponseAction { result: Pair<Boolean, PassportCommonBean> ->
            onLoadFinished()
            DeviceUtils.hideSoftInputFromWindow(mActivity)
            val isSuccess = result.first!!
            if (isSuccess) {
                finish()
            } else {
                // The message falls back to login_check_fail when second is null or its msg is
                // null, because the elvis applies to whatever the let block yields.
                val msg = result.second?.let {
                    val message = it as PassportCommonBean
                    message.msg
                } ?: mActivity.getString(R.string.login_check_fail)
                ToastUtils.show(msg)
            }
        }
    }

    /**
     * 初始化账号登录View
     * */
    private fun configAccountLoginView() {
        // The button label is read from CommonConfig under the key UserNameLoginBtn.
        mLoginBtn?.text = CommonConfig.getString("UserNameLoginBtn")
        mLoginBtn?.setOnClickListener(this)
        mPhoneLogin?.setOnClickListener(this)
        mQuickLogin?.setOnClickListener(this)
        toggleContainer?.setOnClickListener(this)
        mLoginUserName?.addTextChangedListener(mLoginUserNameTextWatcher)
        // Assigning the array replaces any existing filters on the user name field with
        // UserUtils.filter alone.
        mLoginUserName?.filters = arrayOf<InputFilter>(UserUtils.filter)
        mLoginPassword?.addTextChangedListener(mLoginPasswordTextWatcher)
    }

    /**
     * 执行账号登录
     * */
    private fun executeWubaLogin() {
        // The keyboard is hidden first, using the password field's window token, so it closes even
        // when a later check returns early.
        DeviceUtils.hideSoftInputFromWindow(mLoginPassword?.context, mLoginPassword?.windowToken)
        //账号密码登录点击事件 无网点击直接拦截，等同于变灰不响应
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.show(R.string.net_unavailable_exception_msg)
            return
        }
        LoginReport.trackEventById(10272L)
        // Both values lose leading and trailing characters whose code is at or below a space; a
        // null field becomes the text "null" through toString.
        val userName = mLoginUserName?.text.toString().trim { it <= ' ' }
        val password = mLoginPassword?.text.toString().trim { it <= ' ' }
        val isValidate = accountValidate(userName, password)
        if (isValidate) {
            DeviceUtils.hideSoftInputFromWindow(mActivity)
            // The entered name is stored in RememberAccountMgr before the request starts;
            // onLoading here pairs with the onLoadFinished call in the presenter callback.
            RememberAccountMgr.setCurrInputAccountName(userName)
            onLoading()
            mAccountLoginPresenter?.loginWithAccountPassword(userName, password)
        }
    }

    /**
     * 切换至其它登录方式
     * @see [switchBiometricLogin]
     * @see [switchGatewayLogin]
     * @see [switchPhoneLogin]
     * */
    private fun switchOtherLogin() {
        // The order of preference is biometric login when feature switch 44 is on, then gateway
        // login when GatewayManager allows it, then phone login.
        if (FeatureSwitch.isEnabled(44)) {
            switchBiometricLogin()
            return
        }
        if (GatewayManager.canGatewayLogin()) {
            switchGatewayLogin()
            return
        }
        switchPhoneLogin()
    }

    /**
     * 账号校验
     * @return true 校验成功，false 校验失败
     * */
    fun accountValidate(username: String, password: String): Boolean {
        // Checks run in order and stop at the first failure, showing only that toast; the user
        // name is always checked before the password.
        return try {
            var toastMessage: String? = null
            if (TextUtils.isEmpty(username)) {
                toastMessage = mActivity.getString(R.string.login_check_format_5)
            } else {
                val encode = "GBK"
                // The length is counted in GBK bytes, where a Chinese character takes two bytes.
                // So 25 Chinese characters give 50 bytes and pass, 26 give 52 and fail, and a
                // single ASCII letter gives 1 and fails the minimum of 2.
                val length: Int = username.toByteArray(charset(encode)).size
                if (length > 50) {
                    toastMessage = mActivity.getString(R.string.login_check_1)
                } else if (length < 2) {
                    toastMessage = mActivity.getString(R.string.login_check_2)
                } else if (UserUtils.hasIllegalCode(username)) {
                    toastMessage = mActivity.getString(R.string.login_check_3)
                }
            }
            if (toastMessage != null) {
                ToastUtils.show(toastMessage)
                return false
            }
            if (TextUtils.isEmpty(password)) {
                toastMessage = mActivity.getString(R.string.reg_check_format_6)
            } else if (password.length < 6 || password.length > 16) {
                toastMessage = mActivity.getString(R.string.login_check_4)
            }
            if (toastMessage != null) {
                ToastUtils.show(toastMessage)
                return false
            }
            true
        } catch (e: UnsupportedEncodingException) {
            // An UnsupportedEncodingException makes validation fail without any toast.
            false
        }
    }

    override fun createView(): View? {
        // Inflates without a parent and without attaching the view.
        return this.createView(null, false)
    }

    override fun onClick(v: View?) {
        WmdaAgent.onViewClick(v)
        val id = v?.id;
        when(id){
            R.id.btn_login->{
                // When the protocol check blocks the login, it keeps executeWubaLogin as the
                // runnable to run once the protocol is accepted; otherwise the login runs at once.
                if (refuseDoLoginWithProtocol(
                        Bundle(),
                        LoginProtocolController.LOGIN_TIPS,
                        Runnable {
                            executeWubaLogin()
                        })
                ) {
                    return
                } else {
                    executeWubaLogin()
                }
            }
            R.id.phone_login ->{
                LoginReport.trackEventById(10274L)
                switchPhoneLogin()
            }
            R.id.quick_login ->{
                LoginReport.trackEventById(10273L)
                switchOtherLogin()
            }
            R.id.toggleContainer ->{
                // A null checked state counts as unchecked; the flip reaches mToggleCheckBox only
                // while the view is attached, since that listener is set on attach and cleared on
                // detach.
                val isChecked = toggleCheckBox?.isChecked
                toggleCheckBox?.isChecked = !(isChecked ?: false)
            }
        }
    }

    override fun onViewAttachedToWindow(v: View?) {
        super.onViewAttachedToWindow(v)
        LoginReport.trackEventById(10271L)
        //若一键登录和生物识别不可用，切灰色分割线和快捷登录
        if (!FeatureSwitch.isEnabled(44) && !GatewayManager.canGatewayLogin()) {
            mVerticalSeperatorLine?.visibility = View.GONE
            mQuickLogin?.visibility = View.GONE
        } else {
            mVerticalSeperatorLine?.visibility = View.VISIBLE
            mQuickLogin?.visibility = View.VISIBLE
        }
        // These registrations are paired with the removals in onViewDetachedFromWindow.
        mLoginUserName?.addTextChangedListener(mLoginUserNameTextWatcher)
        mLoginPassword?.addTextChangedListener(mLoginPasswordTextWatcher)
        toggleCheckBox?.setOnCheckedChangeListener(mToggleCheckBox)
    }

    override fun onViewDetachedFromWindow(v: View?) {
        super.onViewDetachedFromWindow(v)
        mLoginUserName?.removeTextChangedListener(mLoginUserNameTextWatcher)
        mLoginPassword?.removeTextChangedListener(mLoginPasswordTextWatcher)
        toggleCheckBox?.setOnCheckedChangeListener(null)
    }

    private val mToggleCheckBox: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                // Checked shows the password as plain text; unchecked masks it.
                mLoginPassword?.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                mLoginPassword?.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the transformation changes.
            val text = mLoginPassword?.text
            if (text != null) {
                mLoginPassword?.setSelection(text.length)
            }
        }

    override fun onExitLoginProcess() {
        // Leaving the whole login flow forwards onExit to the presenter.
        mAccountLoginPresenter?.onExit()
    }

    override fun release() {
        // Normal teardown only detaches the presenter from this view.
        mAccountLoginPresenter?.detach();
    }

    override fun createView(parentView: ViewGroup?, attachToParentView: Boolean): View? {
        val inflater = LayoutInflater.from(mActivity)
        // This assignment goes through the base-class setter, which registers this object as the
        // attach-state listener of the new view.
        loginView = inflater.inflate(
            R.layout.loginsdk_dialog_account_login_view,
            parentView,
            attachToParentView)
        mLoginUserName = loginView?.findViewById(R.id.login_username)
        mLoginPassword = loginView?.findViewById(R.id.login_password)
        mLoginBtn = loginView?.findViewById(R.id.btn_login)
        mPhoneLogin = loginView?.findViewById(R.id.phone_login)
        mQuickLogin = loginView?.findViewById(R.id.quick_login)
        mVerticalSeperatorLine = loginView?.findViewById(R.id.vertical_seperator_line)
        toggleContainer = loginView?.findViewById(R.id.toggleContainer)
        toggleCheckBox = loginView?.findViewById(R.id.toggleCheckBox)
        // The widgets are wired before the presenter is created; the presenter receives this view
        // through attach.
        configAccountLoginView()
        configAccountLoginPresenter()
        return loginView
    }


}
