/*
 * Mutable record of one job-name filter entry. Its string fields start empty rather than null, and
 * type starts at 1.
 */
package com.dortefen.bangjob.ganji.publish.vo;

public class GanjiJobNameFilterVO {
    public String jobName = "";
    public String sCategoryName = "";     //美工
    public String tCategoryName = "";    //网页美工
    public String cateID = "";            //职位id
    public String pinyin = "";			  //拼音首字母
    public int type = GanjiJobNameFilterVOType.NORMAL;			  //取值见GanjiJobNameFilterVOType
    public String data = "";
}
