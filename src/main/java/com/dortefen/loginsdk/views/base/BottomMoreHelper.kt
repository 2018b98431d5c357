/*
 * Builds and shows a bottom sheet with register, help-center and cancel buttons. The one open
 * dialog is kept in a shared field, so a new call or any button first dismisses the dialog already
 * on screen. The register button dispatches a new request that carries the caller's request params
 * through Dispatcher2. The help button joins the configured help_center_url onto the API base URL
 * and launches the result through LoginClient. Both buttons close the dialog after acting.
 */
package com.dortefen.loginsdk.views.base

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.config.CommonConfig
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.external.Request
import com.dortefen.loginsdk.internal.Dispatcher2
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.network.ApiUrls
import com.dortefen.loginsdk.report.LoginReport
import com.dortefen.loginsdk.utils.UrlUtils2

/**
 *  底部“更多”弹框：注册、帮助中心入口
 */
object BottomMoreHelper {
    private const val TAG = "BottomMoreHelper"
    /**
     * Holds the most recently shown dialog; every showMoreDialog call replaces it, and each
     * dismiss checks isShowing first.
     */
    private var mCommonDialog: BottomDialog? = null

    /**
     * 进入注册页面
     */
    private fun showRegisterPage(activity: Activity?, request: Request?) {
        // A null request stops here, so tapping register in a dialog opened with a null request
        // only logs and then closes the dialog.
        if (activity == null || activity.isFinishing || request == null) {
            LOGGER.d(TAG, "showRegisterPage param is Unavailable ")
            return
        }
        LoginReport.trackEventById(10124L)
        Dispatcher2.dispatch(activity, Request.Builder()
                .setOperate(2)
                .setExtra(request.getParams())
                .create())
    }

    /**
     * 进入帮助中心页面
     *
     * @param activity
     * @param baseUrl 帮助中心地址
     */
    @JvmStatic
    fun helperCenterPage(activity: Activity?, baseUrl: String) {
        // UrlUtils2.join combines the API base URL with the given path, and the result becomes the
        // jump URL of the launch request.
        val helperUrl = UrlUtils2.join(ApiUrls.getBaseUrl(), baseUrl)
        LoginClient.launch(activity, Request.Builder()
                .setOperate(22)
                .setJumpLoginUrl(helperUrl)
                .create())
    }

    /**
     * 显示底部更多弹框
     */
    @JvmStatic
    fun showMoreDialog(activity: Activity?, request: Request?) {
        if (activity == null || activity.isFinishing) {
            LOGGER.d(TAG, "showMoreDialog activity is Unavailable")
            return
        }
        // Closes a dialog left open by an earlier call before the field is overwritten, so the old
        // one is not left showing without a reference.
        if (mCommonDialog != null && mCommonDialog!!.isShowing) {
            mCommonDialog!!.dismiss()
        }
        val layoutId = R.layout.loginsdk_bottom_more_view
        val view = LayoutInflater.from(activity).inflate(layoutId, null)
        val mBtnRegister = view.findViewById<AppCompatTextView>(R.id.btn_register)
        val mBtnHelper = view.findViewById<AppCompatTextView>(R.id.btn_helper)
        val mBtnCancel = view.findViewById<AppCompatTextView>(R.id.btn_cancel)
        val url = CommonConfig.getString("helper_center_url")
        // A null or empty config value hides the help entry, so this dialog never calls
        // helperCenterPage with an empty path.
        if (TextUtils.isEmpty(url)) {
            mBtnHelper.visibility = View.GONE
        }
        mBtnRegister.setOnClickListener {
            showRegisterPage(activity, request)
            if (mCommonDialog != null && mCommonDialog!!.isShowing) {
                mCommonDialog!!.dismiss()
            }
        }
        mBtnHelper.setOnClickListener {
            helperCenterPage(activity, url)
            if (mCommonDialog != null && mCommonDialog!!.isShowing) {
                mCommonDialog!!.dismiss()
            }
        }
        mBtnCancel.setOnClickListener {
            try {
                if (mCommonDialog != null && mCommonDialog!!.isShowing) {
                    mCommonDialog!!.dismiss()
                }
            } catch (e: Exception) {
                LOGGER.d(TAG, "dismiss Exception ", e)
            }
        }
        // Assigned before show, so the click listeners above, which read the field only when
        // tapped, dismiss this new dialog.
        mCommonDialog = BottomDialog.BottomDialogBuilder(activity).setContentView(view).create()
        mCommonDialog?.show()
    }
}
