/*
 * Runs the screen that lists the broker users tied to a token and lets the user pick one to log in
 * as or to reset its password. launch stores the result callback in a companion field and starts
 * the activity with the token. onCreate binds the views, then asks the view model for the list and
 * shows it through a BrokerUserAdapter. Row taps come back through onItemSelect, which keeps at
 * most one bean selected. Every exit, whether back, login or a finished reset, reports a
 * PassportCommonBean to the stored callback and closes the screen.
 */
package com.dortefen.loginsdk.broker.retrieveuser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.IPageAction
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity
import com.dortefen.loginsdk.broker.resetpassword.ResetPasswordActivity
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.model.BrokerUserInfoBean
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.utils.DeviceUtils
import com.dortefen.loginsdk.utils.NetworkUtils2
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.TitleTextView
import com.dortefen.loginsdk.views.base.RequestLoadingView
import com.dortefen.wmda.autobury.WmdaAgent

import java.util.ArrayList

import kotlin.jvm.JvmStatic

class RetrieveUserListActivity : LoginBaseFragmentActivity(), View.OnClickListener, IPageAction,
    IBrokerUserAdatperListener {

    private var mRetrieveUserListViewModel: RetrieveUserListViewModel? = null

    /**
     * Token from the launch Intent, used only to request the list.
     */
    private var mFrontToken: String? = null
    /**
     * Token returned with a successful list; this one, not the launch token, goes to the
     * reset-password screen.
     */
    private var mRetrieveUserListToken: String? = null

    private var mTvTitle: TitleTextView? = null

    //用户列表
    private var mRvUserList: RecyclerView? = null
    private var mUserAdapter: BrokerUserAdapter? = null

    private var mLoadingView: RequestLoadingView? = null
    private var mBtnResetPassword: Button? = null
    private var mBtnLogin: Button? = null
    private var mLvContent: LinearLayout? = null

    /**
     * The checked user, or null; its user name goes into the login result and the reset request.
     */
    private var mSelectBrokerUserInfoBean : BrokerUserInfoBean? = null
    /**
     * Holds the same bean objects as the adapter's rows, so isSelect changes made here are what
     * the adapter draws after setDataSource.
     */
    private val mUserList : ArrayList<BrokerUserInfoBean> = ArrayList()

    companion object {

        const val TAG = "RetrieveUserListActivity"

        // Static so launch can hand the callback to the new instance without putting it in the
        // Intent; each launch replaces it.
        private var sLoginCallback: ILoginCallback<PassportCommonBean>? = null

        /***
         * 打开找回用户名页面
         * @param context          当前环境
         * @param token          找回用户名所需的token
         * @param iLoginCallback   结果回调
         */
        @JvmStatic
        fun launch(context: Context?, token: String?, iLoginCallback: ILoginCallback<PassportCommonBean>?) {
            val intent = Intent(context, RetrieveUserListActivity::class.java)
            sLoginCallback = iLoginCallback
            intent.putExtra("token", token)
            // The new-task flag is needed because the activity is started from the application
            // context rather than from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            context?.applicationContext?.apply {
                startActivity(intent)
            }
        }

    }

    /**
     * Reports code -152 with the selected user name and closes the screen.
     */
    private fun backLogin() {
        val userInfo = PassportCommonBean()
        userInfo.code = -152
        userInfo.msg = "请登录"
        userInfo.userName = mSelectBrokerUserInfoBean?.userName

        sLoginCallback?.onResult(userInfo)
        finish()
    }

    private fun initData() {
        mFrontToken = intent.getStringExtra("token")
        mRetrieveUserListViewModel =
            ViewModelProvider(this).get(RetrieveUserListViewModel::class.java)

        registerUserListResult()

        loadList()
    }

    private fun initTitleView() {
        val titleLeft = findViewById<ImageButton>(R.id.title_left_btn)
        titleLeft?.setOnClickListener(this)

        mTvTitle = findViewById(R.id.title)
        mTvTitle?.visibility = View.VISIBLE
        mTvTitle?.text = "找回用户名"

        val titleRight = findViewById<View>(R.id.title_right_btn)
        titleRight?.visibility = View.INVISIBLE
    }

    private fun initView() {
        mLvContent = findViewById(R.id.lv_content)
        mLoadingView = findViewById(R.id.request_loading)
        mBtnResetPassword = findViewById(R.id.btn_reset_pwd)
        mBtnResetPassword?.setOnClickListener(this)
        // Both buttons start disabled; onItemSelect enables them once a row is checked.
        mBtnResetPassword?.isEnabled = false

        mBtnLogin = findViewById(R.id.btn_login)
        mBtnLogin?.setOnClickListener(this)
        mBtnLogin?.isEnabled = false

        mRvUserList = findViewById(R.id.rv_user_list)
        mUserAdapter = BrokerUserAdapter()
        mUserAdapter?.let {
            it.mIBrokerUserAdapterListener = this
        }
        mRvUserList?.adapter = mUserAdapter
        mRvUserList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    private fun loadList() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.net_unavailable_exception_msg)
        } else {
            onLoading()
            // The content stays hidden until a successful result arrives; a failure leaves it
            // hidden and shows its message.
            mLvContent?.visibility = View.GONE
            mRetrieveUserListViewModel?.getUserList(mFrontToken)
        }
    }

    /**
     * Reports code 101 and closes; both the title back button and the system back key lead here.
     */
    private fun onBackFinish() {
        val userInfo = PassportCommonBean()
        userInfo.code = 101
        userInfo.msg = "取消"

        sLoginCallback?.onResult(userInfo)
        finish()
    }

    /**
     * Every posted result ends the loading state first. On success the content is shown, the list
     * token is kept and the list is copied into mUserList before the adapter gets it. Otherwise
     * the result's message is shown as a toast.
     */
    private fun registerUserListResult() {
        mRetrieveUserListViewModel?.userListResult?.observe(this, Observer { userInfo ->
            onLoadFinished()

            if (userInfo != null && userInfo.isSucc) {
                mLvContent?.visibility = View.VISIBLE
                mRetrieveUserListToken = userInfo.token
                mUserList.clear()
                mUserList.addAll(userInfo.brokerUserInfoList)
                mUserAdapter?.setDataSource(mUserList)
            } else {
                ToastUtils.show(userInfo?.msg)
            }
        })
    }

    /**
     * The reset screen's result is passed unchanged to this screen's callback, and this screen
     * then closes too.
     */
    private fun resetPassword() {
        ResetPasswordActivity.launch(this, 1, mRetrieveUserListToken,
            mSelectBrokerUserInfoBean?.userName) { userInfo ->
            sLoginCallback?.onResult(userInfo)
            finish()
        }
    }

    override fun onBackPressed() {
        // super is not called, so a back press always reports the cancel result through
        // onBackFinish.
        onBackFinish()
    }

    override fun onClick(v: View?) {
        // The click goes to WmdaAgent before dispatch; ids not listed below are ignored.
        WmdaAgent.onViewClick(v)
        val viewId = v?.id
        when (viewId) {
            R.id.title_left_btn -> {
                onBackFinish()
            }
            R.id.btn_reset_pwd -> {
                resetPassword()
            }
            R.id.btn_login -> {
                backLogin()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loginsdk_activity_retrieve_user_list)
        // Views are bound before initData, because loadList uses the loading view and content
        // layout, and the observer fills the adapter created in initView.
        initTitleView()
        initView()
        initData()
    }

    /**
     * Walks mUserList, toggling the tapped bean and clearing every other one. Example with rows A,
     * B and C, A selected: tapping B clears A, selects B and enables both buttons. Tapping B again
     * clears it, sets the selection to null and disables both buttons. The list is then given back
     * to the adapter so every row redraws.
     */
    override fun onItemSelect(position: Int) {
        val item = mUserAdapter?.getItem(position)
        item?.let { selectItem ->
            for (tmpItem in mUserList) {
                if (tmpItem != null) {
                    if (tmpItem == selectItem) {
                        if (selectItem.isSelect) {
                            mSelectBrokerUserInfoBean = null
                            tmpItem.isSelect = false
                            mBtnLogin?.isEnabled = false
                            mBtnResetPassword?.isEnabled = false
                        } else {
                            mSelectBrokerUserInfoBean = selectItem
                            tmpItem.isSelect = true
                            mBtnLogin?.isEnabled = true
                            mBtnResetPassword?.isEnabled = true
                        }
                    } else {
                        tmpItem.isSelect = false
                    }
                }
            }

            mUserAdapter?.setDataSource(mUserList)
        }
    }

    override fun onLoadFinished() {
        mLoadingView?.stateToNormal()
    }

    override fun onLoading() {
        mLoadingView?.stateToLoading()
    }

    override fun onResume() {
        super.onResume()
        // Hides the soft keyboard each time the screen comes back to the foreground.
        DeviceUtils.hideSoftInputFromWindow(this)
    }

}
