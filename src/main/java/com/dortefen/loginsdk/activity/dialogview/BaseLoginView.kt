/*
 * Base for the login dialog's panels: it holds the host Activity, follows the attach state of the
 * inflated view, and forwards each IDialogLoginAction call to mIDialogLoginAction. Loading,
 * protocol checks, protocol updates and switching between login methods all go through that
 * action, so until it is set they do nothing. Subclasses supply the view and their cleanup through
 * onExitLoginProcess and release.
 */
package com.dortefen.loginsdk.activity.dialogview

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.dortefen.loginsdk.log.LOGGER

/**
 * @Description 登录View基类
 */
abstract class BaseLoginView(protected val mActivity: Activity) : IDialogLoginAction,
    IDialogLoginView,
    View.OnClickListener, View.OnAttachStateChangeListener {
    /**
     * The setter moves the attach listener from the old view to the new one, so only the current
     * view reports attach and detach; setting null only unregisters.
     */
    var loginView: View? = null
        set(value){
            field?.removeOnAttachStateChangeListener(this)
            field = value
            field?.addOnAttachStateChangeListener(this)
        }
    var mIDialogLoginAction: IDialogLoginAction? = null

    val isFinishing: Boolean
        /**
         * 获取Activity是否正在销毁
         */
        get() = mActivity.isFinishing

    fun finish() {
        // 空实现
    }

    /**
     * 退出整个登录流程，需要处理资源清理
     */
    abstract fun onExitLoginProcess()

    /**
     * 整个登录UI正常结束后，反注册监听，资源释放等
     */
    abstract fun release()
    override fun onLoadFinished() {
        mIDialogLoginAction?.onLoadFinished()
    }

    override fun onLoading() {
        mIDialogLoginAction?.onLoading()
    }


    /**
     * 当View 加至屏幕上时回调
     * @param v 当前View
     */
    override fun onViewAttachedToWindow(v: View?) {
        LOGGER.d(TAG, this.javaClass.simpleName + ":onViewAttachedToWindow")
    }

    /**
     * 当View从屏幕上移除时回调
     * @param v 当前View
     */
    override fun onViewDetachedFromWindow(v: View?) {
        LOGGER.d(TAG, this.javaClass.simpleName + ":onViewDetachedFromWindow")
    }

    /**
     * 检查协议是否选择
     * @param bundle 登录参数
     * @param source 登录来源
     * @param confirmRunnable 协议勾选，进行登录的调用
     * @return true 拦截, false 不拦截
     * */
    override fun refuseDoLoginWithProtocol(
        bundle: Bundle,
        source: Int,
        confirmRunnable: Runnable?,
    ): Boolean {
        // With no action set, the login is not blocked, so callers go ahead directly.
        return mIDialogLoginAction?.refuseDoLoginWithProtocol(bundle, source, confirmRunnable) ?: false
    }

    override fun switchAccountLogin() {
        mIDialogLoginAction?.switchAccountLogin()
    }

    override fun switchBiometricLogin() {
        mIDialogLoginAction?.switchBiometricLogin()
    }

    override fun switchGatewayLogin() {
        mIDialogLoginAction?.switchGatewayLogin()
    }

    override fun switchPhoneLogin() {
        mIDialogLoginAction?.switchPhoneLogin()
    }

    companion object {
        const val TAG = "BaseLoginView"
    }


    override fun updateProtocol(bundle: Bundle, source: Int) {
        mIDialogLoginAction?.updateProtocol(bundle, source)
    }



}
