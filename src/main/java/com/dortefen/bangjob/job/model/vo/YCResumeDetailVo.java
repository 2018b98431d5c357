package com.dortefen.bangjob.job.model.vo;

/**
 * Resume detail link together with its feedback state.
 */
public class YCResumeDetailVo {
    /**
     * 业务ID 即像列表页传的bizId
     */
    public long bizId;
    /**
     * 详情的url
     */
    public String detailUrl;
    /**
     * 投递成功返回的
     * 返回1 有权限
     * 返回0 没有权限
     */
    public String slotId;
    /**
     * 简历Id
     */
    public String resumeId;
    /**
     * A long id next to the string resumeId.
     */
    public long infoId;
    /**
     * 求职者的手机号
     */
    public String phone;
    /**
     * 反馈状态
     * 返回1 反馈简历相符
     * 返回2 反馈简历不符
     * 返回3 反馈简历未联系上
     * 返回4 反馈面试入职
     * 返回5 反馈已入职
     * 返回6  恢复对话（之前是简历不符）
     * 返回7  终结对话 （设置了反馈，不允许再对话）
     */
    public int feedback;
    /**
     * 沟通状态
     * 返回1  未反馈
     * 返回0  设置 "简历不符" 并且状态是 "恢复对话"
     * 返回2  (已反馈，但状态不是 "简历不符" )and("终结对话")
     */
    public int communicateStatus;
    /**
     * 订单信息
     * 系列名 + "；" + 订单Id
     */
    public String seriesId;
    /**
     * 沟通状态：继续沟通
     */
    public final static int TALK_CONTINUE_CODE = 2;
    /**
     * 沟通状态：、在线沟通
     */
    public final static int TALK_ONLINE_CODE = 1;
}
