/*
 * Static holder for assistant type codes, currently holding one int code.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobAssistantType {
    /** 职位修改被驳回原因 */
    public static int JOB_MODIFY_REASON= 1;
}
