package com.dortefen.bangjob.common.im.vo;

/**
 * One candidate of the video interview list. fontKey is not sent by the server: the list task
 * copies it from the list's font.
 */
public class VideoInterviewItemVo {

    private String name;
    private String icon;
    /**
     * Age, experience, degree and time are strings and are used as given.
     */
    private String age;
    /**
     * Both sex and state are ints that default to 0 when never set.
     */
    private int sex;
    private String experience;
    private String degree;
    private String time;
    private String position;
    private int state;
    private String statedesc;
    private String detailurl;
    private String resumeid;
    /**
     * A long that defaults to 0 when never set, while resumeid is a String and null when never
     * set.
     */
    private long interviewid;
    /**
     * Stays null until the list task copies the list's font into it, so readers must handle null.
     */
    private String fontKey;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatedesc() {
        return statedesc;
    }

    public void setStatedesc(String statedesc) {
        this.statedesc = statedesc;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public String getResumeid() {
        return resumeid;
    }

    public void setResumeid(String resumeid) {
        this.resumeid = resumeid;
    }

    public long getInterviewid() {
        return interviewid;
    }

    public void setInterviewid(long interviewid) {
        this.interviewid = interviewid;
    }

    public String getFontKey() {
        return fontKey;
    }

    public void setFontKey(String fontKey) {
        this.fontKey = fontKey;
    }
}
