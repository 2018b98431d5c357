package com.dortefen.bangjob.common.model.vo;

/**
 * 职位置顶类型
 */
public class PostTopType {
    /**
     * 不置顶
     */
    public static final int NO_TOP = -1;

    /**
     * 立即置顶
     */
    public static final int IMMEDIATE_TOP = 0;

    /**
     * 免费置顶
     */
    public static final int FREE_TOP = 2;

    /**
     * 预约置顶
     */
    public static final int PLAN_TOP = 4;
}
