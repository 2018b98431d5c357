package com.dortefen.bangjob.job.model.vo;

/**
 * Feedback result; valid values run from 1 to 5.
 */
public class YCFeedbackStateVo {
    /**
     * 返回1 反馈简历相符
     * 返回2 反馈简历不符
     * 返回3 反馈简历未联系上
     * 返回4 反馈面试入职
     * 返回5 反馈已入职
     */
    public int feedback;
}
