package com.dortefen.bangjob.job.model.vo;

/**
 * 聊天时点击求职期望item的ID是哪种ID传递的消息
 */
public class JobTalkAboutIdType {
    
    //求职期望的 infoid
    public static int TYPE_JOB_ID = 1;
    
    //求职期望resumeid
    public static int TYPE_RESUME_ID = 2;
}
