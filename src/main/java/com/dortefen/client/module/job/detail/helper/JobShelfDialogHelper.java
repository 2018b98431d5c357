/*
 * Picks which up-shelf dialog to open from the guide data and the shelf-up result. When showType
 * is 2, isGjShelf chooses between the succeed and failed buy dialogs, both of which receive
 * upResult. Any other showType opens the single guide dialog with guideVo instead. checkedType and
 * the listener pass through unchanged in every branch.
 */
package com.dortefen.client.module.job.detail.helper;

import android.app.Activity;

import com.dortefen.client.module.job.detail.task.JobShelfUpTask;
import com.dortefen.client.module.job.detail.view.dialog.OnButtonClickListener;
import com.dortefen.client.module.job.detail.view.dialog.SingleUpShelveGuideDialog;
import com.dortefen.client.module.job.detail.view.dialog.UpShelveFailedBuyDialog;
import com.dortefen.client.module.job.detail.view.dialog.UpShelveSucceedBuyDialog;

public class JobShelfDialogHelper {

    public static void show(Activity activity, SingleUpShelveGuideDialog.GuideVo guideVo, JobShelfUpTask.JobShelfUpResult upResult, int checkedType, OnButtonClickListener onButtonClickListener) {
        // Both inputs are required even in the single-guide branch, which never uses upResult;
        // either being null shows nothing.
        if (guideVo == null || upResult == null) return;
        if (guideVo.showType == 2) {
            if (guideVo.isGjShelf) {
                UpShelveSucceedBuyDialog.show(activity, upResult, checkedType, onButtonClickListener);
            } else {
                UpShelveFailedBuyDialog.show(activity, upResult, checkedType, onButtonClickListener);
            }
        } else {
            SingleUpShelveGuideDialog.show(activity, guideVo, checkedType, onButtonClickListener);
        }
    }


}
