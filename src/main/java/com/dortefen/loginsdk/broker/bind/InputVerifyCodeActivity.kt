/*
 * Runs the screen where the user types the verification code sent to a phone number while binding
 * an account, then registers and binds that account. The companion's lunchActivity packs the
 * launch extras into the intent and stores the result callback in a static field; onCreate reads
 * the extras, builds the presenters and starts the resend countdown. When the code boxes are full,
 * the code goes to the view model's register call, and a successful register triggers the bind
 * call. A successful bind hands its bean to the stored callback and closes the screen. The resend
 * button asks the presenter for a new code, and the countdown ticks relabel that button until it
 * reaches zero.
 */
package com.dortefen.loginsdk.broker.bind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity
import com.dortefen.loginsdk.data.LocalDataStore
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter
import com.dortefen.loginsdk.login.TimerPresenter
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.VerifyMsgBean
import com.dortefen.loginsdk.mvp.UIAction
import com.dortefen.loginsdk.utils.DeviceUtils
import com.dortefen.loginsdk.utils.StringUtils2
import com.dortefen.loginsdk.utils.NetworkUtils2
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.base.RequestLoadingView
import com.dortefen.loginsdk.views.widget.VerifyCodeEditText
import com.dortefen.loginsdk.views.widget.VerifyCodeListeners
import com.dortefen.wmda.autobury.WmdaAgent

/**
 *
 * @description 绑定手机时输入验证码的页面
 */
class InputVerifyCodeActivity : LoginBaseFragmentActivity(), View.OnClickListener {

    private var mGetVerifyCode: TextView? = null
    private var mVerifyInput: VerifyCodeEditText? = null
    private var mVerifyCodeTip: TextView? = null
    private var mMobileTxt: TextView? = null
    private var mLoadingView: RequestLoadingView? = null

    /**
     * Starts as the token from the launch intent and is replaced by the token of each successfully
     * resent code; it is sent with the register request.
     */
    private var mTokenCode: String? = null
    private var mMobile: String? = null
    /**
     * The value 3 selects the voice label and a fixed 60 in the tick handler; any other value
     * selects the text-message label.
     */
    private var mVerifyCodeType = 0
    private var mCountdownTime = 0
    /**
     * This is both the number of input boxes and the exact length that triggers submission. It
     * defaults to 6 when the extra is absent.
     */
    private var mSmsLength = 6

    private var mCodeSenderPresenter: PhoneCodeSenderPresenter? = null
    private var mCountDownTimerPresenter: TimerPresenter? = null

    /**
     * Set to true only after a successful resend and back to false on the zero tick;
     * updateSMSCodeButtonState turns it into the resend button's enabled state.
     */
    private var mIsCountingOn: Boolean = false

    private var mInputVerifyCodeViewModel: InputVerifyCodeViewModel? = null
    private var bindAccountProductId: String? = null
    private var mIsPilotCity: Boolean = false

    /**
     * The order matters: initView must find the views before initData writes text into them and
     * starts the countdown. prepareAction then attaches both presenters and registers their
     * actions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loginsdk_broker_input_verify_code_view)
        mCountDownTimerPresenter = TimerPresenter()
        mCodeSenderPresenter = PhoneCodeSenderPresenter(this)//获取验证码
        mIsPilotCity = intent.getBooleanExtra("is_pilot_city", false)
        bindAccountProductId = intent.getStringExtra("bind_product_id")
        initTitleView()
        initView()
        initData()
        prepareAction()
    }

    private fun initTitleView() {
        var leftButton = findViewById<ImageButton>(R.id.title_left_btn)
        leftButton.visibility = View.VISIBLE
        leftButton.setOnClickListener(this)
        findViewById<View>(R.id.title_left_btn).setOnClickListener(this)

        val titleTxt = findViewById<TextView>(R.id.title)
        titleTxt.visibility = View.VISIBLE
        titleTxt.text = ""

        var registerButton = findViewById<Button>(R.id.title_right_btn)
        registerButton.setText(R.string.register_text)
        registerButton.visibility = View.INVISIBLE
    }

    private fun initView() {
        mVerifyCodeTip = findViewById(R.id.verifyCodeTip)
        mMobileTxt = findViewById(R.id.mobileTxt)
        mGetVerifyCode = findViewById(R.id.getVerifyCode)
        mGetVerifyCode?.setOnClickListener(this)

        mVerifyInput = findViewById(R.id.verifyInput)

        mLoadingView = findViewById(R.id.request_loading)
        mLoadingView?.setOnButClickListener(null)
        mVerifyInput?.setVerifyCodeChangeListener(object : VerifyCodeListeners.VerifyCodeChangeListener {
            override fun onVerifyCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // The code is submitted automatically once every box is filled; the screen has no
            // separate confirm button.
            override fun onInputComplete(s: CharSequence) {
                updateLoginButtonState(s.toString())
            }

        })
        // With null the length check fails, so this call submits nothing.
        updateLoginButtonState(null)
    }

    /**
     * The loading view shown here is cleared by the register observer on failure, or by the bind
     * observer once the bind result arrives.
     */
    private fun excuteDoRegister(mobile: String?, verifyNum: String?, tokenCode: String?) {
        onLoading()
        mInputVerifyCodeViewModel?.doBindRegister(bindAccountProductId, mIsPilotCity, verifyNum, mobile, tokenCode
        )
    }

    private fun initData() {
        // Both observers are registered right after the view model is obtained, before any request
        // can be made, so every posted result reaches them.
        mInputVerifyCodeViewModel = ViewModelProvider(this).get(InputVerifyCodeViewModel::class.java)
        registerDoRegisterResult()
        registerBindResult()
        val intent = intent
        mTokenCode = intent.getStringExtra("tokencode")
        mMobile = intent.getStringExtra("mobile")
        mVerifyCodeType = intent.getIntExtra("verifyCodeType", 0)
        mCountdownTime = intent.getIntExtra("countDownTime", 10)
        intent.getStringExtra("verifyCodeLabel")
        mSmsLength = intent.getIntExtra("smscodelength", 6)
        mMobileTxt?.text = StringUtils2.formatWithSeparator(mMobile, " ", 3, 7)
        val title = if (mVerifyCodeType == 3) {
            mVerifyInput?.setBoxCount(mSmsLength)
            "语音"
        } else {
            mVerifyInput?.setBoxCount(mSmsLength)
            "短信"
        }
        mVerifyCodeTip?.text = String.format("输入%s验证码", title)
        // The countdown always starts from SMS_COUNTING_MILLS, which is 60 000 ms, whatever
        // countDownTime extra was passed.
        mCountDownTimerPresenter?.startCounting(SMS_COUNTING_MILLS.toLong())
    }

    private fun prepareAction() {
        mCodeSenderPresenter?.attach(this)
        mCodeSenderPresenter?.addSMSCodeSentAction(object : UIAction<Pair<Boolean, VerifyMsgBean?>> {
            override fun onUpdateUIElements(data: Pair<Boolean, VerifyMsgBean?>?) {
                // Skips all UI updates once the activity has started finishing.
                if (isFinishing) return
                onLoadFinished()
                // A resend counts as successful only when the flag is true and a bean is present;
                // every other case falls to the toast branch.
                if (data?.first == true && data?.second != null) {
                    val bean = data?.second as VerifyMsgBean
                    mTokenCode = bean?.tokenCode
                    // The new token is also written to LocalDataStore under the key
                    // "VerifyCodeActivity".
                    LocalDataStore.instance().put(
                        InputVerifyCodeActivity.TAG, mTokenCode)
                    mCountDownTimerPresenter?.startCounting(SMS_COUNTING_MILLS.toLong())
                    mIsCountingOn = true
                    updateSMSCodeButtonState()
                    ToastUtils.show(data?.second?.msg)
                } else {
                    // With no bean to show, the toast falls back to the network-unusable message.
                    ToastUtils.show(
                        if (data?.second != null) data.second?.msg
                        else getString(R.string.network_login_unuseable)
                    )
                }
            }
        })

        mCountDownTimerPresenter?.attach(this)
        // The action receives the remaining seconds. On the zero tick it marks counting as off,
        // shows the retry text and re-enables the button; any other value is shown as the counting
        // text.
        mCountDownTimerPresenter?.addTimerCountDownAction { seconds ->
            val xt = if (mVerifyCodeType == 3) {
                60
            } else {
                mCountdownTime
            }
            if (seconds == 0) {
                mIsCountingOn = false
                mGetVerifyCode?.setText(R.string.sms_request_retry)
                updateSMSCodeButtonState()
            } else {
                val smsText = resources.getString(R.string.sms_request_counting, seconds)
                mGetVerifyCode?.setText(smsText)
            }
        }
    }

    /**
     * 绑定请求回调观察者
     */
    private fun registerBindResult() {
        // On success the bean goes to the static callback and the screen closes. A failed bean or
        // a null value only shows its message, so the user stays on this screen.
        mInputVerifyCodeViewModel?.bindResult?.observe(this, observer@{
            onLoadFinished()
            if (it != null && it.isSucc) {
                sLoginCallback?.onResult(it)
                finish()
            } else {
                ToastUtils.show(it?.msg)
            }
        })
    }

    /**
     * 注册请求回调观察者
     */
    private fun registerDoRegisterResult() {
        // A successful register keeps the loading view up and chains straight into doBind with its
        // authToken. Any other result clears the loading view and shows the message.
        mInputVerifyCodeViewModel?.doRegisterResult?.observe(this, Observer {
            if (it != null && it.isSucc) {
                mInputVerifyCodeViewModel?.doBind(it.authToken)
            } else {
                onLoadFinished()
                ToastUtils.show(it?.msg)
            }
        })
    }

    private fun requestPhoneCode() {
        onLoading()
        // The product id gets the suffix "-android"; for example, "abc" becomes "abc-android".
        mCodeSenderPresenter?.requestTargetSourcePhoneCode(mMobile, "47", "$bindAccountProductId-android")
    }

    private fun updateLoginButtonState(verifyCode: String?) {
        // True only for a non-null code whose length equals mSmsLength. For example, with
        // mSmsLength 6, "12345" gives false and "123456" gives true.
        val enableLoginButton = !(TextUtils.isEmpty(verifyCode) || verifyCode == null || verifyCode.length != mSmsLength)
        if (enableLoginButton) {
            // Without a network only a toast is shown, and the typed code stays in the boxes.
            if (!NetworkUtils2.isNetworkAvailable()) {
                ToastUtils.show(R.string.net_unavailable_exception_msg)
            } else {
                DeviceUtils.hideSoftInputFromWindow(this)
                // The submitted code is read back from the input widget, not from the text passed
                // in.
                val verifyNum: String? = mVerifyInput?.textString
                excuteDoRegister(mMobile, verifyNum, mTokenCode)
            }
        }
    }

    private fun updateSMSCodeButtonState() {
        if (mIsCountingOn) {
            mGetVerifyCode?.setEnabled(false)
            mGetVerifyCode?.setClickable(false)
        } else {
            mGetVerifyCode?.setEnabled(true)
            mGetVerifyCode?.setClickable(true)
        }
    }

    /**
     * Going back only finishes the screen; the stored callback is not invoked.
     */
    override fun onBackPressed() {
        finish()
    }

    fun onLoading() {
        mLoadingView?.stateToLoading()
    }

    fun onLoadFinished() {
        mLoadingView?.stateToNormal()
    }

    override fun onClick(v: View) {
        WmdaAgent.onViewClick(v)
        when (v.id) {
            // The network is checked before resending, so an offline tap never shows the loading
            // view.
            R.id.getVerifyCode -> if (!NetworkUtils2.isNetworkAvailable()) {
                ToastUtils.show(R.string.net_unavailable_exception_msg)
            } else {
                requestPhoneCode()
            }
            R.id.title_left_btn -> finish()
            else -> {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        DeviceUtils.hideSoftInputFromWindow(this)
    }

    override fun onStop() {
        super.onStop()
        // Resets the loading view, so a request still running does not leave it shown when the
        // user returns.
        onLoadFinished()
        DeviceUtils.hideSoftInputFromWindow(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching both presenters stops their actions from touching this activity after it is
        // destroyed.
        mCodeSenderPresenter?.detach()
        mCountDownTimerPresenter?.detach()
    }

    companion object {
        private const val TAG = "VerifyCodeActivity"

        private const val SMS_COUNTING_SECONDS = 60L
        /**
         * 1000 × 60 gives 60 000 ms.
         */
        private const val SMS_COUNTING_MILLS = 1000 * SMS_COUNTING_SECONDS

        /**
         * Kept in the companion, so it outlives the activity instance, and each launch overwrites
         * the callback of the one before.
         */
        private var sLoginCallback: ILoginCallback<PassportCommonBean>? = null

        fun lunchActivity(
            context: Context?, mobile: String?, verifyCodeType: Int, tokenCode: String?,
            lable: String?, countdownTime: Int, isShowVoiceCode: Boolean,
            length: Int, isPilotCity: Boolean, bindAccountProductId: String?,
            callBack: ILoginCallback<PassportCommonBean>?
        ) {
            val intent = Intent(context, InputVerifyCodeActivity::class.java).apply {
                putExtra("mobile", mobile)
                putExtra("verifyCodeType", verifyCodeType)
                putExtra("tokencode", tokenCode)
                putExtra("countDownTime", countdownTime)
                putExtra("verifyCodeLabel", lable)
                putExtra("isShowVoiceVerify", isShowVoiceCode)
                putExtra("smscodelength", length)
                putExtra("is_pilot_city", isPilotCity)
                putExtra("bind_product_id", bindAccountProductId)
                // NEW_TASK lets callers start the screen from a Context that is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            this.sLoginCallback = callBack
            context?.startActivity(intent)
        }
    }
}
