/*
 * One entry of JobInterTabVo.feedBackList: an option id, its text and a check flag.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.vo;

public class JobInterFeedBackVo {

    public boolean isCheck;

    /**
     * 反馈类型
     */
    public String feedBackId;

    /**
     * 反馈类型文案
     */
    public String text;
}
