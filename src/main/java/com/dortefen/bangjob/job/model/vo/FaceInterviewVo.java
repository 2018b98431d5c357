/*
 * Serializable holder for one interview record as the server sends it: title, unread count, status
 * code and name, jump link, a showtime string, the owning user's code and a label.
 * FaceInterWorkbenchVo.parse reads it through the getters. getReadCount and setReadCount map to
 * the lowercase readcount field.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * 面试数据，展示相关参看FaceInterWorkbenchVo
 */
public class FaceInterviewVo implements Serializable {

    private static final long serialVersionUID = 2376057288050212406L;

    private String title;
    private int readcount;
    private int status;
    private String statusname;
    private String jumpurl;
    /**
     * Kept as a string. FaceInterWorkbenchVo.parse compares it as text with the saved value, not
     * as a number.
     */
    private String showtime;
    private int usercode;//该条面试所属的用户
    private String flagname;//该条面试的标签

    public String getTitle() {
        return title;
    }

    public int getReadCount() {
        return readcount;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusname() {
        return statusname;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public String getShowtime() {
        return showtime;
    }

    public int getUsercode() {
        return usercode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReadCount(int readCount) {
        this.readcount = readCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    public void setUsercode(int usercode) {
        this.usercode = usercode;
    }

    public String getFlagname() {
        return flagname;
    }

    public void setFlagname(String flagname) {
        this.flagname = flagname;
    }

    @Override
    public String toString() {
        // Prints every field under its field name, so readcount appears in lowercase and null
        // strings print as 'null'.
        return "FaceInterviewVo{" +
                "title='" + title + '\'' +
                ", readcount=" + readcount +
                ", status=" + status +
                ", statusname='" + statusname + '\'' +
                ", jumpurl='" + jumpurl + '\'' +
                ", showtime='" + showtime + '\'' +
                ", usercode=" + usercode +
                ", flagname='" + flagname + '\'' +
                '}';
    }

    /**
     * Exposes the serialization version constant. Changing that constant makes Java
     * deserialization reject instances that were serialized with the old value.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
