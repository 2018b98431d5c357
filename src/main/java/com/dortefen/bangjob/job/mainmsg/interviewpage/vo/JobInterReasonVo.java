/*
 * One entry of JobInterTabVo.inappropriateReason: reason text with its code.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.vo;

public class JobInterReasonVo {

    /**
     * 当反馈类型为2,，不合适时，关联的原因
     */
    public String text;

    /**
     * 当反馈类型为2,，不合适时，关联的原因ID
     */
    public String reasonCode;

}
