package com.dortefen.bangjob.job.mainmsg.interviewpage.vo;

/**
 * 职企版App—面试管理,待面试，待定。
 */
public class JobInterAgreeListVo {

    /**
     * 面试ID
     */
    public String interviewId;

    /**
     * 开始时间，精确到秒
     */
    public long beginTime;

    /**
     * 结束时间，精确到秒
     */
    public long endTime;

    /**
     * 面试职位
     */
    public String interviewPosition;

    /**
     * 面试对象，每个字段（称呼+性别）中间带空格，用逗号分割
     */
    public String interviewPeoples;

    /**
     * 面试备忘，未填写则为空字符串
     */
    public String interviewDesc;

    /**
     * 面试类型
     */
    public String interviewType;

}
