/*
 * Action strings paired with extra keys, used to report changes in job status and in invite
 * status.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

public class JobManageStatusKey {

    /**
     * 职位状态改变的action
     */
    public static final String ACTION_CHANGE_JOB_STATUS = "job_status_change";

    /**
     * 状态改变的参数
     */
    public static final String KEY_JOB_STATUS = "key_job_status";


    /**
     * Paired with KEY_INVITE_STATUS_CODE, in the same way that the job status action pairs with
     * KEY_JOB_STATUS.
     */
    public static final String ACTION_INVITE_STATUS_CHANGE = "job_invite_status_change";

    /**
     * 邀请状态改变
     */
    public static final String KEY_INVITE_STATUS_CODE = "job_invite_status_code";

}
