/*
 * Static pass-through that forwards the activity and value object unchanged to
 * JobShowCoinUtil.recommendMycatCoinDialog.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;

import com.dortefen.bangjob.job.model.vo.JobRequestInviteResultVo;
import com.dortefen.bangjob.job.utils.JobShowCoinUtil;

public class JobCoinDialogEntry {
    public static void recommendMyCatCoinDialog(Activity activity, JobRequestInviteResultVo catVo) {
        JobShowCoinUtil.recommendMycatCoinDialog(activity, catVo);
    }
}
