/*
 * Sets a job row's status icons, status text, text color and background from a job state's style.
 * The shorter overload passes one icon view for both icon slots.
 */
package com.dortefen.bangjob.job.compatetiveanalysis.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;

public class JobStatueSettingHelper {
    /**
     * The same for a row with one icon view (e.g. the icon container of the simple job list).
     */
    public static void setJobStateAndBusiness(JobJobManagerListVo.JobStateInfo jobStateInfo, View mStatusIcon, TextView mStatus, View statusRoot) {
        // One icon view fills both icon slots, so it is shown or hidden once per call.
        setJobStateAndBusiness(jobStateInfo, mStatusIcon, mStatusIcon, mStatus, statusRoot);
    }

    public static void setJobStateAndBusiness(JobJobManagerListVo.JobStateInfo jobStateInfo, View mStatusIcon, View mTuStatusIcon, TextView mStatus, View statusRoot) {
        // Resets icons and text first so a recycled row doesn't keep the previous job's state.
        // With null info the row stays blank, while background and text color keep their earlier
        // values.
        mStatusIcon.setVisibility(View.GONE);
        mTuStatusIcon.setVisibility(View.GONE);
        mStatus.setText("");
        if (jobStateInfo != null) {
            mStatus.setText(jobStateInfo.info);
            // Only PASS and STOP_AUTH show the icons. A style matching none of these keeps the
            // info text but changes neither background nor color.
            if (JobJobManagerListVo.JobStateType.PASS.value() == jobStateInfo.style) {
                mStatusIcon.setVisibility(View.VISIBLE);
                mTuStatusIcon.setVisibility(View.VISIBLE);
                statusRoot.setBackgroundResource(R.drawable.job_manager_job_item_stat_0_bg);
                mStatus.setTextColor(Color.parseColor("#719CF3"));
            } else if (JobJobManagerListVo.JobStateType.CHECKING_CLOESED.value() == jobStateInfo.style) {
                statusRoot.setBackgroundResource(R.drawable.job_manager_job_item_stat_1_bg);
                mStatus.setTextColor(Color.parseColor("#ffffff"));
            } else if (JobJobManagerListVo.JobStateType.STOP_AUTH.value() == jobStateInfo.style) {
                mStatusIcon.setVisibility(View.VISIBLE);
                mTuStatusIcon.setVisibility(View.VISIBLE);
                statusRoot.setBackgroundResource(R.drawable.job_manager_job_item_stat_2_bg);
                mStatus.setTextColor(Color.parseColor("#FF704F"));
            } else if (JobJobManagerListVo.JobStateType.MODIFY.value() == jobStateInfo.style) {
                statusRoot.setBackgroundResource(R.drawable.job_manager_job_item_stat_3_bg);
                mStatus.setTextColor(Color.parseColor("#FF704F"));
            } else if (JobJobManagerListVo.JobStateType.DELETE.value() == jobStateInfo.style) {
                statusRoot.setBackgroundResource(R.drawable.job_manager_job_item_stat_4_bg);
                mStatus.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
