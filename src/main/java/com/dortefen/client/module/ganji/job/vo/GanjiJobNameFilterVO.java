/*
 * Row model for a job-name filter list. Every string defaults to empty, and type defaults to 1,
 * using the codes defined in GanjiNameFilterVOType.
 */
package com.dortefen.client.module.ganji.job.vo;

public class GanjiJobNameFilterVO{


    public String jobName = "";
    public String sCategoryName = "";
    public String tCategoryName = "";
    public String cateID = "";
    public String pinyin = "";
    public int type = 1;   // 1=普通行  2=搜索框输入行   3=历史记录招聘类型   4=热门行业
    public String data = "";

}
