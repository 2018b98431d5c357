/*
 * Fetches the company-size options off the main thread and shows them in a JobStaffScaleDialog,
 * with the caller's current choice preselected. A busy indicator is switched on before the request
 * and off in both the success path and the error path. Results arrive on the main thread and are
 * tied to the activity's lifecycle through RxLife. An empty result shows nothing, while an error
 * shows a network tip and is logged.
 */
package com.dortefen.zpb.settle.in.userguide.staffscale.helper;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.zpb.settle.in.common.view.activity.base.BusyDialogHelper;
import com.dortefen.zpb.settle.in.userguide.staffscale.bean.JobStaffScaleItemVo;
import com.dortefen.zpb.settle.in.userguide.staffscale.task.GetStaffScaleTask;
import com.dortefen.zpb.settle.in.userguide.staffscale.view.JobStaffScaleDialog;
import com.dortefen.zpb.settle.in.util.ArrayUtils;
import com.dortefen.zpb.settle.in.util.JobLogger;
import com.dortefen.zpb.settle.in.util.NetUtils;
import com.dortefen.zpb.settle.in.util.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class StaffScaleHelper {

    /**
     * 显示人员规模选择
     */
    public static void showStaffScaleDialog(final FragmentActivity activity, final JobStaffScaleItemVo selectedVo, final JobStaffScaleDialog.OnSelectCompanyScaleListener onSelectCompanyScaleListener) {
        // With no activity the method returns before the busy indicator or the request is started.
        if (activity == null) {
            return;
        }
        final BusyDialogHelper busyDialogHelper = new BusyDialogHelper(activity);
        busyDialogHelper.setOnBusy(true, true);
        final GetStaffScaleTask getStaffScaleTask = new GetStaffScaleTask();
        getStaffScaleTask.exec1().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(RxLife.asOnMain(activity)).subscribe(
                list -> {
                    busyDialogHelper.setOnBusy(false, true);
                    // For a null or empty list the busy indicator is cleared, no dialog appears
                    // and the listener is never called.
                    if (!ArrayUtils.isEmpty(list)) {
                        JobStaffScaleDialog staffScaleDialog = new JobStaffScaleDialog(activity);
                        int selectedIndex = getSelectedIndex((ArrayList<JobStaffScaleItemVo>) list, selectedVo);
                        staffScaleDialog.updateCompanyScaleData((ArrayList<JobStaffScaleItemVo>) list, selectedIndex);
                        staffScaleDialog.setOnSelectCompanyScaleListener(onSelectCompanyScaleListener);
                        staffScaleDialog.show();
                    }
                },
                e -> {
                    busyDialogHelper.setOnBusy(false, true);
                    NetUtils.INSTANCE.netErrorTip(e);
                    JobLogger.INSTANCE.e(e);
                }
        );
    }

    /**
     * 获取selectedVo对应的列表下标
     *
     * @param view 原数据
     * @param selectedVo 选中
     * @return 对应列表下标，selectedVo为空或列表中不存在selectedVo时返回-1
     */
    public static int getSelectedIndex(ArrayList<JobStaffScaleItemVo> view, JobStaffScaleItemVo selectedVo) {
        // The list must be non-null, since its size is read before selectedVo is checked.
        int len = view.size();
        int index = -1;

        if (selectedVo == null) {
            return -1;
        }
        for (int i = 0; i < len; i++) {
            // A match requires a non-empty id that is equal as a string, and the first match wins.
            // For example, with ids "1", "2", "3" and a selected id of "2", the result is 1. An
            // empty id never matches and yields -1.
            if (!TextUtils.isEmpty(selectedVo.getId()) && selectedVo.getId().equals(view.get(i).getId())) {
                index = i;
                break;
            }
        }
        return index;
    }
}
