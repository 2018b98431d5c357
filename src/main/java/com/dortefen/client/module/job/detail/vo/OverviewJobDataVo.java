/*
 * Carries the job data node: name, counts, update time, location, salary, category and several
 * state fields, with a getter and setter for each. Numeric states sit next to ready-made display
 * strings (jobgjstate with jobgjstatestr, jobwubastate with jobwubastatestr). The class stores
 * both and never derives one from the other, so a caller that changes a code must also set its
 * string. toString prints every field for logging.
 */
package com.dortefen.client.module.job.detail.vo;

//jobdata节点
public class OverviewJobDataVo {


    /**
     * jobclass : true
     * jobname : 黑车不急K8养生减肥鸟巢亚运村水立方返京重复京重复页面集
     * recommends : 53
     * updatetime : 2017-04-16 19:17:00
     * jobgjstate : 1
     * jobwubastatestr : 58招聘（已上线）
     * jobgjstatestr : 职位已删除
     * wbshelf : 0
     * jobwubastate : 1
     * gjshelf : 0
     * infostate : 0
     */

    private boolean jobclass;
    private String jobname;
    private int recommends;
    /**
     * Kept as the raw text received, not parsed into a date, so any ordering or date arithmetic
     * needs the caller to parse it first.
     */
    private String updatetime;
    private int jobgjstate;
    private String jobwubastatestr;
    private String jobgjstatestr;
    private int wbshelf;
    private int jobwubastate;
    private int gjshelf;
    private int infostate;
    /**
     * Coordinates are strings, so they may be null or empty; parse them and handle failure before
     * using them as numbers.
     */
    private String longitude;
    private String jobaddress;
    /**
     * Held as text, so any range or unit stays inside the string and is not checked here.
     */
    private String salary;
    private String latitude;
    private String jobcate;

    /**
     * Primitive boolean, so it reads false until it is set.
     */
    public boolean isJobclass() {
        return jobclass;
    }

    public void setJobclass(boolean jobclass) {
        this.jobclass = jobclass;
    }

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    /**
     * Int fields start at 0 until set, so a 0 here cannot be told apart from a value that was
     * never filled in.
     */
    public int getRecommends() {
        return recommends;
    }

    public void setRecommends(int recommends) {
        this.recommends = recommends;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getJobgjstate() {
        return jobgjstate;
    }

    public void setJobgjstate(int jobgjstate) {
        this.jobgjstate = jobgjstate;
    }

    public String getJobwubastatestr() {
        return jobwubastatestr;
    }

    public void setJobwubastatestr(String jobwubastatestr) {
        this.jobwubastatestr = jobwubastatestr;
    }

    public String getJobgjstatestr() {
        return jobgjstatestr;
    }

    public void setJobgjstatestr(String jobgjstatestr) {
        this.jobgjstatestr = jobgjstatestr;
    }

    public int getWbshelf() {
        return wbshelf;
    }

    public void setWbshelf(int wbshelf) {
        this.wbshelf = wbshelf;
    }

    public int getJobwubastate() {
        return jobwubastate;
    }

    public void setJobwubastate(int jobwubastate) {
        this.jobwubastate = jobwubastate;
    }

    public int getGjshelf() {
        return gjshelf;
    }

    public void setGjshelf(int gjshelf) {
        this.gjshelf = gjshelf;
    }

    public int getInfostate() {
        return infostate;
    }

    public void setInfostate(int infostate) {
        this.infostate = infostate;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getJobaddress() {
        return jobaddress;
    }

    public void setJobaddress(String jobaddress) {
        this.jobaddress = jobaddress;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getJobcate() {
        return jobcate;
    }

    public void setJobcate(String jobcate) {
        this.jobcate = jobcate;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and primitives are not; a null string
        // therefore prints as 'null' inside the quotes.
        return "OverviewJobDataVo{" +
                "jobclass=" + jobclass +
                ", jobname='" + jobname + '\'' +
                ", recommends=" + recommends +
                ", updatetime='" + updatetime + '\'' +
                ", jobgjstate=" + jobgjstate +
                ", jobwubastatestr='" + jobwubastatestr + '\'' +
                ", jobgjstatestr='" + jobgjstatestr + '\'' +
                ", wbshelf=" + wbshelf +
                ", jobwubastate=" + jobwubastate +
                ", gjshelf=" + gjshelf +
                ", infostate=" + infostate +
                ", longitude='" + longitude + '\'' +
                ", jobaddress='" + jobaddress + '\'' +
                ", salary='" + salary + '\'' +
                ", latitude='" + latitude + '\'' +
                ", jobcate='" + jobcate + '\'' +
                '}';
    }
}
