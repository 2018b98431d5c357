/*
 * Describes the pre-invite check request to the /invitechr/preinvite path as an encrypted task
 * whose reply is parsed as JobInviteBeforeCheckCodeVo. The constructor stores the target user,
 * job, resume and series ids plus the source type. processParams turns these into request
 * parameters and leaves out the optional ones that are unset.
 */
package com.dortefen.bangjob.common.invite.task;

import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckCodeVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

/**
 * @desc 邀约前检查
 */

public class YCInviteCheckTask extends NewBaseEncryptTask<JobInviteBeforeCheckCodeVo> {

    private String ruserid;
    private long applyjobid;
    private String seriesId;
    private String rid;
    private int sourceType;


    public int getSourceType() {
        return sourceType;
    }

    public YCInviteCheckTask(String ruserid, long applyjobid, String rid, String seriesId,int sourceType) {
        super("/invitechr/preinvite");
        this.ruserid = ruserid;
        this.applyjobid = applyjobid;
        this.sourceType = sourceType;
        this.rid = rid;
        this.seriesId = seriesId;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }

    @Override
    protected void processParams() {

        addParams("ruserid", ruserid);
        // A job id of 0 means no job, so applyjobid is left out instead of being sent as 0.
        if (0 != applyjobid) {
            addParams("applyjobid", applyjobid);
        }
        // rid and seriesid are sent only when non-empty, while ruserid and sourcetype are always
        // added, even when ruserid is null.
        if (!StringUtils.isEmpty(rid)) addParams("rid", rid);
        if (!StringUtils.isEmpty(seriesId)) addParams("seriesid", seriesId);

        addParams("sourcetype", sourceType);
    }
}
