/*
 * Row type codes 1 to 4 used by GanjiJobNameFilterVO.type: normal, typed input, history and hot
 * rows.
 */
package com.dortefen.client.module.ganji.job.vo;

public class GanjiNameFilterVOType {
    //普通行/邀约行
    public static final int NORMAL=1;
    //搜索框输入的职位名字
    public static final int INPUT=2;
    //历史记录招聘类型
    public static final int HISTORYT=3;
    //热门行业推荐
    public static final int HOT=4;
}
