/*
 * Gson-mapped job record used by the poster code, holding counts of deliveries, views and share
 * views plus text fields such as title, salary, degree, experience and welfare. Most members are
 * plain getters and setters. Two exceptions matter to callers: the isshow and selected integer
 * flags are exposed only as booleans, and the work address and content getters turn null into an
 * empty string.
 */
package com.dortefen.bangjob.job.poster.vo;

import com.google.gson.annotations.SerializedName;

public class PosterJobVo {

    @SerializedName("infoid")
    private long infoid;
    @SerializedName("delivernum")
    private int delivernum;
    @SerializedName("title")
    private String title;
    /**
     * Kept as the raw integer from the server; isShow() reads it, and only 1 means shown.
     */
    @SerializedName("isshow")
    private int isshow;
    @SerializedName("jobtype")
    private String jobtype;
    @SerializedName("viewnum")
    private int viewnum;
    @SerializedName("shareviewnum")
    private int shareviewnum;
    @SerializedName("selected")
    private int selected;
    @SerializedName("salary")
    private String salary;
    /**
     * Stored as text, unlike the int counts above, so no numeric parsing happens in this class.
     */
    @SerializedName("hirenum")
    private String hirenum;
    @SerializedName("degree")
    private String degree;
    @SerializedName("experience")
    private String experience;
    @SerializedName("workaddress")
    private String workaddress;
    @SerializedName("content")
    private String content;
    @SerializedName("welfare")
    private String welfare;

    public long getInfoid() {
        return infoid;
    }

    public void setInfoid(long infoid) {
        this.infoid = infoid;
    }

    public int getDelivernum() {
        return delivernum;
    }

    public void setDelivernum(int delivernum) {
        this.delivernum = delivernum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Any value other than 1, including the default 0, gives false.
     */
    public boolean isShow() {
        return isshow == 1;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public String getJobtype() {
        return jobtype;
    }

    public void setJobtype(String jobtype) {
        this.jobtype = jobtype;
    }

    public int getViewnum() {
        return viewnum;
    }

    public void setViewnum(int viewnum) {
        this.viewnum = viewnum;
    }

    public int getShareviewnum() {
        return shareviewnum;
    }

    public void setShareviewnum(int shareviewnum) {
        this.shareviewnum = shareviewnum;
    }

    /**
     * Same rule as isShow(): only 1 is true, so setSelected(2) makes this return false.
     */
    public boolean isSelected() {
        return selected == 1;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getHirenum() {
        return hirenum;
    }

    public void setHirenum(String hirenum) {
        this.hirenum = hirenum;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    /**
     * Returns an empty string instead of null so callers can use the text directly; the other text
     * getters, such as getTitle and getSalary, can still return null.
     */
    public String getWorkaddress() {
        return workaddress == null ? "" : workaddress;
    }

    public void setWorkaddress(String workaddress) {
        this.workaddress = workaddress;
    }

    /**
     * Same null-to-empty rule as getWorkaddress.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }
}
