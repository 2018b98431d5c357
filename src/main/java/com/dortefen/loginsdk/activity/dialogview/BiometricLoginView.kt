/*
 * Logs in a stored biometric user from a dialog view, and falls back to other login methods when
 * needed. When the view attaches to the window, it loads the first stored biometric record, shows
 * the user's name and labels the button by biometric type. A tap on the button passes a protocol
 * check, then a network check, before the presenter runs the biometric login. The presenter's
 * result callback finishes the view on success, or shows a toast and switches away on invalid or
 * locked codes. The isNeedRemoveBiometricTask flag, set once a login starts, decides whether
 * leaving or releasing cancels pending verification.
 */
package com.dortefen.loginsdk.activity.dialogview

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.biometric.BiometricPresenter
import com.dortefen.loginsdk.biometric.BiometricDialogListener
import com.dortefen.loginsdk.database.UserDataCenter
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean
import com.dortefen.loginsdk.internal.gateway.GatewayManager
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.report.LoginReport
import com.dortefen.loginsdk.report.ReportBuilder
import com.dortefen.loginsdk.task.callback.ICallback
import com.dortefen.loginsdk.utils.LoginProtocolController
import com.dortefen.loginsdk.utils.NetworkUtils2
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.wmda.autobury.WmdaAgent

class BiometricLoginView(activity: Activity) : BaseLoginView(activity) {

    /**
     * Set only by initData from the first record; onLogin just logs while it is still null.
     */
    private var mUserBiometricBean: UserBiometricBean? = null

    private var mUserNameTv: TextView? = null
    private var biometricBtn: Button? = null // 点击指纹验证按钮

    private var mBiometricUIPresenter: BiometricPresenter? = null
    /**
     * Becomes true once onLogin starts a verification and is never reset here; it gates
     * cancellation in switchOtherLogin and release.
     */
    private var isNeedRemoveBiometricTask = false


    override fun createView(): View? {
        return createView(null, false)
    }

    /**
     * Only wires views and the presenter; user data loads later, in initData, when the view is
     * attached to the window.
     */
    override fun createView(parentView: ViewGroup?, attachToParentView: Boolean): View? {
        val mLoginView =
            LayoutInflater.from(mActivity).inflate(R.layout.loginsdk_dialog_biometric_login_view, parentView, attachToParentView)
        loginView = mLoginView
        mUserNameTv = loginView?.findViewById(R.id.user_name)
        configBiometricLoginView()
        configBiometricLoginPresenter()
        return loginView
    }

    private fun configBiometricLoginPresenter() {
        mBiometricUIPresenter = BiometricPresenter(mActivity, true)
        mBiometricUIPresenter?.attach(this)
        // "Try again" reruns doLogin so the protocol and network checks apply again; close and
        // dismiss do nothing.
        mBiometricUIPresenter?.setIBiometricDialogAction(object : BiometricDialogListener {
            override fun onDialogSwitchLogin() {
                switchOtherLogin()
            }

            override fun onDialogTryAgain() {
                doLogin()
            }

            override fun onDialogClose() {
            }

            override fun onDialogDismiss() {
            }
        })
        // A login counts only when first is true and second has code 0; for example, first true
        // with code 5 still shows the toast. The toast falls back to "登录失败" when second is null.
        mBiometricUIPresenter?.addLoginActionWith { result ->
            if (isFinishing) return@addLoginActionWith
            onLoadFinished()
            if (result.first && result.second != null && result.second?.code == 0) {
                if (!isFinishing) finish()
            } else {
                ToastUtils.showToast(if (result.second != null) result.second?.msg else "登录失败")
                // Only codes the presenter classes as invalid on the server or locked leave this
                // view; other failures keep it open for a retry.
                if (result.second != null && BiometricPresenter.isServerBiometricInvalid(result.second!!.code)) {
                    switchOtherLogin()
                } else if (result.second != null && BiometricPresenter.isBiometricLocked(result.second?.code)) {
                    switchOtherLogin()
                }
            }
        }
    }

    private fun configBiometricLoginView() {
        var tv = loginView?.findViewById<View>(R.id.other_login_tv)
        tv?.setOnClickListener(this)

        // 验证身份按钮
        biometricBtn = loginView?.findViewById<Button>(R.id.biometric_login_btn)
        biometricBtn?.setOnClickListener(this)
    }

    /**
     * 登录相关操作
     */
    private fun doLogin() {
        // onLogin is passed as the continuation; when the check refuses, this method stops and
        // onLogin runs only if that callback is invoked.
        val refuseLogin: Boolean = refuseDoLoginWithProtocol(
            Bundle(),
            LoginProtocolController.LOGIN_TIPS
        ) { onLogin() }
        if (refuseLogin) return
        onLogin()
    }

    /**
     * 初始化数据时
     */
    private fun initData() {
        // A null or empty list switches to another login at once, so the view never waits on a
        // missing user; only the first record is used.
        UserDataCenter.getInstance().getUserBiometrics(1, false, 1, object : ICallback<List<UserBiometricBean>>() {
            override fun call(result: List<UserBiometricBean>?) {
                if(result == null || result.isEmpty()){
                    switchOtherLogin()
                }else{
                    mUserBiometricBean = result?.get(0)

                    // Prefers the mobile number; a null or empty mobile falls back to userName.
                    var userName = if(TextUtils.isEmpty(mUserBiometricBean?.mobile)){
                        mUserBiometricBean?.userName
                    }else{
                        mUserBiometricBean?.mobile
                    }
                    mUserNameTv?.text = userName
                    // biometricType 2 gives the face label; any other value, or null, gives the
                    // fingerprint label.
                    val authType = if(mUserBiometricBean?.biometricType == 2) "面容ID登录" else "指纹登录"
                    biometricBtn?.text = authType
                    mUserBiometricBean?.biometricType?.let { report(10256, it) }
                }
            }
        })
    }

    override fun onViewAttachedToWindow(v: View?) {
        super.onViewAttachedToWindow(v)
        initData()
    }

    /**
     * 指纹验证并登录
     */
    private fun onLogin() {
        // Checked first, so going offline causes no loading state, no report and no flag change.
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_unavailable_exception_msg)
            return
        }
        if (mUserBiometricBean != null) {
            // The loading state stays until the presenter's result callback calls onLoadFinished.
            onLoading()
            isNeedRemoveBiometricTask = true

            mUserBiometricBean?.biometricType?.let { report(10257, it) }

            mBiometricUIPresenter?.biometricLogin(mUserBiometricBean)
        } else {
            LOGGER.d(TAG, "onClick:没有用户相关指纹数据")
        }
    }

    override fun onClick(v: View?) {
        WmdaAgent.onViewClick(v)
        when (v?.id) {
            R.id.other_login_tv -> {
                mUserBiometricBean?.biometricType?.let { report(10258, it) }
                switchOtherLogin()
            }

            R.id.biometric_login_btn -> {
                doLogin()
            }
        }
    }

    override fun onExitLoginProcess() {
        mBiometricUIPresenter?.onExit()
    }

    /**
     * Always detaches; verification is cancelled and tasks removed only if a login was started.
     */
    override fun release() {
        mBiometricUIPresenter?.detach()
        if (isNeedRemoveBiometricTask) {
            BiometricPresenter.cancelBiometricVerify()
            BiometricPresenter.removeBiometricAllTask()
        }
    }

    private fun report(eventID: Long) {
        LoginReport.trackEventById(eventID)
    }

    private fun report(eventID: Long, biometricType: Int) {
        // The type is sent as a string parameter named bioType.
        ReportBuilder.create(eventID).withParam("bioType", "" + biometricType).report()
    }

    /**
     * Cancels verification only if one was started and clears loading, then prefers gateway login
     * when GatewayManager allows it, otherwise phone login.
     */
    private fun switchOtherLogin() {
        if (isNeedRemoveBiometricTask) BiometricPresenter.cancelBiometricVerify()
        onLoadFinished()
        if (GatewayManager.canGatewayLogin()) {
            switchGatewayLogin()
        } else {
            switchPhoneLogin()
        }
    }

    companion object {
        const val TAG = "BiometricLoginView"
        const val CACHE_KEY_BIOMETRIC_VIEW = "cache_key_biometric_view"
    }
}
