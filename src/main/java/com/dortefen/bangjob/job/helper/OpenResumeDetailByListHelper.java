/*
 * Opens the resume detail screen for a resume picked from a list. Closed entries and guide entries
 * are removed first, the selected item's index is found in the remaining list, and that index goes
 * into the intent. The filtered list travels through the JobDataUtil singleton rather than the
 * intent, so it is set just before the activity starts.
 */
package com.dortefen.bangjob.job.helper;

import android.app.Activity;
import android.content.Intent;

import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.utils.JobDataUtil;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.util.ArrayList;
import java.util.List;

public class OpenResumeDetailByListHelper {
    public static void openDetailByList(Activity activity,
                                        List<JobResumeListItemVo> resumeList,
                                        JobResumeListItemVo selectedVo,
                                        String fromReport,
                                        int from,
                                        int fromExt,
                                        String pageIntype) {
        // A null input list comes back as null here and ends the call below, just as an empty
        // result does.
        List<JobResumeListItemVo> targetList = filterList(resumeList);
        if (activity == null
                || targetList == null
                || targetList.size() == 0
                || selectedVo == null) {
            return;
        }
        // The index refers to the filtered list, not the caller's list. Example: for [A closed, B,
        // C] with C selected, the filtered list is [B, C] and the position is 1. A selected item
        // that was filtered out gives -1.
        int newPosition = getNewPosition(targetList, selectedVo);
        Intent intent = new Intent(activity, JobResumeDetailActivity.class);
        intent.putExtra("fromReport", fromReport);
        intent.putExtra("from", from);
        intent.putExtra("position", newPosition);
        intent.putExtra("fromExt", fromExt);
        intent.putExtra("pageType", pageIntype);
        // Replaces any list stored by an earlier call; it must be set before startActivity.
        JobDataUtil.getInstance().data = targetList;
        activity.startActivity(intent);
    }

    /**
     * Keeps the original order and returns a new list, so the caller's list is not changed.
     */
    private static List<JobResumeListItemVo> filterList(List<JobResumeListItemVo> resumeList) {
        List<JobResumeListItemVo> targetList = null;
        if (resumeList != null) {
            targetList = new ArrayList<>();
            for (int i = 0; i < resumeList.size(); i++) {
                JobResumeListItemVo item = resumeList.get(i);
                if (item.isClose || item.jlssguide || item.videoGuide) {
                    continue;
                }
                targetList.add(item);
            }
        }
        return targetList;
    }

    private static int getNewPosition(List<JobResumeListItemVo> resumeList, JobResumeListItemVo itemVo) {
        int newPosition = -1;
        if (resumeList != null && itemVo != null) {
            newPosition = resumeList.indexOf(itemVo);
        }
        return newPosition;
    }
}
