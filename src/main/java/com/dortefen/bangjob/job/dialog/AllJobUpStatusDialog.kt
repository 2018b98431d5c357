/*
 * Bottom-sheet dialog that shows the ganji and wuba icons with a live or paused status for each,
 * read from one AllInfoShelfState snapshot. The init block inflates the layout, binds and fills
 * the views, attaches click handling and sends an exposure trace. The content is set once at
 * construction and does not change if the state object changes later. Both clickable views only
 * dismiss the dialog. show() builds and displays a new instance.
 */
package com.dortefen.bangjob.job.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.dortefen.bangjob.R
import com.dortefen.client.framework.base.RxBottomSheetDialog
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo
import com.dortefen.client.framework.zlog.page.PageInfo
import com.dortefen.wmda.autobury.WmdaAgent

class AllJobUpStatusDialog(var mContext: Context, var allInfoShelfState: JobJobManagerListVo.AllInfoShelfState) :
    RxBottomSheetDialog(
        mContext, R.style.Theme_Design_BottomSheetDialog
    ), View.OnClickListener {

    /**
     * All of these are assigned in initView. Reading one before init has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var closeIV: LinearLayout
    lateinit var ganjiSV: SimpleDraweeView
    lateinit var ganjiStatusIV: ImageView
    lateinit var ganjiStatusText: TextView
    lateinit var wubaSV: SimpleDraweeView
    lateinit var wubaStatusIV: ImageView
    lateinit var wubaStatusText: TextView
    lateinit var confirmTV: TextView

    /**
     * initView must run before initListener, because initListener attaches listeners to the
     * lateinit views that initView assigns.
     */
    init {
        setContentView(R.layout.dialog_all_job_up_status)
        initView()
        initListener()
        ZCMTrace.trace("b_position_management_list_quanwangzhaotanchuang_show")
            .setPageInfo(PageInfo.get(mContext)).setPageType("zp_b_position_management_list").traceForNew(false)
    }

    private fun initView() {
        // The !! makes construction throw if the layout lacks any of these ids.
        closeIV = findViewById<LinearLayout>(R.id.JUS_dialog_close)!!
        ganjiSV = findViewById<SimpleDraweeView>(R.id.JUS_dialog_ganji_icon)!!
        ganjiStatusIV = findViewById<ImageView>(R.id.JUS_dialog_ganji_status_icon)!!
        ganjiStatusText = findViewById<TextView>(R.id.JUS_dialog_ganji_status)!!
        wubaSV = findViewById<SimpleDraweeView>(R.id.JUS_dialog_wuba_icon)!!
        wubaStatusIV = findViewById<ImageView>(R.id.JUS_dialog_wuba_status_icon)!!
        wubaStatusText = findViewById<TextView>(R.id.JUS_dialog_wuba_status)!!
        confirmTV = findViewById<TextView>(R.id.JUS_dialog_confirm)!!
        ganjiSV.setImageURI(allInfoShelfState.ganjiIcon)
        // When the flag is true, the entry shows START_JOB with the selected drawable. When it is
        // false, it shows STOP_JOB with the unselected drawable. The wuba block below follows the
        // same rule.
        if (allInfoShelfState.ganjiShelfup) {
            ganjiStatusText.text = START_JOB
            ganjiStatusIV.setImageDrawable(mContext.getDrawable(R.drawable.jus_dialog_selected_status))
        } else {
            ganjiStatusText.text = STOP_JOB
            ganjiStatusIV.setImageDrawable(mContext.getDrawable(R.drawable.jus_dialog_no_selected_status))
        }
        wubaSV.setImageURI(allInfoShelfState.wubaIcon)
        if (allInfoShelfState.wubaShelfup) {
            wubaStatusText.text = START_JOB
            wubaStatusIV.setImageDrawable(mContext.getDrawable(R.drawable.jus_dialog_selected_status))
        } else {
            wubaStatusText.text = STOP_JOB
            wubaStatusIV.setImageDrawable(mContext.getDrawable(R.drawable.jus_dialog_no_selected_status))
        }
    }

    private fun initListener() {
        closeIV.setOnClickListener(this)
        confirmTV.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The click is reported before the branch runs, so closing and confirming are both
        // recorded.
        WmdaAgent.onViewClick(v)
        // A null view or an unrelated id matches no branch, and nothing happens.
        when (v?.id) {
            R.id.JUS_dialog_close -> {
                dismiss()
            }
            R.id.JUS_dialog_confirm -> {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * These are mutable. Reassigning them changes the text of any dialog built afterwards.
         */
        var START_JOB = "招聘中"
        var STOP_JOB = "暂停招聘"
        /**
         * Each call constructs a fresh dialog, so two calls put two separate dialogs on screen.
         */
        fun show(context: Context, allInfoShelfState: JobJobManagerListVo.AllInfoShelfState) {
            val dialog = AllJobUpStatusDialog(context, allInfoShelfState)
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }
}
