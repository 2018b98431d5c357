/*
 * Int codes for the type field of a job-name filter entry, ranging from 1 to 4.
 */
package com.dortefen.bangjob.ganji.publish.vo;

public class GanjiJobNameFilterVOType {
    public static final int NORMAL = 1; //默认值
    public static final int INPUT = 2; //手动输入的职位
    public static final int HISTORYT = 3;  //历史搜索
    public static final int HOT = 4;  //大家都在搜索
}
