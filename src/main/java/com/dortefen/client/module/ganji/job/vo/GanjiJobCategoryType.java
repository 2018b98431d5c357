/*
 * Integer job category codes: 0 means no class and 2 means the normal type.
 */
package com.dortefen.client.module.ganji.job.vo;

public class GanjiJobCategoryType {
    //无班级
    public static final int NO_CLASS=0;
    //普通类型
    public static final int NORMAL=2;
}
