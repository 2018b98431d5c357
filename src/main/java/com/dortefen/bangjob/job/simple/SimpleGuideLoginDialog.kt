/*
 * Modal dialog asking a visitor to log in, showing a caller-supplied message with cancel and login
 * buttons. Building it inflates the layout, binds the views, wires the clicks and fires a show
 * trace tagged with fromSource. Each button dismisses the dialog, calls the matching listener
 * method and then fires its own click trace, also tagged with fromSource. The companion's show is
 * the entry point that builds and displays it.
 */
package com.dortefen.bangjob.job.simple

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.dortefen.bangjob.R
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.zlog.page.PageInfo
import com.dortefen.wmda.autobury.WmdaAgent

class SimpleGuideLoginDialog(var mContext: Context, var middlecontent: String, var fromSource: String, var mListener:SimpleGuideLoginListener?):Dialog(mContext, R.style.client_framework_dialog_goku), View.OnClickListener {

    lateinit var contentTV:TextView
    lateinit var cancelTV:TextView
    lateinit var loginTV:TextView

    /**
     * Order matters: the layout must be set before initView finds views, and initView must run
     * before initListener touches the lateinit views.
     */
    init {
        setContentView(R.layout.dialog_simple_guide_login)
        initView()
        initListener()
        ZCMTrace.traceFire(PageInfo.get(mContext), "zcm_visitor_nologin_dialog_show", fromSource)
    }

    fun initView() {
        contentTV = findViewById(R.id.simple_guide_login_content)
        cancelTV = findViewById(R.id.simple_guide_login_cancel)
        loginTV = findViewById(R.id.simple_guide_login_btn)
        contentTV.text = middlecontent
    }

    fun initListener() {
        cancelTV.setOnClickListener(this)
        loginTV.setOnClickListener(this)
    }

    /**
     * Clicks on any other view only reach WmdaAgent; with a null listener a button just dismisses
     * and traces.
     */
    override fun onClick(v: View?) {
        WmdaAgent.onViewClick(v)
        when (v?.id) {
            R.id.simple_guide_login_cancel -> {
                dismiss()
                mListener?.onCancelClick()
                ZCMTrace.traceFire(PageInfo.get(mContext), "zcm_visitor_nologin_dialog_cancel_click", fromSource)
            }
            R.id.simple_guide_login_btn -> {
                dismiss()
                mListener?.onLoginClick()
                ZCMTrace.traceFire(PageInfo.get(mContext), "zcm_vistor_nologin_dialog_login_click", fromSource)
            }
        }
    }

    companion object {

        val SIMPLE_LIST_PAGE = "0"
        val ME_PAGE_SCAN = "1"
        val ME_PAGE_CALL_PHONE = "2"
        val ME_PAGE_SETTING = "3"
        val ME_PAGE_SEVEN_RESULT = "4"
        val ME_PAGE_COMPANY_SERVICE = "5"

        fun show(context:Context, middlecontent: String,
                 fromSource: String, mListener:SimpleGuideLoginListener?) {
            val dialog = SimpleGuideLoginDialog(context, middlecontent, fromSource, mListener)
            // Outside taps do not close it, but the back key can still cancel it, and then neither
            // listener method is called.
            dialog.setCanceledOnTouchOutside(false)
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }


    /**
     * Called after the dialog is already dismissed.
     */
    interface SimpleGuideLoginListener{
        fun onCancelClick()
        fun onLoginClick()
    }

}
