/*
 * Collects a broker account name and runs two requests before handing off to
 * ResetPasswordActivity. A commit tap runs forgetPwdInit; its result goes to
 * LoginImageVerifyHelper.check, and when that returns true the challenge token is kept. A slider
 * result with state 1 then sends the account, that token and the slider bean through
 * forgetPwdConfirmAccount, and a successful answer opens the reset screen. The static
 * sLoginCallback, set by launch, receives either the reset screen's result or a code-101 cancel
 * bean, and this activity finishes in both cases.
 */
package com.dortefen.loginsdk.broker.inputusername

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageButton

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.IPageAction
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity
import com.dortefen.loginsdk.broker.resetpassword.ResetPasswordActivity
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.login.LoginImageVerifyHelper
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.SliderCodeReqBean
import com.dortefen.loginsdk.utils.ContentChecker
import com.dortefen.loginsdk.utils.NetworkUtils2
import com.dortefen.loginsdk.utils.SimpleTextWatcher
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.LoginAutoClearEditView
import com.dortefen.loginsdk.views.TitleTextView
import com.dortefen.loginsdk.views.base.RequestLoadingView
import com.dortefen.wmda.autobury.WmdaAgent

import java.lang.ref.WeakReference

/**
 * 输入经纪人账号，确认后进入重置密码流程
 */
class InputUserNameActivity : LoginBaseFragmentActivity(), View.OnClickListener,
    IPageAction {
    private var mBtnCommit: Button? = null
    private var mEdtUserAccount: LoginAutoClearEditView? = null
    private var mTvTitle: TitleTextView? = null

    private var inputUserNameViewModel: InputUserNameViewModel? = null
    private var mLoadingView: RequestLoadingView? = null
    private var mLoginImageVerifyHelper: LoginImageVerifyHelper? = null
    /**
     * Set only by the init-result observer when check returns true, and read by
     * doForgetPwdConfirmAccount; it stays null until then.
     */
    private var mChallengeToken: String? = null


    private fun initData() {
        mLoginImageVerifyHelper = LoginImageVerifyHelper(WeakReference(this))
        // The ViewModel must exist before the two register calls below, since they reach it
        // through a safe call and would register nothing if it were still null.
        inputUserNameViewModel = ViewModelProvider(this).get(InputUserNameViewModel::class.java)
        registerForgetPwdInitResult()
        registerForgetPwdConfirmAccountResult()
        mLoginImageVerifyHelper?.setOnBtnClickListener(object :
            LoginImageVerifyHelper.OnBtnClickListener {
            override fun onBack2() {}
            override fun onImageCodeSubmit(
                verifyCode: String?,
                vCodeKey: String?,
                data: Any?
            ) {
            }

            override fun onCancel(data: Any?) {}
            // Only state 1 moves on to account confirmation; other slider states are ignored, and
            // the other listener callbacks do nothing.
            override fun onSliderResult(state: Int, sliderReqBean: SliderCodeReqBean?) {
                if (state == 1) {
                    doForgetPwdConfirmAccount(sliderReqBean)
                }
            }
        })
    }

    private fun doForgetPwdInit() {
        // An empty account is rejected first, then a missing network; either case shows a toast
        // and sends no request.
        if (TextUtils.isEmpty(mEdtUserAccount?.text.toString())) {
            ToastUtils.show(R.string.loginsdk_broker_account_tip)
            return
        }
        if (!NetworkUtils2.isNetworkConnected(this)) {
            ToastUtils.show(R.string.network_login_unuseable)
            return
        }
        inputUserNameViewModel?.forgetPwdInit()
    }

    /**
     * The field is read again at slider time, so text edited after the init request is what gets
     * confirmed, paired with the last stored challenge token, which may be null.
     */
    private fun doForgetPwdConfirmAccount(sliderReqBean: SliderCodeReqBean?) {
        val userAccount = mEdtUserAccount?.text.toString()
        inputUserNameViewModel?.forgetPwdConfirmAccount(
            userAccount,
            mChallengeToken,
            sliderReqBean
        )
    }

    companion object {
        const val TAG = "RetrieveUserListActivity"
        /**
         * Held statically so it outlives this activity instance; each launch call replaces the
         * previous callback.
         */
        private var sLoginCallback: ILoginCallback<PassportCommonBean>? = null

        @JvmStatic
        fun launch(context: Context?, loginCallback: ILoginCallback<PassportCommonBean>?) {
            val intent = Intent(context, InputUserNameActivity::class.java)
            sLoginCallback = loginCallback
            // The start goes through the application context, which is not an activity, so Android
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.applicationContext?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.loginsdk_activity_input_user_name)
        initView()
        initData()
    }


    private fun initView() {
        initTitleView()
        mEdtUserAccount = findViewById(R.id.edt_input_user_name)
        mBtnCommit = findViewById(R.id.btn_commit)
        mBtnCommit?.setOnClickListener(this)
        mLoadingView = findViewById(R.id.request_loading)
        mLoadingView?.setOnButClickListener(null)
        mEdtUserAccount?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: return
                // The commit button is enabled only while the field has at least one character; a
                // null Editable leaves it unchanged.
                mBtnCommit?.isEnabled = length > 0
            }
        })
    }

    private fun initTitleView() {
        var mTvLeftBtn = findViewById<ImageButton?>(R.id.title_left_btn)
        mTvLeftBtn?.setOnClickListener(this)

        mTvTitle = findViewById<TitleTextView>(R.id.title)
        mTvTitle?.visibility = View.VISIBLE
        mTvTitle?.text = "确认账号"
        var mTvRightBtn = findViewById<View?>(R.id.title_right_btn)
        mTvRightBtn?.visibility = View.INVISIBLE

    }

    override fun onLoading() {
        mLoadingView?.stateToLoading()
    }


    override fun onLoadFinished() {
        mLoadingView?.stateToNormal()
    }

    /**
     * System back takes the same cancel path as the title back button, so the caller is told code
     * 101 here too.
     */
    override fun onBackPressed() {
        onBackFinish()
    }

    override fun onClick(v: View?) {
        WmdaAgent.onViewClick(v)
        // A tap that ContentChecker reports as a fast double click is dropped after WmdaAgent
        // records it, before any request starts.
        if (ContentChecker.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.title_left_btn -> onBackFinish()
            R.id.btn_commit -> doForgetPwdInit()
        }
    }


    private fun onBackFinish() {
        // Code 101 marks a user cancel; the confirm-result observer skips its toast for that same
        // code.
        val bean = PassportCommonBean()
        bean.code = 101
        bean.msg = "取消"
        sLoginCallback?.onResult(bean)
        finish()
    }

    private fun registerForgetPwdConfirmAccountResult() {
        val staleResult = inputUserNameViewModel?.forgetPwdConfirmAccountResult?.value
        inputUserNameViewModel?.forgetPwdConfirmAccountResult?.observe(this, Observer {
            // A result already held before this observer was registered was handled earlier.
            if (staleResult != null && it === staleResult) return@Observer
            if (it != null && it.isSucc) {
                // The token from this result goes to ResetPasswordActivity with the fixed
                // arguments 2 and an empty string; its callback forwards the reset result to
                // sLoginCallback and then closes this screen.
                ResetPasswordActivity.launch(this, 2, it.token, ""
                ) { bean ->
                    sLoginCallback?.onResult(bean)
                    finish()
                }
            } else {
                // A null result also lands here; its code is null, not 101, so ToastUtils.show is
                // called with a null message.
                if (it?.code != 101) {
                    ToastUtils.show(it?.msg)
                }
            }
        })

    }

    private fun registerForgetPwdInitResult() {
        inputUserNameViewModel?.forgetPwdInitResult?.observe(this, Observer {
            // The message is toasted whether or not check accepts the result; only an accepted
            // result updates mChallengeToken.
            if (mLoginImageVerifyHelper?.check(it) == true) {
                mChallengeToken = it?.challengeToken
            }
            ToastUtils.show(it?.msg)
        })
    }
}
