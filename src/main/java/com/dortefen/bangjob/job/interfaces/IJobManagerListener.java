/*
 * Declares the operation codes that a job-management list passes as the type argument of
 * onItemClick, together with the item and button involved.
 */
package com.dortefen.bangjob.job.interfaces;

import android.view.View;

import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;

public interface IJobManagerListener {
    /**
     * The codes are not contiguous and not in numeric order, for example 20 and 21 are declared
     * after 25, so a new code must be checked against every existing value.
     */
    int TYPE_CLICK = 0;
    int TYPE_SUPER_TOP = 1;
    int TYPE_GOLD = 2;
    int TYPE_TOP = 3;
    int TYPE_RECOVER = 4;
    int TYPE_VIEW_CHECK_STATUS = 5;
    int TYPE_MODIFY = 6;
    int TYPE_CHECKING = 7;
    int TYPE_VIOLATIONS = 8;
    int TYPE_COMPLAINT = 9;
    int TYPE_PROMOTION_JOB = 10;
    int TYPE_RESUME_COUNT = 22;

    int TYPE_TIP = 23;
    int TYPE_QWZ_JOB_STATE = 24;
    int TYPE_QWZ_START_OR_STOP = 25;
    int TYPE_WUBA_SHELF = 20;
    int TYPE_GANJI_SHELF = 21;
    int TYPE_CATERING_OFF = 12;
    int TYPE_CATERING_ON = 13;

    void onItemClick(int type, JobJobManagerListVo listVo, JobJobManagerListVo.OptButton optButton, View view);
}
