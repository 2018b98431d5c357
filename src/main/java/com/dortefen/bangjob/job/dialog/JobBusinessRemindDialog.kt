/*
 * Shows a reminder dialog about a job posting, filled from a JobBusinessRemindVo, and reports what
 * the user does with it. Building the dialog inflates the layout, binds the views, fills in the
 * text, wires the clicks and logs an exposure event straight away. Clicks close the dialog and log
 * a cancel or confirm event chosen by the vo's type. The main confirm button then passes the vo to
 * the ConfirmListener. The vo's type picks the event names, and type 4 can also send confirm to a
 * separate callback.
 */
package com.dortefen.bangjob.job.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dortefen.bangjob.R
import com.dortefen.bangjob.job.vo.JobBusinessRemindVo
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.zlog.page.PageInfo
import com.dortefen.wmda.autobury.WmdaAgent

/**
 * Uses the client_framework_dialog_goku style. The vo and listener passed in are kept for the
 * dialog's whole life and read on every click.
 */
class JobBusinessRemindDialog(mContext: Context,jobBusinessRemindVo: JobBusinessRemindVo,confirmListener:ConfirmListener) : Dialog(mContext, R.style.client_framework_dialog_goku), View.OnClickListener {
    lateinit var titleTV: TextView
    lateinit var contentTV: TextView
    lateinit var tipTV: TextView
    lateinit var cancelTV: TextView
    lateinit var confirmTV: TextView
    lateinit var aloneConfirmTV: TextView
    lateinit var closeIV: ImageView
    var mContext: Context = mContext
    var jobBusinessRemindVo:JobBusinessRemindVo = jobBusinessRemindVo
    lateinit var twoBtnLayout: RelativeLayout
    lateinit var oneBtnLayout: RelativeLayout
    var confirmListener: ConfirmListener = confirmListener

    /**
     * The order matters. The layout must be set before initView, because findViewById searches
     * that layout. The views are lateinit, so initListener must run after initView or it throws
     * UninitializedPropertyAccessException.
     */
    init {
        setContentView(R.layout.dialog_job_business_remind)
        initView()
        initListener()
        openTraceShow()
    }

    /**
     * Only the title, content, tip and confirm label are filled from the vo. The other buttons
     * keep the text the layout gives them.
     */
    private fun initView() {
        titleTV  = findViewById(R.id.JBR_dialog_title)
        contentTV  = findViewById(R.id.JBR_dialog_content)
        tipTV  = findViewById(R.id.JBR_dialog_tip)
        cancelTV  = findViewById(R.id.JBR_dialog_cancel)
        confirmTV  = findViewById(R.id.JBR_dialog_confirm)
        aloneConfirmTV  = findViewById(R.id.JBR_dialog_alone_confirm)
        closeIV  = findViewById(R.id.JBR_dialog_image_close)
        oneBtnLayout  = findViewById(R.id.JBR_dialog_one_btn_layout)
        twoBtnLayout  = findViewById(R.id.JBR_dialog_two_btn_layout)
        titleTV.text = jobBusinessRemindVo.title
        contentTV.text = jobBusinessRemindVo.content
        // TextUtils.isEmpty treats null and "" alike, so a missing tip hides the row. GONE also
        // frees the row's space in the layout.
        if (!TextUtils.isEmpty(jobBusinessRemindVo.tip)){
            tipTV.visibility = View.VISIBLE
            tipTV.text = jobBusinessRemindVo.tip
        }else{
            tipTV.visibility = View.GONE
        }
        confirmTV.text = jobBusinessRemindVo.confirmStr
    }

    /**
     * Runs in the constructor, so the exposure event is logged when the dialog is built, before
     * show(). A type that matches no branch, such as TYPE_0 (-1), logs nothing.
     */
    private fun openTraceShow() {
        val type = jobBusinessRemindVo.type

        if (type == TYPE_1) {
            //1、岗位被下架展示
            ZCMTrace
                .trace("b_position_management_list_wubaganjixiajiatanchuang_show")
                .setPageInfo(PageInfo.get(mContext))
                .setPageType("zp_b_position_management_list")
                .traceForNew(false)
        } else if (type == TYPE_2) {
            //2、岗位下架展示
            ZCMTrace
                .trace("b_position_management_list_ganjixiajiatanchuang_show")
                .setPageInfo(PageInfo.get(mContext))
                .setPageType("zp_b_position_management_list")
                .traceForNew(false)
        } else if (type == TYPE_3) {
            //3、新三品类下架曝光
            ZCMTrace
                .trace("b_position_management_list_xinsanleixiajiatanchuang_show")
                .setPageInfo(PageInfo.get(mContext))
                .setPageType("zp_b_position_management_list")
                .traceForNew(false)
        } else if (type == TYPE_4) {
            //4、置顶上业弹窗曝光
            ZCMTrace
                .trace("b_position_management_list_zhiweishangyetanchuang_show")
                .setPageInfo(PageInfo.get(mContext))
                .setPageType("zp_b_position_management_list")
                .traceForNew(false)
        }
    }

    /**
     * Called by both the cancel text and the close icon, so both count as the same cancel event.
     */
    private fun closeTraceClick() {
        val type = jobBusinessRemindVo.type

        if (type == TYPE_1) {
            //1、岗位被下架取消
            ZCMTrace
                .trace("b_position_management_list_wubaganjixiajiatanchuang_cancel_click")
                .setPageInfo(PageInfo.get(mContext))
                .setPageType("zp_b_position_management_list")
                .traceForNew(false)
        } else if (type == TYPE_2) {
            //2、岗位下架取消
            ZCMTrace
                .trace("b_position_management_list_ganjixiajiatanchuang_cancel_click")
                .setPageInfo(PageInfo.get(mContext))
                .setPageType("zp_b_position_management_list")
                .traceForNew(false)
        } else if (type == TYPE_3) {
            //3、新三品类下架取消
            ZCMTrace
                .trace("b_position_management_list_xinsanleixiajiatanchuang_cancel_click")
                .setPageInfo(PageInfo.get(mContext))
                .setPageType("zp_b_position_management_list")
                .traceForNew(false)
        } else if (type == TYPE_4) {
            //4、岗位置顶弹窗取消
            ZCMTrace
                .trace("b_position_management_list_zhiweishangyetanchuang_cancel_click")
                .setPageInfo(PageInfo.get(mContext))
                .setPageType("zp_b_position_management_list")
                .traceForNew(false)
        }
    }

    /**
     * For TYPE_4 the logged event is a promotion event rather than a confirm_click event.
     */
    private fun confirmTraceCilck() {
        val type = jobBusinessRemindVo.type

        if (type == TYPE_1) {
            //1、岗位被下架确定
            ZCMTrace
                .trace("b_position_management_list_wubaganjixiajiatanchuang_confirm_click")
                .setPageInfo(PageInfo.get(mContext))
                .setPageType("zp_b_position_management_list")
                .traceForNew(false)
        } else if (type == TYPE_2) {
            //2、岗位下架确定
            ZCMTrace
                .trace("b_position_management_list_ganjixiajiatanchuang_confirm_click")
                .setPageInfo(PageInfo.get(mContext))
                .setPageType("zp_b_position_management_list")
                .traceForNew(false)
        } else if (type == TYPE_3) {
            //3、新三品类下架确定
            ZCMTrace
                .trace("b_position_management_list_xinsanleixiajiatanchuang_confirm_click")
                .setPageInfo(PageInfo.get(mContext))
                .setPageType("zp_b_position_management_list")
                .traceForNew(false)
        } else if (type == TYPE_4) {
            //4、岗位置顶弹窗前往推广
            ZCMTrace
                .trace("b_position_management_list_zhiweishangyetanchuang_promotion_management")
                .setPageInfo(PageInfo.get(mContext))
                .setPageType("zp_b_position_management_list")
                .traceForNew(false)
        }
    }

    private fun initListener() {
        cancelTV.setOnClickListener(this)
        confirmTV.setOnClickListener(this)
        aloneConfirmTV.setOnClickListener(this)
        closeIV.setOnClickListener(this)
    }

    /**
     * WmdaAgent.onViewClick runs for every click, even one whose id matches no branch. A null view
     * gives a null id, which matches no branch.
     */
    override fun onClick(v: View?) {
        WmdaAgent.onViewClick(v)
        when (v?.id) {
            R.id.JBR_dialog_cancel -> {
                dismiss()
                closeTraceClick()
            }
            R.id.JBR_dialog_image_close -> {
                dismiss()
                closeTraceClick()
            }
            // This button only closes the dialog. It logs no event and calls no listener.
            R.id.JBR_dialog_alone_confirm -> {
                dismiss()
            }
            // The dialog is closed before the listener runs. A type 4 vo with a jumpUrl goes to
            // promotionJob. A type 4 vo with an empty jumpUrl, or a type 1 vo, goes to
            // confirmBtnClick.
            R.id.JBR_dialog_confirm -> {
                dismiss()
                confirmTraceCilck()
                if (jobBusinessRemindVo.type == TYPE_4 && !TextUtils.isEmpty(jobBusinessRemindVo.jumpUrl)) {
                    confirmListener.promotionJob(jobBusinessRemindVo)
                } else {
                    confirmListener.confirmBtnClick(jobBusinessRemindVo)
                }
            }
        }
    }

    companion object {

        /**
         * No trace branch and no click branch matches this value.
         */
        val TYPE_0 = -1

        /**
         * 1、岗位下架（App）商家端提醒
         */
        val TYPE_1 = 1

        /**
         * 2、商家端岗位下架
         */
        val TYPE_2 = 2

        /**
         * 3、新三品类下架
         */
        val TYPE_3 = 3

        /**
         * 4、岗位置顶弹框
         */
        val TYPE_4 = 4

        /**
         * Each call builds a new dialog that is not yet showing, so show() is reached every time.
         * Because of this, calling it twice puts up two dialogs and logs two exposures.
         */
        fun show(context: Context, jobBusinessRemindVo: JobBusinessRemindVo,confirmListener: ConfirmListener) {
            val dialog = JobBusinessRemindDialog(context, jobBusinessRemindVo,confirmListener)
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    /**
     * Only the JBR_dialog_confirm button calls this. Exactly one of the two methods runs per
     * click, and both receive the same vo the dialog was built with.
     */
    interface ConfirmListener{
        fun confirmBtnClick(remindVo: JobBusinessRemindVo)
        fun promotionJob(remindVo: JobBusinessRemindVo)
    }
}
