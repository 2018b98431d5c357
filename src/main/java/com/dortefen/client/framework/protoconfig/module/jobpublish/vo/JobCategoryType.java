/*
 * Gives int codes for how many template fields a job category has, plus the code 101, which lies
 * outside that 0-to-2 range.
 */
package com.dortefen.client.framework.protoconfig.module.jobpublish.vo;

public class JobCategoryType {
    /**
     * 没有可填模板项
     */
    public static final int NO_TEMPLATE = 0;
    /**
     * 极简模板 有3个
     */
    public static final int SIMPLE = 1;
    /**
     * 普通模板 有5个以上
     */
    public static final int NORMAL = 2;

    public static final int SAVE_DRAFT_NO_INIT = 101;
}
