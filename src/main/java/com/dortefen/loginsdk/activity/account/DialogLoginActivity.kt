/*
 * Shows the login flow as a dialog window pinned to the bottom of the screen, with the activity
 * acting as its host. onCreate builds a LoginViewController and then opens an AlertDialog whose
 * content is the controller's view for the request. Listeners and window settings are applied to
 * the dialog before it is shown. The back key on the dialog cancels it and routes to the
 * activity's onBackPressed, which tells the controller the login process was exited. Load
 * completion and destruction are forwarded to the controller.
 */
package com.dortefen.loginsdk.activity.account

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.dialogview.LoginViewController
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.utils.ActivityUtils

/**
 * <p>
 * 账号：Dialog登陆窗口
 * <p>
 */

class DialogLoginActivity : UserLoginBaseActivity() {

    /**
     * Assigned in onCreate before showLoginDialog reads it; any access before that throws.
     */
    private lateinit var loginViewController: LoginViewController

    companion object {
        const val TAG = "DialogLoginActivity"
    }

    /**
     * 配置dialog窗口
     */
    private fun configActivityWindow() {
        // Clearing these two flags lets the window take focus and bring up the soft keyboard,
        // while the window fills the width, wraps its height and dims what is behind it by half.
        window.run {
            // 清除一些不必要的flags
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            decorView.setPadding(0, 0, 0, 0)
            setGravity(Gravity.BOTTOM)

            attributes = (attributes).apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                dimAmount = 0.5f
                alpha = 0.5f
            }
        }

    }

    /**
     * 监听dialog相关变化
     */
    private fun configDialogListener(dialog: AlertDialog) {
        dialog.setOnCancelListener {
            LOGGER.d(TAG, "dialog on cancelCurrentBiometricTask")
        }

        dialog.setOnDismissListener {
            LOGGER.d(TAG, "dialog on dismiss")
        }

        dialog.setOnShowListener {
            LOGGER.d(TAG, "dialog on show")
        }

        dialog.run {
            // Acts only on the first ACTION_UP of BACK, so the key-down and auto-repeat events do
            // not cancel or exit twice.
            setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
                        && event.repeatCount == 0) {
                    dialog.cancel()
                    // The key is reported as handled only while the activity is still alive;
                    // otherwise false is returned after cancelling.
                    if (!isFinishing and !isDestroyed) {
                        this@DialogLoginActivity.onBackPressed()
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }
        }
    }

    /**
     * 配置dialog window
     */
    private fun configDialogWindow(dialog: AlertDialog) {
        dialog.window?.run {
            // Same focus flags as the activity window, so inputs inside the dialog can raise the
            // keyboard.
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            decorView.setPadding(0, 0, 0, 0)
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun configView() {
        val relativeLayout = findViewById<RelativeLayout>(R.id.dialog_login_content)
        relativeLayout?.run {
            addView(loginViewController.createView(request))
        }
    }

    private fun showLoginDialog(activity: Activity) {
        val dialog = AlertDialog.Builder(activity, R.style.LoginSDK_LoginDialogStyle)
        val view = loginViewController.createView(request)
        dialog.setView(view)
        // With cancelling disabled, the key listener is the only path by which BACK closes the
        // dialog.
        dialog.setCancelable(false)
        val alertDialog = dialog.create().apply {
            setCanceledOnTouchOutside(false)
        }
        // Listeners and window layout are set before show so they apply from the first frame.
        configDialogListener(alertDialog)
        configDialogWindow(alertDialog)
        alertDialog.show()
    }

    override fun onLoginEventDone() {
        loginViewController.onLoadFinished()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The controller is told of the exit after the superclass has handled the back press.
        loginViewController.onExitLoginProcess()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.prepareActivity(this)
        loginViewController = LoginViewController(this)
        showLoginDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        loginViewController.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        LOGGER.d(TAG, "onResume")
    }
}
