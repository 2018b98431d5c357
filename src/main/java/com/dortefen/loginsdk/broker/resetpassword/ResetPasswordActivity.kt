/*
 * Shows a screen where the user types a new password twice and submits it, sending one of two
 * reset requests depending on the page that opened it. launch stores the result callback in a
 * companion field and starts the activity with the from-page, token and user name as extras.
 * onCreate builds the views, and initData then reads those extras and subscribes to the two
 * ViewModel results. Text watchers keep the commit button enabled only while both fields hold
 * text, and onCommit validates the input before calling a ViewModel request. When a result
 * arrives, the loading view is hidden; success is passed to the stored callback and the screen
 * closes, while failure shows a toast.
 */
package com.dortefen.loginsdk.broker.resetpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.IPageAction
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.utils.DeviceUtils
import com.dortefen.loginsdk.utils.NetworkUtils2
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.LoginAutoClearEditView
import com.dortefen.loginsdk.utils.SimpleTextWatcher
import com.dortefen.loginsdk.views.TitleTextView
import com.dortefen.loginsdk.views.base.RequestLoadingView
import com.dortefen.wmda.autobury.WmdaAgent
import kotlin.jvm.JvmStatic

class ResetPasswordActivity : LoginBaseFragmentActivity(), View.OnClickListener, IPageAction {

    private var mBtnCommit: Button? = null
    private var mIvNewPassword: ImageView? = null
    private var mIvSurePassword: ImageView? = null
    private var mEdtNewPassword: LoginAutoClearEditView? = null
    private var mEdtSurePassword: LoginAutoClearEditView? = null
    private var mTvTitle: TitleTextView? = null
    /**
     * Holds the value passed to newPasswordState before it is flipped on each eye-icon click; it
     * starts false, as does ivSurePasswordChecked.
     */
    private var ivNewPasswordChecked = false
    private var ivSurePasswordChecked = false
    private var mLoadingView: RequestLoadingView? = null
    private var mResetPasswordViewModel: ResetPasswordViewModel? = null

    private var mToken: String? = null
    /**
     * -1 is used when the extra is missing and matches neither FROM_ constant, so onCommit falls
     * to its else branch.
     */
    private var mFromPage = -1
    private var mUserName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loginsdk_activity_broker_reset_password)
        initTitleView()
        initView()
        initData()
    }

    override fun onLoading() {
        mLoadingView?.stateToLoading()
    }

    override fun onLoadFinished() {
        mLoadingView?.stateToNormal()
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a missing view or text also disables the button;
     * whether the two fields match is checked only in onCommit.
     */
    private fun checkCommitBtnState() {
        val newPassword = mEdtNewPassword?.text?.toString()
        val surePassword = mEdtSurePassword?.text?.toString()
        if (TextUtils.isEmpty(newPassword)
                || TextUtils.isEmpty(surePassword)) {
            mBtnCommit?.isEnabled = false
        } else {
            mBtnCommit?.isEnabled = true
        }
    }

    private fun initData() {
        // A ViewModel scoped to this activity survives configuration changes, so a request still
        // in flight can deliver its result to the observers registered again after recreation.
        mResetPasswordViewModel = ViewModelProvider(this).get(ResetPasswordViewModel::class.java)

        // Observing with this activity as lifecycle owner delivers results only while it is
        // started and removes the observers when it is destroyed.
        registerResetPasswordResult()
        registerForgetPwdResetPwdResult()

        mToken = intent.getStringExtra("token")
        mFromPage = intent.getIntExtra("from_page", -1)
        mUserName = intent.getStringExtra("username")
    }

    private fun initTitleView() {
        val btnLeft = findViewById<ImageButton>(R.id.title_left_btn)
        btnLeft?.setOnClickListener(this)
        mTvTitle = findViewById(R.id.title)
        mTvTitle?.visibility = View.GONE
        val titleRightBtn = findViewById<View>(R.id.title_right_btn)
        // INVISIBLE hides the right button but keeps its layout space, unlike the GONE used for
        // the title.
        titleRightBtn?.visibility = View.INVISIBLE
    }

    private fun initView() {
        mEdtNewPassword = findViewById(R.id.edt_new_pwd)
        mEdtSurePassword = findViewById(R.id.edt_sure_pwd)

        mIvNewPassword = findViewById(R.id.iv_new_pwd)
        mIvNewPassword?.setOnClickListener(this)
        mIvSurePassword = findViewById(R.id.iv_sure_pwd)
        mIvSurePassword?.setOnClickListener(this)

        mBtnCommit = findViewById(R.id.btn_commit)
        mBtnCommit?.setOnClickListener(this)

        mLoadingView = findViewById(R.id.request_loading)
        mLoadingView?.setOnButClickListener(null)

        // Both fields re-check on every edit, so the button always reflects the two fields
        // together.
        mEdtNewPassword?.addTextChangedListener(object : SimpleTextWatcher() {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkCommitBtnState()
            }
        })

        mEdtSurePassword?.addTextChangedListener(object : SimpleTextWatcher() {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkCommitBtnState()
            }
        })
    }

    /**
     * true shows plain text with the open-eye icon; false masks it with the closed icon.
     * Afterwards the cursor is placed after the last character, so typing continues at the end.
     */
    private fun newPasswordState(hasShow: Boolean) {
        if (hasShow) {
            mIvNewPassword?.setImageResource(R.drawable.loginsdk_findpassword_openeyes_icon)
            mEdtNewPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            mIvNewPassword?.setImageResource(R.drawable.loginsdk_findpassword_icon)
            mEdtNewPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        val text = mEdtNewPassword?.text
        if (text != null) {
            mEdtNewPassword?.setSelection(text.length)
        }
    }

    private fun onBackFinish() {
        finish()
    }

    private fun onCommit() {
        // The keyboard is hidden before any check, so it closes even when validation stops the
        // commit.
        DeviceUtils.hideSoftInputFromWindow(this)

        val password = mEdtNewPassword?.text?.toString()
        val surePassword = mEdtSurePassword?.text?.toString()
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(R.string.login_new_pass_hint)
            return
        }

        if (TextUtils.isEmpty(surePassword)) {
            ToastUtils.show(R.string.login_sure_new_pass_hint)
            return
        }

        // Checks run in this order: empty new password, empty confirmation, mismatch, network. The
        // first failure shows its toast and returns without sending a request. Example: "abc" and
        // "abd" pass both empty checks and stop here.
        if (password != surePassword) {
            ToastUtils.show(R.string.login_new_sure_pass_disaccord)
            return
        }
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.show(R.string.net_unavailable_exception_msg)
            return
        }
        // The loading state set here is cleared by onLoadFinished in the result observers.
        onLoading()
        when(mFromPage) {
            FROM_RETRIEVE_USER_PAGE -> {
                // surePassword equals password at this point, so either could be sent; the
                // challenge token is passed as an empty string.
                mResetPasswordViewModel?.retrieveUserResetPwd(mUserName, surePassword, "", mToken)
            }
            FROM_FORGET_PWD_PAGE -> {
                mResetPasswordViewModel?.forgetPwdResetPwd(surePassword, mToken)
            }
            else -> {
                ToastUtils.show("参数错误")
            }
        }
    }

    private fun surePasswordState(hasShow: Boolean) {
        if (hasShow) {
            mIvSurePassword?.setImageResource(R.drawable.loginsdk_findpassword_openeyes_icon)
            mEdtSurePassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            mIvSurePassword?.setImageResource(R.drawable.loginsdk_findpassword_icon)
            mEdtSurePassword?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        val text = mEdtSurePassword?.text
        if (text != null) {
            mEdtSurePassword?.setSelection(text.length)
        }
    }

    private fun registerForgetPwdResetPwdResult() {
        // Both observers behave the same way: a null or unsuccessful bean shows its msg (null when
        // the bean is null) and keeps the screen open for another try.
        mResetPasswordViewModel?.forgetPwdResetPwdResult?.observe(this, Observer<PassportCommonBean> { result ->
            onLoadFinished()
            if (result != null && result.isSucc) {
                // The stored callback receives the bean before finish closes the screen.
                sLoginCallback?.onResult(result)
                finish()
            } else {
                ToastUtils.show(result?.msg)
            }
        })
    }

    private fun registerResetPasswordResult() {
        mResetPasswordViewModel?.resetPasswordResult?.observe(this, Observer<PassportCommonBean> { result ->
            onLoadFinished()
            if (result != null && result.isSucc) {
                sLoginCallback?.onResult(result)
                finish()
            } else {
                ToastUtils.show(result?.msg)
            }
        })
    }

    override fun onBackPressed() {
        onBackFinish()
    }

    override fun onClick(v: View?) {
        // Every click is reported to WmdaAgent before it is dispatched by view id.
        WmdaAgent.onViewClick(v)
        when(v?.id) {
            R.id.title_left_btn -> {
                onBackFinish()
            }
            R.id.btn_commit -> {
                onCommit()
            }
            R.id.iv_new_pwd -> {
                // Example: the first click passes false, so the field stays masked with the closed
                // icon, and the flag becomes true; the second click passes true and shows the
                // text.
                newPasswordState(ivNewPasswordChecked)
                ivNewPasswordChecked = !ivNewPasswordChecked
            }
            R.id.iv_sure_pwd -> {
                surePasswordState(ivSurePasswordChecked)
                ivSurePasswordChecked = !ivSurePasswordChecked
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * The callback lives in the companion object rather than the intent, so all instances
         * share it and each launch call replaces it.
         */
        private var sLoginCallback: ILoginCallback<PassportCommonBean>? = null
        const val FROM_RETRIEVE_USER_PAGE = 1
        const val FROM_FORGET_PWD_PAGE = 2

        @JvmStatic
        fun launch(context: Context?,
                   fromPage: Int,
                   token: String?,
                   userName: String?,
                   iLoginCallback: ILoginCallback<PassportCommonBean>?) {
            val intent = Intent(context, ResetPasswordActivity::class.java)
            // Starting an activity from the application context, which is not an activity,
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("from_page", fromPage)
            intent.putExtra("token", token)
            intent.putExtra("username", userName)
            sLoginCallback = iLoginCallback
            // If context is null, the callback is still stored but no activity starts.
            context?.applicationContext?.startActivity(intent)
        }
    }
}
