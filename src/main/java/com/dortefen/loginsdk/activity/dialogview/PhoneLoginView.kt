/*
 * Drives the phone-number login dialog view: it inflates the layout, wires click and text
 * listeners, and hands requests to four presenters (SMS code sender, voice code sender, countdown
 * timer and phone login), whose callback lambdas update the UI. A code request validates the
 * number and shows loading. On success it stores the returned VerifyMsgBean in lastVerifyMsgBean
 * and starts a 60-second countdown, and each tick may reveal the voice-code layout. The later
 * login request reads tokenCode and smsCodeType from that stored bean. createView must run before
 * onClick, onExitLoginProcess or release, because the presenters are lateinit fields assigned
 * there.
 */
package com.dortefen.loginsdk.activity.dialogview

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.UserUtils
import com.dortefen.loginsdk.data.AppContextHolder
import com.dortefen.loginsdk.storage.LoginPrefs
import com.dortefen.loginsdk.internal.FeatureSwitch
import com.dortefen.loginsdk.internal.gateway.GatewayManager
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter
import com.dortefen.loginsdk.login.PhoneLoginPresenter
import com.dortefen.loginsdk.login.TimerPresenter
import com.dortefen.loginsdk.login.VoiceCountingLayoutInflater
import com.dortefen.loginsdk.model.VerifyMsgBean
import com.dortefen.loginsdk.report.LoginReport
import com.dortefen.loginsdk.report.ReportBuilder
import com.dortefen.loginsdk.utils.DeviceUtils
import com.dortefen.loginsdk.utils.LoginProtocolController
import com.dortefen.loginsdk.utils.NetworkUtils2
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.LoginAutoClearEditView
import com.dortefen.loginsdk.views.ProxyRegisterDialog
import com.dortefen.wmda.autobury.WmdaAgent

/**
 * Passes itself to setOnClickListener, so its own onClick handles every button click, and attaches
 * itself to each presenter it creates.
 */
class PhoneLoginView : BaseLoginView {
    private var mPhoneText: LoginAutoClearEditView? = null
    private var verifyEditText: LoginAutoClearEditView? = null
    private var sendVerifyBtn: TextView? = null
    private var phoneLoginBtn: Button? = null
    private var mQuickLogin: TextView? = null
    private var mVerticalSeperatorLine: View? = null
    private var mAccountLogin: TextView? = null
    /**
     * Result of the most recent successful SMS or voice code request. It decides whether and when
     * the voice layout appears and supplies tokenCode and smsCodeType to the login call. It stays
     * null until a request succeeds.
     */
    private var lastVerifyMsgBean: VerifyMsgBean? = null
    private lateinit var mCodeSenderPresenter: PhoneCodeSenderPresenter
    private lateinit var mPhoneLoginPresenter: PhoneLoginPresenter
    private lateinit var mCountDownTimerPresenter: TimerPresenter
    private lateinit var mVoiceCodeSenderPresenter: PhoneCodeSenderPresenter
    /**
     * Number captured by doPhoneLogin when a login is sent; it is saved as the remembered phone
     * only when the login response reports success.
     */
    private var mMobile: String? = null
    /**
     * True from a successful SMS send until the countdown tick reaches zero;
     * updateSMSCodeButtonState reads it to disable the send button during that time.
     */
    private var mIsCountingOn = false
    /**
     * 语音验证码信息提示View管理器
     */
    private val mVoiceInflater = VoiceCountingLayoutInflater()
    constructor(activity: Activity) : super(activity)

    /**
     * Looks up the child views before configPhoneLoginView runs, since that method attaches
     * listeners to exactly these fields and would find nulls otherwise.
     */
    override fun createView(parentView: ViewGroup?, attachToParentView: Boolean): View? {
        loginView = LayoutInflater.from(mActivity).inflate(
            R.layout.loginsdk_dialog_phone_login_view,
            parentView,
            attachToParentView
        )
        val view = loginView
        mPhoneText = view?.findViewById(R.id.edt_phone)
        verifyEditText = view?.findViewById(R.id.edt_sms_code)
        sendVerifyBtn = view?.findViewById(R.id.btn_sms_code)
        phoneLoginBtn = view?.findViewById(R.id.btn_login)
        mQuickLogin = view?.findViewById(R.id.quick_login)
        mVerticalSeperatorLine = view?.findViewById(R.id.vertical_divider_line)
        mAccountLogin = view?.findViewById(R.id.account_login)
        configPhoneLoginView()
        configPhoneLoginPresenter()
        return loginView
    }

    override fun createView(): View? {
        // Inflates with no parent and no attachment, so the caller must add the returned view
        // itself.
        return createView(null,false)
    }

    /**
     * 初始化Presenter
     */
    private fun configPhoneLoginPresenter() {
        mCountDownTimerPresenter = TimerPresenter()
        mCodeSenderPresenter = PhoneCodeSenderPresenter(mActivity)
        mCodeSenderPresenter.attach(this)
        // The callback receives a pair: first is the success flag and second is the VerifyMsgBean
        // or null. The isFinishing check stops a late response from touching a view that is
        // closing.
        mCodeSenderPresenter.addSMSCodeSentAction {
            if (isFinishing) {
                return@addSMSCodeSentAction
            }
            onLoadFinished()
            // Only success with a bean starts the countdown. Success without a bean falls through
            // to the toast below, just like a failure.
            if (it.first) {
                if (it.second != null) {
                    lastVerifyMsgBean = it.second
                    // 开启倒计时60s
                    mCountDownTimerPresenter.startCounting(SMS_COUNTING_MILLS)
                    // 状态设置为正在倒计时
                    mIsCountingOn = true
                    // 重设发送验证码按钮的可用状态，会进入倒计时状态
                    updateSMSCodeButtonState()
                    ToastUtils.show(it.second.msg)
                    return@addSMSCodeSentAction
                }
            }
            // With no bean, the generic network-unusable string is shown; otherwise the bean's own
            // message is shown.
            val msg =
                if (it.second == null) AppContextHolder.applicationContext.getString(R.string.network_login_unuseable) else it.second.msg
            ToastUtils.show(msg)
        }
        mPhoneLoginPresenter = PhoneLoginPresenter(mActivity)
        mPhoneLoginPresenter.attach(this)
        // onLoadFinished runs first, before any branch, so the loading state ends whatever the
        // outcome.
        mPhoneLoginPresenter.addLoginResponseAction {
            onLoadFinished()
            if (it.first) {
                // mMobile holds the number that doPhoneLogin set just before sending this request.
                LoginPrefs.setRememberUserPhone(mMobile)
                if (!isFinishing) {
                    finish()
                }
            } else {
                // A failure flagged as proxy register opens ProxyRegisterDialog with the server's
                // regToken instead of showing an error; its callback finishes the view on cancel
                // and shows loading on confirm.
                if (it.second != null && it.second.isProxyRegister) {
                    ProxyRegisterDialog(
                        mActivity,  it.second.regToken,
                        ProxyRegisterDialogCallback(this)
                    ).show()
                } else {
                    // Any other failure clears the entered code. The bean's message takes
                    // precedence, and the early return skips the generic check-failed toast.
                    val view = verifyEditText
                    view?.setText("")
                    it.second?.let {bean->
                        ToastUtils.show(bean.msg)
                        return@addLoginResponseAction
                    }
                    ToastUtils.show(R.string.login_check_fail)

                }
            }
        }
        mCountDownTimerPresenter.attach(this)
        // Each tick receives the remaining time. Zero ends the countdown, sets the retry label and
        // re-enables the button; any other value is formatted into the counting label.
        mCountDownTimerPresenter.addTimerCountDownAction { time ->
            if (time == 0) {
                // 取消发送验证码倒计时
                mIsCountingOn = false
                sendVerifyBtn?.setText(R.string.sms_request_retry)
                // 重设发送验证码按钮的可用状态，会回到空闲状态
                updateSMSCodeButtonState()
            } else {
                sendVerifyBtn?.text = AppContextHolder.applicationContext.resources.getString(R.string.sms_request_counting, time)
            }
            //判断该倒计时是否享受语音验证码，如果允许，则显示语音验证码
            val msg = lastVerifyMsgBean;
            // The voice layout is considered only when the last code response allows voice.
            // Responses with smsCodeType 3 are skipped below.
            if (msg == null || !msg.isVoice) {
                return@addTimerCountDownAction
            }
            // 判断弹出语音布局的时机
            // 1.服务端下发给其开启语音布局
            // 2.若服务端不下发，则取默认值，默认为59s时，弹出语音布局
            if (msg.smsCodeType != 3) {
                val countdownTime = msg.countdownTime
                // Maps the server's countdownTime to the tick at which the voice layout opens.
                // Zero or negative gives 59, 60 or more gives 0, and anything between gives 60
                // minus it minus 1; for example, 20 gives 39.
                val voiceCountDownTime: Long = when {
                    countdownTime <= 0 -> {
                        // 若服务端没有下发语音验证码开启倒计时时机值，则默认为 59 秒
                        SMS_COUNTING_SECONDS - 1
                    }
                    countdownTime >= SMS_COUNTING_SECONDS -> {
                        // 下发的值在 60 秒及以上时取 0
                        0
                    }
                    else -> {
                        // 取服务端下发的值
                        SMS_COUNTING_SECONDS.minus(countdownTime).minus(1)
                    }
                }
                // The comparison is exact equality, so the layout opens on a single tick of each
                // countdown.
                if (time.toLong() == voiceCountDownTime) {
                    // 弹出语音布局
                    showVoiceLayout()
                }
            }
        }
        // A separate presenter is switched to voice type, so voice requests get their own callback
        // and never restart the SMS countdown.
        mVoiceCodeSenderPresenter = PhoneCodeSenderPresenter(mActivity)
        mVoiceCodeSenderPresenter.changeToVoiceType()
        mVoiceCodeSenderPresenter.attach(this)
        mVoiceCodeSenderPresenter.addSMSCodeSentAction {
            if (isFinishing) {
                return@addSMSCodeSentAction
            }
            onLoadFinished()
            if (it.first) {
                if (it.second != null) {
                    // A voice send replaces lastVerifyMsgBean, so the next login uses the voice
                    // response's token and code type. It starts the voice inflater's counting
                    // rather than the SMS timer.
                    lastVerifyMsgBean = it.second
                    // 语音验证码倒计时开启
                    mVoiceInflater.startCounting()
                    return@addSMSCodeSentAction
                }
            }
            val msg =
                if (it.second == null) AppContextHolder.applicationContext.getString(R.string.network_login_unuseable) else it.second.msg
            ToastUtils.show(msg)
        }
    }

    /**
     * 设置View事件点击生效等
     */
    private fun configPhoneLoginView() {
        // 添加点击事件
        sendVerifyBtn?.setOnClickListener(this)
        phoneLoginBtn?.setOnClickListener(this)
        mAccountLogin?.setOnClickListener(this)
        mQuickLogin?.setOnClickListener(this)
        mPhoneText?.addTextChangedListener(mPhoneEditTextWatcher)
        verifyEditText?.addTextChangedListener(verifyEditTextWatcher)
        // Clearing the phone field reports event 10106, carrying the value handed to the clear
        // listener.
        mPhoneText?.setClearClickListener { s ->
            ReportBuilder.create(10106L)
                .withPhoneNumber(s)
                .report()
        }
        // Any focus change, gained or lost, calls DeviceUtils.showSoftInput for the phone field;
        // the log line only records which of the two it was.
        mPhoneText?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            LOGGER.d(
                TAG, "是否有焦点？" + if (hasFocus) {
                    "是"
                } else {
                    "否"
                }
            )
            DeviceUtils.showSoftInput(mActivity, mPhoneText)
        }
    }

    /**
     * 触发一次手机登录
     */
    private fun doPhoneLogin() {
        // Checks run in a fixed order: network, then phone, then code. Each failure shows its own
        // toast and returns before onLoading, so no loading state is left open.
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.show(R.string.net_unavailable_exception_msg)
            return
        }
        LoginReport.trackEventById(10263L)
        // The trim predicate strips spaces and control characters from both ends before
        // validation.
        val phone = mPhoneText?.text.toString().trim { it <= ' ' }
        if (!accountValidate(phone)) {
            return
        }
        // 校验手机验证码的有效性
        val verifyCode = verifyEditText?.text.toString().trim { it <= ' ' }
        if (!verifyCodeValidate(verifyCode)) {
            return
        }
        // Stored only after both checks pass, so the success callback remembers a validated
        // number.
        mMobile = phone
        onLoading()
        // 调用手机登录方法
        mPhoneLoginPresenter.loginWithPhone(
            phone, verifyCode, lastVerifyMsgBean?.tokenCode, lastVerifyMsgBean?.smsCodeType.toString()
        )
    }

    /**
     * 触发一次请求手机验证码的过程
     */
    private fun requestPhoneCode() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.show(R.string.net_unavailable_exception_msg)
            return
        }
        LoginReport.trackEventById(10269L)
        val phone = mPhoneText?.text.toString().trim { it <= ' ' }
        if (!accountValidate(phone)) {
            return
        }
        // onLoading is ended by onLoadFinished inside the SMS sender's callback.
        onLoading()
        mCodeSenderPresenter.requestPhoneCode(phone, "0")
    }

    /**
     * 发起一次语音验证码的请求
     */
    private fun requestVoiceCode() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.show(R.string.net_unavailable_exception_msg)
            return
        }
        val phone = mPhoneText?.text.toString().trim { it <= ' ' }
        if (!accountValidate(phone)) {
            return
        }
        // Unlike requestPhoneCode, the report event here is sent after onLoading, and only for a
        // number that validates.
        onLoading()
        LoginReport.trackEventById(10270L)
        mVoiceCodeSenderPresenter.requestPhoneCode(phone, "0")
    }

    /**
     * Injects the voice-code prompt into the view_holder container using the last bean. The
     * prompt's callback toasts and returns true when the network is down; otherwise it calls
     * requestVoiceCode and returns false.
     */
    private fun showVoiceLayout() {
        mVoiceInflater.inject(
            loginView,
            R.id.view_holder,
            lastVerifyMsgBean
        ) { _ ->
                if (!NetworkUtils2.isNetworkAvailable()) {
                    ToastUtils.show(R.string.net_unavailable_exception_msg)
                    return@inject true
                }
                requestVoiceCode()
                false
    }

    }

    /**
     * 按钮监听
     */
    override fun onClick(v: View?) {
        // Every click is reported to WmdaAgent before it is dispatched by view id.
        WmdaAgent.onViewClick(v)
        val id = v?.id
        if (id== R.id.btn_sms_code) {
            //点击获取验证码，提示条款
            if (refuseDoLoginWithProtocol(Bundle(), LoginProtocolController.LOGIN_TIPS,
                    { requestPhoneCode() })) {
                return
            }
            requestPhoneCode()
        } else if (id==R.id.btn_login) {
            //点击电话号码登录，提示条款
            if (refuseDoLoginWithProtocol(Bundle(), LoginProtocolController.LOGIN_TIPS,
                    { doPhoneLogin() })) {
                return
            }
            doPhoneLogin()
        } else if (id==R.id.quick_login) {
            // The quick-login entry delegates to switchOtherLogin, which picks the target screen.
            LoginReport.trackEventById(10264L)
            switchOtherLogin()
        } else if (id==R.id.account_login) {
            LoginReport.trackEventById(10265L)
            switchAccountLogin()
        }
    }

    /**
     * 手机号是11位校验
     */
    private val mPhoneEditTextWatcher: TextWatcher = object : TextWatcher {
        // Phone edits recompute both buttons, because the send button depends on the phone alone
        // while login depends on phone and code.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            checkButtonClickable()
            checkLoginBtnClickable()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * 验证码输入变化时更新登录按钮状态
     */
    private val verifyEditTextWatcher: TextWatcher = object : TextWatcher {
        // Code edits can only change the login button.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            checkLoginBtnClickable()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * 检测是否11位手机号输入完成
     */
    private fun checkButtonClickable() {
        val text = mPhoneText?.text
        // Only the length is checked here, exactly 11 characters; the number's format is validated
        // later by accountValidate.
        if (text != null && text.length == 11) {
            sendVerifyBtn?.isClickable = true
            sendVerifyBtn?.isEnabled = true
            sendVerifyBtn?.setTextColor(Color.parseColor("#FF552E"))
        } else {
            sendVerifyBtn?.isClickable = false
            sendVerifyBtn?.isEnabled = false
            sendVerifyBtn?.setTextColor(Color.parseColor("#BFBFC5"))
        }
    }

    /**
     * 根据输入内容更新登录按钮的可用状态
     */
    private fun checkLoginBtnClickable() {
        // Login is enabled when the phone has 11 characters and the code has more than 4; for
        // example, a 5-character code qualifies.
        if (mPhoneText?.text?.length == 11 && verifyEditText?.text?.length!! > 4) {
            phoneLoginBtn?.isClickable = true
            phoneLoginBtn?.isEnabled = true
        } else {
            phoneLoginBtn?.isClickable = false
            phoneLoginBtn?.isEnabled = false
        }
    }

    /**
     * 检验手机账号是否合法
     */
    private fun accountValidate(userPhone: String?): Boolean {
        var errorMsg: String? = null
        // Empty and malformed numbers get different messages; a valid number returns true without
        // a toast.
        if (TextUtils.isEmpty(userPhone)) {
            errorMsg = "请输入手机号"
        } else if (!UserUtils.isMobileNum(userPhone)) {
            errorMsg = "请输入正确的手机号"
        }
        if (errorMsg != null) {
            ToastUtils.show(errorMsg)
            return false
        }
        return true
    }

    /**
     * 检验手机验证码是否合法
     */
    private fun verifyCodeValidate(verifyCode: String?): Boolean {
        var errorMsg: String? = null
        // Only emptiness is checked here, because checkLoginBtnClickable already gates the code
        // length.
        if (TextUtils.isEmpty(verifyCode)) {
            errorMsg = "请输入验证码"
        }
        if (errorMsg != null) {
            ToastUtils.show(errorMsg)
            return false
        }
        return true
    }

    /**
     * 根据按钮的状态更新按钮的可用状态
     */
    private fun updateSMSCodeButtonState() {
        // Only mIsCountingOn decides the result; phone length is handled separately by
        // checkButtonClickable.
        if (mIsCountingOn) {
            sendVerifyBtn?.isEnabled = false
            sendVerifyBtn?.isClickable = false
        } else {
            sendVerifyBtn?.isEnabled = true
            sendVerifyBtn?.isClickable = true
        }
    }

    override fun onViewAttachedToWindow(v: View?) {
        super.onViewAttachedToWindow(v)
        LoginReport.trackEventById(10262L)
        // The quick-login entry and its divider show only when switch 44 is on or gateway login is
        // possible, the same two conditions switchOtherLogin tests.
        if (FeatureSwitch.isEnabled(44) || GatewayManager.canGatewayLogin()) {
            mVerticalSeperatorLine?.visibility = View.VISIBLE
            mQuickLogin?.visibility = View.VISIBLE
        } else {
            mVerticalSeperatorLine?.visibility = View.GONE
            mQuickLogin?.visibility = View.GONE
        }
        mPhoneText?.addTextChangedListener(mPhoneEditTextWatcher)
        verifyEditText?.addTextChangedListener(verifyEditTextWatcher)
    }

    override fun onViewDetachedFromWindow(v: View?) {
        super.onViewDetachedFromWindow(v)
        // Removes the same watcher instances that onViewAttachedToWindow adds.
        mPhoneText?.removeTextChangedListener(mPhoneEditTextWatcher)
        verifyEditText?.removeTextChangedListener(verifyEditTextWatcher)
    }

    //处理登录界面切换
    private fun switchOtherLogin() {
        // Priority order: biometric when the switch is on, then gateway when available, and
        // account login as the fallback.
        if (FeatureSwitch.isEnabled(44)) {
            switchBiometricLogin()
        }else if (GatewayManager.canGatewayLogin()) {
            switchGatewayLogin()
        } else {
            switchAccountLogin()
        }
    }

    override fun onExitLoginProcess() {
        // Passes the exit on to the login presenter, which must already exist from createView.
        mPhoneLoginPresenter.onExit()
    }

    override fun release() {
        // Detaches all four presenters. They are lateinit, so calling this before createView has
        // run would throw.
        mCodeSenderPresenter.detach()
        mPhoneLoginPresenter.detach()
        mVoiceCodeSenderPresenter.detach()
        mCountDownTimerPresenter.detach()
    }

    companion object {
        private const val TAG = "PhoneLoginView"
        const val CACHE_KEY_PHONE_VIEW = "cache_key_phone_view"
        /**
         * 短信验证码的倒计时时长
         */
        private const val SMS_COUNTING_MILLS: Long = 60000
        /**
         * Second-based counterpart of SMS_COUNTING_MILLS, used to work out the voice-layout tick;
         * the two should describe the same duration.
         */
        private const val SMS_COUNTING_SECONDS: Long = 60
    }

    /**
     * Connects the ProxyRegisterDialog buttons back to the view: cancel finishes it and confirm
     * shows loading.
     */
    class ProxyRegisterDialogCallback(private val phoneLoginView: PhoneLoginView) : ProxyRegisterDialog.ProxyRegisterCallback {
        public override fun cancel() {
            phoneLoginView.finish()
        }

        public override fun confirm() {
            phoneLoginView.onLoading()
        }
    }
}
