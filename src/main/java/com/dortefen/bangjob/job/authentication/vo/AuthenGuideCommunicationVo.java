/*
 * Holds the authentication guide response: a job id, a communicate-coin count, lists of job tags
 * and job seekers, title texts, an authentication status as a code and a message, a guide type and
 * font data. Every field has a getter and a setter. Only title and subTitle have getters that turn
 * null into an empty string.
 */
package com.dortefen.bangjob.job.authentication.vo;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;

import java.util.List;

public class AuthenGuideCommunicationVo {

    private long jobId; //职位id
    private int communicateCoin; //沟通豆数量
    private List<JobTagRespVo> jobTags; //职位类型集合
    private List<JobinviteVo> jobList; //求职者列表
    private long uid;
    private  String title;
    private String subTitle;
    private String buttonTips;
    /**
     * Numeric status here, while the request parameter and the AuthenticateStatus constants use
     * strings.
     */
    private int authStatus;//OK认证状态
    private String authStatusMsg;//OK认证状态
    private int guideCode;//引导类型
    private FontBean fontData;

    public FontBean getFontData() {
        return fontData;
    }

    public void setFontData(FontBean fontData) {
        this.fontData = fontData;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public int getCommunicateCoin() {
        return communicateCoin;
    }

    public void setCommunicateCoin(int communicateCoin) {
        this.communicateCoin = communicateCoin;
    }

    public List<JobTagRespVo> getJobTags() {
        return jobTags;
    }

    public void setJobTags(List<JobTagRespVo> jobTags) {
        this.jobTags = jobTags;
    }

    /**
     * Returned as stored, with no copy, so changes to the list are seen by every holder of this
     * object.
     */
    public List<JobinviteVo> getJobList() {
        return jobList;
    }

    public void setJobList(List<JobinviteVo> jobList) {
        this.jobList = jobList;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getSubTitle() {
        // Null becomes "", so callers always get a string; buttonTips and authStatusMsg have no
        // such default and may return null.
        return subTitle == null ? "" : subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getButtonTips() {
        return buttonTips;
    }

    public void setButtonTips(String buttonTips) {
        this.buttonTips = buttonTips;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGuideCode() {
        return guideCode;
    }

    public void setGuideCode(int guideCode) {
        this.guideCode = guideCode;
    }

    public String getAuthStatusMsg() {
        return authStatusMsg;
    }

    public void setAuthStatusMsg(String authStatusMsg) {
        this.authStatusMsg = authStatusMsg;
    }
}
