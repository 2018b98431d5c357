/*
 * String keys for job-detail parameters: a job id and two object entries.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

public class JobDetailParamKey {

    /**
     * 过渡使用的参数
     */
    public static final String KEY_JOB_ID = "jobId";
    public static final String KEY_STATUS_VO = "status_vo";
    public static final String KEY_GET_VO = "get_vo";
}
