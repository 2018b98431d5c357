/*
 * Keeps raw resume-search filter values next to display labels that start as "-" until a choice is
 * made.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobSearchFilterVo {
    public String keyword; //搜索关键词
    /**
     * p starts at 1, while ps has no initializer and stays 0 until assigned.
     */
    public int p = 1;
    public int ps;
    public String age; //年龄筛选
    public String cateid; //职位筛选
    public String bbdtoken;
    public String localid;//地区筛选
    public String updatetime; //更新时间
    public String exper; // 经验
    public String gender; //性别
    public String edu;

    public String ageName = "-";
    public String cateName = "-";
    public String localName = "-";
    public String experName = "-";
    public String genderName = "-";
    public String updateTimeName = "-";
    public String eduName = "-";
    public String sortName = "-";

    @Override
    public String toString() {
        // Only the raw values, page fields and token are printed: edu and every display-name field
        // are left out, and exper is printed without the quotes used for the other strings.
        return "JobSearchFilterVo{" +
                "keyword='" + keyword + '\'' +
                ", p=" + p +
                ", ps=" + ps +
                ", age='" + age + '\'' +
                ", cateid='" + cateid + '\'' +
                ", bbdtoken='" + bbdtoken + '\'' +
                ", localid='" + localid + '\'' +
                ", exper=" + exper +
                ", gender='" + gender + '\'' +
                ", updatetime='" + updatetime + '\'' +
                '}';
    }
}
