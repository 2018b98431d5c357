/*
 * Plain data holder for a resume-info response: phone-protection flag, time interval, delivery
 * time, resume id and URL, and a delivered-or-downloaded marker. It has only getters and setters,
 * which store and return values unchanged with no validation or conversion.
 */
package com.dortefen.bangjob.common.model;

public class JobGetResumeInfoRespVo {
    private int phoneProtected;

    //时差
    private int interval;

    //投递的时间
    private long addtime;

    //getResume时返回的简历id
    private String resumeid;
    private String resumeurl;

    //简历被投递或下载的标识
    private int hasDeliverOrDownload;

    public int getPhoneProtected() {
        return phoneProtected;
    }

    public void setPhoneProtected(int phoneProtected) {
        this.phoneProtected = phoneProtected;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getResumeid() {
        return resumeid;
    }

    public void setResumeid(String resumeid) {
        this.resumeid = resumeid;
    }

    public String getResumeurl() {
        return resumeurl;
    }

    public void setResumeurl(String resumeurl) {
        this.resumeurl = resumeurl;
    }

    public int getHasDeliverOrDownload() {
        return hasDeliverOrDownload;
    }

    public void setHasDeliverOrDownload(int hasDeliverOrDownload) {
        this.hasDeliverOrDownload = hasDeliverOrDownload;
    }
}
