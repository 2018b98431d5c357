package com.dortefen.bangjob.common.model.vo;

/**
 * Desc: 职位置顶选项: 开始置顶或者修改置顶
 */
public class PostTopOptionType {

    /**
     * 开始置顶
     */
    public static final int CREATE_TOP = 1;

    /**
     * 修改置顶
     */
    public static final int UPDATE_TOP = 2;

}
