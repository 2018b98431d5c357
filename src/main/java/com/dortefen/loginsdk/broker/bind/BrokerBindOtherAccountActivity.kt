/*
 * Runs a screen that links a broker to another account. On create it loads the broker's phone info
 * through BrokerBindOtherAccountViewModel, and refreshUI then picks a layout from
 * isExistBindMobile, mIsPilotCity and isExistAuthUser. The commit button either asks the view
 * model to open a security phone, whose success reloads the page, or asks PhoneCodeSenderPresenter
 * for an SMS code, whose success opens InputVerifyCodeActivity. Each finish() call here is
 * preceded by a report to the static sLoginCallback set by launch. That report is a code-101
 * cancel bean, the verification screen's result, or a taken-phone result bean.
 */
package com.dortefen.loginsdk.broker.bind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.IPageAction
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity
import com.dortefen.loginsdk.alert.AlertBusiness
import com.dortefen.loginsdk.alert.IDialogCallback
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter
import com.dortefen.loginsdk.model.BrokerPhoneInfoBean
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.VerifyMsgBean
import com.dortefen.loginsdk.mvp.UIAction
import com.dortefen.loginsdk.utils.DeviceUtils
import com.dortefen.loginsdk.utils.ErrorCode
import com.dortefen.loginsdk.utils.LoginProtocolController
import com.dortefen.loginsdk.utils.SimpleTextWatcher
import com.dortefen.loginsdk.utils.NetworkUtils2
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.LoginAutoClearEditView
import com.dortefen.loginsdk.views.TitleTextView
import com.dortefen.loginsdk.views.base.RequestLoadingView
import com.dortefen.wmda.autobury.WmdaAgent

/**
 * 经纪人绑定其他账号引导页
 */
class BrokerBindOtherAccountActivity : LoginBaseFragmentActivity(), View.OnClickListener, IPageAction {

    private var mTvTitle: TitleTextView? = null
    private var mLoadingView: RequestLoadingView? = null

    private var mLayoutContent: LinearLayout? = null
    private var mLayoutInputPhone: LinearLayout? = null
    private var mLayoutAccountInfo: LinearLayout? = null

    private var mTvContentTitle: TextView? = null
    private var mTvUserName: TextView? = null
    private var mTvContentTip: TextView? = null
    private var mTvSecretPhoneTip: TextView? = null
    private var mTvBrokerProtocol: TextView? = null
    private var mTvBindTip: TextView? = null

    private var mEdtInputPhone: LoginAutoClearEditView? = null
    private var mBtnCommit: Button? = null

    private var bindAccountProductId: String? = null //绑定类型
    private var mIsPilotCity: Boolean = false //是否是试点城市

    /**
     * Created in onCreate before prepareAction attaches this activity to it; the SMS-sent action
     * it fires is handled in prepareAction.
     */
    private var mCodeSenderPresenter: PhoneCodeSenderPresenter? = null

    /**
     * Obtained from ViewModelProvider, so its LiveData survives configuration changes; it is null
     * until onCreate and every use goes through a safe call.
     */
    private var mBrokerBindOtherAccountViewModel: BrokerBindOtherAccountViewModel? = null

    /**
     * Last successful init result; requestPhoneCode does nothing while it is null, so the commit
     * button cannot request a code before refreshUI has run.
     */
    private var mBrokerPhoneInfoBean: BrokerPhoneInfoBean? = null

    /**
     * Number the SMS code was requested for; requestPhoneCode sets it before each request and the
     * SMS-sent action later passes it to InputVerifyCodeActivity.
     */
    private var mMobile: String? = null

    private val mAlertBusiness: AlertBusiness = AlertBusiness()

    private var protocolTextView: TextView? = null
    /**
     * Read only in the non-pilot branch of requestPhoneCode; if the view is missing, isChecked ==
     * false is not true and the check passes.
     */
    private var protocolCheckBox: CheckBox? = null

    /**
     * 初始化数据
     */
    internal fun initData(){
        // Without a network it shows a dialog instead of loading: the positive button, labelled
        // cancel, leaves the page, and the negative one, labelled retry, calls initData again,
        // which re-checks the network.
        if(!NetworkUtils2.isNetworkAvailable()){
            showDialog("提示", ErrorCode.getErrorMsg(-999), "取消",
                    "再试一次", object : IDialogCallback {
                override fun onPositiveBtnClick() {
                    onBackFinish()
                }

                override fun onNegativeBtnClick() {
                    initData()
                }

                override fun onBackClick() {
                    onBackFinish()
                }

            })
            return
        }
        // The loading state set here is cleared by the initResult observer on both success and
        // failure.
        onLoading()
        mBrokerBindOtherAccountViewModel?.init(bindAccountProductId)
    }

    /**
     * The back button is routed through onClick; the right button is made INVISIBLE, so it keeps
     * its layout space.
     */
    private fun initTitleView() {
        findViewById<ImageButton>(R.id.title_left_btn)?.setOnClickListener(this)
        mTvTitle = findViewById(R.id.title)
        mTvTitle?.visibility = View.GONE
        findViewById<View>(R.id.title_right_btn)?.visibility = View.INVISIBLE
    }

    private fun initView() {
        initTitleView()
        protocolCheckBox = findViewById(R.id.broker_bind_protocol_check)
        mBtnCommit = findViewById(R.id.btn_commit)
        mBtnCommit?.setOnClickListener(this)
        mLoadingView = findViewById(R.id.request_loading)
        mLoadingView?.setOnButClickListener(null)

        mLayoutInputPhone = findViewById(R.id.layout_input_phone)

        mLayoutAccountInfo = findViewById(R.id.layout_account_info)

        mTvContentTitle = findViewById(R.id.tv_content_title)
        mTvUserName = findViewById(R.id.tv_user_name)
        mLayoutContent = findViewById(R.id.layout_content)
        mTvContentTip = findViewById(R.id.tv_content_tip)
        mTvBrokerProtocol = findViewById(R.id.broker_bind_protocol_txt)

        mEdtInputPhone = findViewById(R.id.edt_input_phone)
        mTvSecretPhoneTip = findViewById(R.id.tv_secret_phone_tip)
        mTvBindTip = findViewById(R.id.tv_bind_tip)

        // Re-evaluates the commit button on every edit, including the programmatic setText in
        // refreshUI's non-pilot branch.
        mEdtInputPhone?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                updateRegisterButtonState()
            }
        })
    }

    override fun onBackPressed() {
        onBackFinish()
    }

    /**
     * Reports a cancel bean with code 101 and then closes. It is used by the back key, the title
     * back button and the cancel and back paths of every dialog.
     */
    internal fun onBackFinish() {
        val commonBean = PassportCommonBean()
        commonBean.code = 101
        commonBean.msg = "取消"
        if (sLoginCallback != null) {
            sLoginCallback!!.onResult(commonBean)
        }
        finish()
    }

    /**
     * Must run after mCodeSenderPresenter is created, since both calls are skipped on null and no
     * SMS result would then be handled.
     */
    private fun prepareAction() {
        mCodeSenderPresenter?.attach(this)
        mCodeSenderPresenter?.addSMSCodeSentAction(object : UIAction<Pair<Boolean, VerifyMsgBean>> {
            override fun onUpdateUIElements(data: Pair<Boolean, VerifyMsgBean>?) {
                // Results arriving after the page began finishing are dropped, so no toast or new
                // activity starts from a closing page.
                if (this@BrokerBindOtherAccountActivity.isFinishing) {
                    return
                }
                onLoadFinished()
                // Success needs the flag to be true and a VerifyMsgBean to be present; a true flag
                // with no bean takes the error branch.
                if (data != null && data.first == true && data.second != null) {
                    val verifyMsg = data.second
                    // The verification screen's result is forwarded unchanged to sLoginCallback,
                    // and this page closes.
                    InputVerifyCodeActivity.lunchActivity(
                            this@BrokerBindOtherAccountActivity,
                            mMobile,
                            verifyMsg!!.smsCodeType,
                            verifyMsg.tokenCode,
                            verifyMsg.label,
                            verifyMsg.countdownTime,
                            verifyMsg.isVoice,
                            verifyMsg.smsCodeLength,
                            mIsPilotCity,
                            bindAccountProductId) { commonBean ->
                        sLoginCallback?.onResult(commonBean)
                        finish()
                    }
                } else {
                    // The network-unavailable string is used only when there is no VerifyMsgBean;
                    // otherwise the bean's own msg is shown.
                    val errorMsg = (if (data?.second != null) data.second?.msg else getString(R.string.network_login_unuseable))
                    ToastUtils.showToast(errorMsg)
                }
            }
        })
    }


    /**
     * 填充数据
     * @param phoneInfoBean BrokerPhoneInfoBean
     */
    private fun refreshUI(phoneInfoBean: BrokerPhoneInfoBean) {
        // Stores the bean for requestPhoneCode and reveals the content that was hidden while
        // loading.
        onLoadFinished()
        mLayoutContent?.visibility = View.VISIBLE
        mBrokerPhoneInfoBean = phoneInfoBean

        // Example: bound, pilot city and isExistAuthUser=1 shows the bound number, the userName
        // and a link-now button. With isExistAuthUser=0 the account info is hidden and the button
        // offers register-and-link. In a non-pilot city the number becomes editable.
        if(phoneInfoBean.isExistBindMobile == 1){
            //已经签约过,已绑定手机号
            mTvSecretPhoneTip?.visibility = View.GONE
            mTvBindTip?.visibility = View.VISIBLE
            if(mIsPilotCity){
                //已经签约过,已绑定手机号,试点城市
                mLayoutInputPhone?.visibility = View.GONE
                mTvContentTip?.visibility = View.VISIBLE
                mTvContentTip?.text = "您的手机号：${phoneInfoBean.mobile}"

                //可以进行下一步操作
                mBtnCommit?.isEnabled = true

                if(phoneInfoBean.isExistAuthUser == 1){
                    //已经签约过,已绑定手机号,试点城市,手机号已注册58账号
                    mTvContentTitle?.text = "已注册过58账号"
                    mLayoutAccountInfo?.visibility = View.VISIBLE
                    mTvUserName?.visibility = View.VISIBLE
                    mTvUserName?.text = phoneInfoBean.userName
                    mBtnCommit?.text = "立即关联"
                }else{
                    //已经签约过,已绑定手机号,试点城市,手机号未注册58账号
                    mLayoutAccountInfo?.visibility = View.GONE
                    mTvContentTitle?.text = "未注册过58账号"
                    mBtnCommit?.text = "注册并关联58账号"
                }
            }else{
                //已经签约过,已绑定手机号,非试点城市
                mLayoutInputPhone?.visibility = View.VISIBLE
                mTvContentTitle?.text = "关联58账号"
                mLayoutAccountInfo?.visibility = View.GONE
                LoginProtocolController().parseCompact(Bundle(), mTvBrokerProtocol, LoginProtocolController.PHONE_BIND_TIPS)
                //请输入手机号,输入框默认当前密保手机号
                mEdtInputPhone?.setText(phoneInfoBean.mobile)
                mBtnCommit?.text = "获取验证码"
            }

        }else{
            //未进行签约过
            mLayoutAccountInfo?.visibility = View.GONE
            mTvBindTip?.visibility = View.GONE
            mLayoutInputPhone?.visibility = View.GONE

            mTvContentTitle?.text = "关联58账号"
            mTvContentTitle?.visibility = View.VISIBLE
            mTvContentTip?.text = "需先设置登录手机号"
            mTvSecretPhoneTip?.visibility = View.VISIBLE
            mTvSecretPhoneTip?.text = "当前账号的安全手机号:${phoneInfoBean.secretMobile}"
            mBtnCommit?.text = "设为登录手机号"
            //按钮可点击
            mBtnCommit?.isEnabled = true
        }
    }

    /**
     * 注册获取手机号
     */
    private fun registerInitResult() {
        // On success it calls refreshUI. A failure or null value shows a retry dialog wired to
        // InitFailedDialogCallback, with the server msg or a generic error text when msg is empty.
        mBrokerBindOtherAccountViewModel?.initResult?.observe(this, Observer { phoneInfoBean ->
            if (phoneInfoBean?.isSucc == true) {
                refreshUI(phoneInfoBean)
            } else {
                onLoadFinished()
                val content: String? = phoneInfoBean?.msg
                showDialog("提示", if (TextUtils.isEmpty(content)) ErrorCode.getErrorMsg(-151) else content, "再试一次",
                        "取消", InitFailedDialogCallback(this))
            }
        })
    }

    /**
     * 注册开通用户密保手机号
     */
    private fun registerOpenMobileResult() {
        // Loading is cleared first. Success re-fetches the phone info through initData, and code
        // 545 opens a dialog whose positive button hands this result to the caller. Other failures
        // only show a toast.
        mBrokerBindOtherAccountViewModel?.openMobileResult?.observe(this, Observer { result ->
            onLoadFinished()
            if (result?.isSucc == true) { //再次刷新界面
                initData()
            } else {
                if (result != null && result.code == 545) {
                    // 当前账号使用的手机号已被其他账号使用，请修改
                    showDialog("手机号已被占用", result.msg, "前往修改", "取消",
                            MobileTakenDialogCallback(result, this))
                } else {
                    ToastUtils.showToast(result?.msg)
                }
            }
        })
    }

    /**
     * 请求手机验证码
     */
    private fun requestPhoneCode() {
        // Acts only when isExistBindMobile is 1; for any other value the click does nothing.
        mBrokerPhoneInfoBean?.let {
            if (it.isExistBindMobile == 1){
                //进行申请验证码
                if (mIsPilotCity){
                    //是试点城市
                    if(it.isExistAuthUser == 1){
                        //已注册过58账号
                        //使用安全手机号,进行申请验证码
                        mMobile = mBrokerPhoneInfoBean?.mobile
                        // Both pilot sub-branches request a code for the bound mobile with the
                        // same arguments. The product id gets "-android" appended, so "P1" becomes
                        // "P1-android" and a null id becomes "null-android".
                        mCodeSenderPresenter?.requestTargetSourcePhoneCode(mMobile,
                                "47",
                                bindAccountProductId + "-android")
                    }else{
                        //未注册过58账号
                        //使用安全手机号,进行申请验证码
                        mMobile = mBrokerPhoneInfoBean?.mobile
                        mCodeSenderPresenter?.requestTargetSourcePhoneCode(mMobile,
                                "47",
                                bindAccountProductId + "-android")
                    }
                }else{
                    //不是试点城市
                    mMobile = mEdtInputPhone?.text.toString()
                    //申请验证码
                    //验证协议是否选中
                    if (protocolCheckBox?.isChecked == false) {
                        // The protocol check comes before the empty check, so an unchecked box
                        // with an empty field shows only the protocol toast.
                        ToastUtils.showToast("请勾选协议")
                        return
                    }
                    //获取输入框输入的手机号，验证手机号是否合理
                    if (TextUtils.isEmpty(mMobile)){
                        //提示输入密保手机号
                        ToastUtils.showToast("请输入手机号")
                        return
                    }
                    mCodeSenderPresenter?.requestTargetSourcePhoneCode(mMobile,
                            "47",
                            bindAccountProductId + "-android")
                }
            }
        }
    }

    private fun showDialog(tvTitle: String?, tvContent: String?, pBtnStr: String?, nBtnStr: String?,
                           iDialogCallback: IDialogCallback) {
        // Every dialog callback is wrapped in ForwardingDialogCallback before it reaches
        // AlertBusiness.
        mAlertBusiness.showDialog(this, tvTitle, tvContent, pBtnStr, nBtnStr, ForwardingDialogCallback(iDialogCallback))
    }

    private fun updateRegisterButtonState() {
        val phoneCount = mEdtInputPhone?.text.toString().length
        // The length must be exactly 11: 10 or 12 characters disable the button, and the
        // characters themselves are not checked.
        mBtnCommit?.isEnabled = phoneCount == 11
    }

    /**
     * The order matters. The extras are read before any UI decision uses them, and the presenter
     * exists before prepareAction. The view model and its observers are set up before initData
     * triggers the init request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loginsdk_activity_broker_bind_other_account_view)
        mIsPilotCity = intent.getBooleanExtra("is_pilot_city", false)
        bindAccountProductId = intent.getStringExtra("bind_product_id")
        initView()
        mCodeSenderPresenter = PhoneCodeSenderPresenter(this)
        prepareAction()
        mBrokerBindOtherAccountViewModel = ViewModelProvider(this).get(BrokerBindOtherAccountViewModel::class.java)
        registerInitResult()
        registerOpenMobileResult()
        initData()
    }

    override fun onClick(v: View?) {
        // Each click is reported to WmdaAgent before it is dispatched.
        WmdaAgent.onViewClick(v)
        val id = v?.id
        if (id == R.id.title_left_btn) {
            onBackFinish()
        } else if (id == R.id.btn_commit) {
            // Routing depends on the tip's visibility as set by refreshUI, not on the stored bean.
            if(mTvSecretPhoneTip?.visibility == View.VISIBLE){
                //没有签约过
                //去开通密保手机号
                mBrokerBindOtherAccountViewModel?.openMobile()
            }else{
                //直接申请验证码
                requestPhoneCode()
            }
        }
    }

    /**
     * Called by initData before each init request; onLoadFinished undoes it when an observer or
     * the SMS-sent action receives a result.
     */
    override fun onLoading() {
        mLoadingView?.stateToLoading()
    }

    override fun onLoadFinished() {
        mLoadingView?.stateToNormal()
    }

    companion object {

        /**
         * Shared across instances, so each launch replaces the callback of any earlier one; every
         * outcome of this page is reported through it.
         */
        var sLoginCallback: ILoginCallback<PassportCommonBean>? = null
        @JvmStatic
        fun launch(context: Context?, isPilotCity: Boolean, bindAccountProductId: String?, iLoginCallback: ILoginCallback<PassportCommonBean>?) {
            // The callback is stored before the start, so it is stored even when a null context
            // means no activity starts.
            val intent = Intent(context, BrokerBindOtherAccountActivity::class.java)
            sLoginCallback = iLoginCallback
            intent.putExtra("is_pilot_city", isPilotCity)
            intent.putExtra("bind_product_id", bindAccountProductId)
            // NEW_TASK is set because the start uses the application context, which is not an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.applicationContext?.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the soft keyboard each time the page returns to the foreground.
        DeviceUtils.hideSoftInputFromWindow(this)
    }

    /**
     * 初始化结果弹框的回调，点击取消退出页面
     */
    class InitFailedDialogCallback(private val activity: BrokerBindOtherAccountActivity) :
            IDialogCallback {
        /**
         * Back and the negative button both leave through onBackFinish, so the caller gets the
         * code-101 cancel bean.
         */
        override fun onBackClick() {
            activity.onBackFinish()
        }

        override fun onNegativeBtnClick() {
            activity.onBackFinish()
        }

        override fun onPositiveBtnClick() {
            //初始化
            activity.initData()
        }
    }

    /**
     * 开启手机结果弹框的回调，确定时回传结果并关闭页面
     */
    class MobileTakenDialogCallback(private val bean: PassportCommonBean, private val activity: BrokerBindOtherAccountActivity) :
            IDialogCallback {
        /**
         * Back and the negative button leave as a cancel, like every other exit that reports code
         * 101.
         */
        override fun onBackClick() {
            activity.onBackFinish()
        }

        override fun onNegativeBtnClick() {
            activity.onBackFinish()
        }

        override fun onPositiveBtnClick() {
            // Hands the open-mobile result bean to sLoginCallback instead of the cancel bean, then
            // closes without going through onBackFinish.
            BrokerBindOtherAccountActivity.sLoginCallback?.onResult(bean)
            activity.finish()
        }
    }

    /**
     * Forwards each button and back event to the wrapped callback; with a null delegate every
     * event is a no-op.
     */
    class ForwardingDialogCallback(private val dialogCallback: IDialogCallback?):IDialogCallback {
        override fun onBackClick() {
           dialogCallback?.onBackClick()
        }

        override fun onNegativeBtnClick() {
             dialogCallback?.onNegativeBtnClick()
        }

        override fun onPositiveBtnClick() {
            dialogCallback?.onPositiveBtnClick()
        }
    }
}
