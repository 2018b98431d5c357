/*
 * Sends a job's shelf consume request while the calling activity shows busy, then routes the reply
 * by jumpCode: 0 opens jumpUrl in a web page, 3 shows a confirmation dialog, and 1, 2, 4, 5 and 6
 * go to the listener. Confirming that dialog repeats the request with isConsume set to 1, so one
 * consume can take two round trips. Other codes, a null reply and errors only clear the busy
 * state.
 */
package com.dortefen.client.module.job.detail.helper

import android.app.Activity
import com.dortefen.bangbang.uicomponents.IMAlert
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.framework.base.BaseActivity
import com.dortefen.client.framework.base.CommonWebViewActivity
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.protoconfig.module.jobdetail.listener.ConsumeListener
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobWubaShelfConsumeVo
import com.dortefen.client.framework.zlog.page.PageInfo
import com.dortefen.client.module.job.detail.task.WubaShelfConsumeTask

object WubaShelfConsumeHelper {

    fun requestComsumeTask(
        act: Activity,
        jobId: String,
        entryFlag: Int,
        isConsume: Int,
        consumeListener: ConsumeListener?,
    ) {
        // The caller must pass a BaseActivity; any other Activity makes this cast throw before the
        // request starts.
        val activity = act as BaseActivity
        // Busy is set before the request and cleared first in both the success and error
        // callbacks.
        activity.setOnBusy(true)
        WubaShelfConsumeTask(jobId, entryFlag, isConsume).exeForObservable().subscribe(
            {
                activity.setOnBusy(false)
                // A null reply stops here with no listener call.
                it ?: return@subscribe
                Logger.d("消耗接口.jobId:${jobId},entryFlag:${entryFlag}, comsumeVo:$it")
                if (0 == it.jumpCode) {
                    CommonWebViewActivity.startActivity(
                        activity,
                        "",
                        it.jumpUrl,
                        null,
                        12002,
                        -1,
                        false,
                        false
                    )
                } else if (1 == it.jumpCode) {
                    // With a null listener the reply is dropped; codes 2, 4, 5 and 6 below are
                    // handled the same way.
                    consumeListener?.onConsume(it)
                } else if (3 == it.jumpCode) {
                    //展示弹框逻辑
                    showComsumeDialog(activity, it, jobId, entryFlag, consumeListener)
                } else if (4 == it.jumpCode) {
                    consumeListener?.onConsume(it)
                } else if (5 == it.jumpCode) {
                    consumeListener?.onConsume(it)
                } else if (2 == it.jumpCode) {
                    consumeListener?.onConsume(it)
                } else if (6 == it.jumpCode) {
                    consumeListener?.onConsume(it)
                }
            }
        ) {
            // On error the listener is not told; only busy is cleared.
            activity.setOnBusy(false)
        }
    }

    /**
     * 58上架消耗，确认弹框
     */
    private fun showComsumeDialog(
        activity: BaseActivity,
        wubaShelfComsumeVo: JobWubaShelfConsumeVo,
        jobId: String,
        entryFlag: Int,
        comsumeListener: ConsumeListener?,
    ) {
        Logger.d("消耗确认.jobId:${jobId},entryFlag:${entryFlag},comsumeVo:$wubaShelfComsumeVo")
        // Without popWindow data no dialog appears and the flow ends silently.
        wubaShelfComsumeVo.popWindow ?: return
        ZCMTrace.trace(PageInfo.get(activity), "zcm_position_wuba_shelf_confirm_dialog_show")
        val builder: IMAlert.Builder = IMAlert.Builder(activity)
        builder.setTitle(wubaShelfComsumeVo.popWindow.popWindowTitle)
        builder.setMessage(wubaShelfComsumeVo.popWindow.popWindowContent)
        builder.setEditable(false)
        builder.setPositiveButton(
            "确定"
        ) { _, _ ->
            ZCMTrace.trace(PageInfo.get(activity), "zcm_position_wuba_shelf_confirm_dialog_click", "0")
            // Confirm, traced as 0, resends with isConsume 1; a reply of 3 again would open
            // another dialog.
            requestComsumeTask(activity, jobId, entryFlag, 1, comsumeListener)
        }
        // Cancel, traced as 1, only records the click, so the listener never hears of it.
        builder.setNegativeButton(
            "取消"
        ) { _, _ ->
            ZCMTrace.trace(PageInfo.get(activity), "zcm_position_wuba_shelf_confirm_dialog_click", "1")
        }
        builder.create().show()

    }
}
