/*
 * One entry in the AI video resume list. It holds a candidate summary, the receive time as a raw
 * addtime and as display texts, and source, suitability, read, close and delete flags. It also
 * carries tags, a nested resumedetail, a risk state, paging fields and an attached
 * AIVideoPlayerVo. The nested interfaces name the int values that each flag field takes, so code
 * can compare against them instead of bare numbers. Most fields are private with plain accessors.
 * isUserAuthName, brandPic, the city and category names, advantageList, pageIndex, pageSize and
 * videoPlayerVo are public and set directly.
 */
package com.dortefen.client.module.video.vo;

import java.util.List;

public class AIVideoResumeItemVo {
    private String name;
    private String videoimg;  // 视频封面图地址
    private String age;
    private String experience;
    private String degree;
    private String time;      // 收到时间
    /**
     * Raw receive time as a long, kept alongside the display text in time. No conversion between
     * the two happens in this class.
     */
    private long addtime;
    private String position;
    private String deliverid;
    private String zhimianid; // 用户ID
    private String detailurl;
    /**
     * Kept as a String rather than a boolean, so callers compare text.
     */
    private String isPhone;

    public boolean isUserAuthName; // 是否认证用户

    /**
     *  0=未读 1=已读
     */
    private int readstate;
    /**
     *   简历接收的时间距离当前 如：1小时前
     */
    private String timeinterva;
    /**
     *  简历接收的时间距离当前 一个月以内显示“最近xx天”，其他显示“xx个月前”  如：2天前 1个月前
     */
    private String newtimeinterva;
    /**
     *  简历来源 : 0 其他 1 直面
     */
    private int sourcezhimian;
    /**
     *  合适状态 0：未标记  1：合适  2：不合适
     */
    private int suitablestate;
    /**
     *   是否关闭:0=开始 1=关闭
     */
    private int isclose;
    /**
     *   是否删除 0：未删除 1：已删除
     */
    private int deletestate;

    private List<String> respTags; // 职位要求

    private int sex;

    /**
     *    ai视频简历不在responsetags字段信息里出现 而是单独用resumedetail responstags
     */
    private AIVideoResumeDetailVo resumedetail;



    /**
     * 人才中心 ai 视频简历的 ai 识别风险标识
     */
    private int resumeState;

    /**
     * Returns the raw risk value. Compare it with ResumeRiskState.
     */
    public int getResumeState() {
        return resumeState;
    }

    public void setResumeState(int resumeState) {
        this.resumeState = resumeState;
    }

    /**
     * Values for resumeState. RISK_STATE_UNKNOWN is 0, the int default, so an item whose risk
     * field was never set reads as not yet recognised rather than as hit (1) or no hit (2).
     */
    public interface ResumeRiskState{
        /**
         * 未识别到风险
         */
        int RISK_STATE_UNKNOWN = 0;
        /**
         * 命中风险
         */
        int RISK_STATE_HIT = 1;
        /**
         * 未命中风险
         */
        int RISK_STATE_NO_HIT = 2;
    }


    /**
     * 分页请求相关字段
     */
    public int pageIndex = -1;
    /**
     * The defaults pageIndex -1 and pageSize 60 equal the paging defaults in AIVideoPlayerVo.
     */
    public int pageSize = 60;

    /**
     * Player data for this item. It stays null unless someone assigns it, because nothing in this
     * class creates it.
     */
    public AIVideoPlayerVo videoPlayerVo;

    /**
     * Values that sourcezhimian takes: SOURCE_NO_ZHIMIAN is 0 and SOURCE_ZHIMIAN is 1.
     */
    public interface ZhiMainType {
        /**
         * 0:不是直面
         * 1:直面简历
         */
        int SOURCE_NO_ZHIMIAN = 0;
        int SOURCE_ZHIMIAN = 1;
    }

    /**
     * Values for suitablestate. RESUME_SUITABLE is 0 and means unmarked, so only 1
     * (RESUME_YES_SUITABLE) or 2 (RESUME_NO_SUITABLE) shows that a mark was made. The numbers
     * match AIVideoPlayerVo.SuitableType.
     */
    public interface SuitableStateType { //合适状态
        int RESUME_SUITABLE = 0;//未标记
        int RESUME_YES_SUITABLE = 1;//合适
        int RESUME_NO_SUITABLE = 2;//不合适
    }


    /**
     * Values for readstate. Unread is 0, which is also the value of a readstate that was never
     * set.
     */
    public interface ReadStateType {
        int NO_READ_STATE = 0; // 未读
        int READ_STATE = 1; // 已读
    }


    /**
     * Values for isclose: 0 is open and 1 is closed.
     */
    public interface ResumeCloseType {
        int RESUME_NO_CLOSE = 0; // 开始  未关闭
        int RESUME_CLOSE = 1; // 关闭  已经关闭
    }

    /**
     * Values for deletestate: 0 is not deleted and 1 is deleted.
     */
    public interface ResumeDeleteType {
        int RESUME_NO_DELETE = 0; // 未删除
        int RESUME_DELETE = 1; // 已经删除
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDeliverid() {
        return deliverid;
    }

    public void setDeliverid(String deliverid) {
        this.deliverid = deliverid;
    }

    public String getZhimianid() {
        return zhimianid;
    }

    public void setZhimianid(String zhimianid) {
        this.zhimianid = zhimianid;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }


    public String getIsPhone() {
        return isPhone;
    }

    public void setIsPhone(String isPhone) {
        this.isPhone = isPhone;
    }


    // 视频 新简历新增
    public String getVideoimg() {
        return videoimg;
    }

    public void setVideoimg(String videoimg) {
        this.videoimg = videoimg;
    }

    public int getReadstate() {
        return readstate;
    }

    public void setReadstate(int readstate) {
        this.readstate = readstate;
    }

    /**
     * The accessor pair getTimeinterval and setTimeinterval reads and writes the field
     * timeinterva, the relative receive-time text. newtimeinterva holds the day-or-month form.
     */
    public String getTimeinterval() {
        return timeinterva;
    }

    public void setTimeinterval(String timeinterva) {
        this.timeinterva = timeinterva;
    }

    public String getNewtimeinterva() {
        return newtimeinterva;
    }

    public void setNewtimeinterva(String newtimeinterva) {
        this.newtimeinterva = newtimeinterva;
    }


    public int getSourcezhimian() {
        return sourcezhimian;
    }

    public void setSourcezhimian(int sourcezhimian) {
        this.sourcezhimian = sourcezhimian;
    }

    public int getSuitablestate() {
        return suitablestate;
    }

    public void setSuitablestate(int suitablestate) {
        this.suitablestate = suitablestate;
    }

    public int getIsclose() {
        return isclose;
    }

    public void setIsclose(int isclose) {
        this.isclose = isclose;
    }

    /**
     * deletestate has a getter but no setter here, so code outside this class can only read it.
     * Compare the value with ResumeDeleteType.
     */
    public int getDeletestate() {
        return deletestate;
    }

    public List<String> getRespTags() {
        return respTags;
    }

    public void setRespTags(List<String> respTags) {
        this.respTags = respTags;
    }

    /**
     * Returns the stored nested object itself, not a copy, so changes to it show through this
     * item. It may be null.
     */
    public AIVideoResumeDetailVo getResumedetail() {
        return resumedetail;
    }

    public void setResumedetail(AIVideoResumeDetailVo resumedetail) {
        this.resumedetail = resumedetail;
    }

    public String brandPic; // 薪火计划图标
    /**
     * Public fields with no accessors or defaults. They stay null unless assigned.
     */
    public String targetCityName;
    public String targetCateName;
    public String jobCity;
    public List<String> advantageList; // 简历亮点

    /**
     * A per-item font key, separate from the list-level fontKey on AIVideoListResultVo.
     */
    private String fontKey;
    public String getFontKey() {
        return fontKey;
    }

    public void setFontKey(String fontKey) {
        this.fontKey = fontKey;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Prints a subset of fields for logging. It leaves out addtime, zhimianid, isPhone,
     * newtimeinterva, respTags, sex, resumedetail, resumeState and the public fields. Every value,
     * ints included, is wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "AIVideoResumeItemVo{" +
                "name='" + name + '\'' +
                ", videoimg='" + videoimg + '\'' +
                ", readstate='" + readstate + '\'' +
                ", deliverid='" + deliverid + '\'' +
                ", age='" + age + '\'' +
                ", experience='" + experience + '\'' +
                ", degree='" + degree + '\'' +
                ", time='" + time + '\'' +
                ", position='" + position + '\'' +
                ", timeinterva='" + timeinterva + '\'' +
                ", sourcezhimian='" + sourcezhimian + '\'' +
                ", suitablestate='" + suitablestate + '\'' +
                ", isclose='" + isclose + '\'' +
                ", deletestate='" + deletestate + '\'' +
                ", detailurl='" + detailurl + '\'' +
                '}';
    }

}
