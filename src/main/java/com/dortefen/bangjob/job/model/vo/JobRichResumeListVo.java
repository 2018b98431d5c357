/*
 * Holds one page of resume search results: the resume item list, a deliver count, a guide flag, a
 * nearby-talent count and nested condition, font and video-guide objects. parse fills the scalar
 * fields from a response object and builds the nested objects only while they are still null.
 * parse never touches the list, so it must be supplied through setList.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class JobRichResumeListVo implements Serializable {

    private ArrayList<JobResumeListItemVo> list;
    private int effectDeliver;
    private JobSearchResumeConditionVo condition;
    private boolean jlssguide;
    private String resumeNum = "0"; //周边人才数量
    public FontBean fontBean;
    public JobVideoGuideVo jobVideoGuideVo;


    public ArrayList<JobResumeListItemVo> getList() {
        // A null list yields a new empty list on each call without storing it, so items added to
        // the returned list are lost until setList is called.
        return list == null ? new ArrayList<JobResumeListItemVo>() : list;
    }

    public void setList(ArrayList<JobResumeListItemVo> list) {
        this.list = list;
    }

    public int getEffectDeliver() {
        return effectDeliver;
    }

    public void setEffectDeliver(int effectDeliver) {
        this.effectDeliver = effectDeliver;
    }

    public JobSearchResumeConditionVo getCondition() {
        return condition;
    }

    public void setCondition(JobSearchResumeConditionVo condition) {
        this.condition = condition;
    }

    public boolean isJlssguide() {
        return jlssguide;
    }

    public void setJlssguide(boolean jlssguide) {
        this.jlssguide = jlssguide;
    }

    public String getResumeNum() {
        return resumeNum;
    }

    public void setResumeNum(String resumeNum) {
        this.resumeNum = resumeNum;
    }

    /**
     * A null response leaves the object as it was. Each scalar changes only when its key is
     * present, so a second parse keeps earlier values for absent keys. The condition, video guide
     * and font objects are built on the first call only and are kept on later ones.
     */
    public void parse(JSONObject respObj) {
        if (respObj == null) {
            return;
        }

        if (respObj.has("effectDeliver")) {
            this.effectDeliver = respObj.optInt("effectDeliver");
        }

        if (respObj.has("jlssguide")) {
            this.jlssguide = respObj.optBoolean("jlssguide");
        }

        // The nearby count arrives under the key nearbynum and is stored as a string, replacing
        // the "0" default.
        if (respObj.has("nearbynum")) {
            setResumeNum(respObj.optString("nearbynum"));
        }

        if (condition == null) {
            this.condition = JobSearchResumeConditionVo.parse(respObj);
        }

        if (jobVideoGuideVo == null) {
            jobVideoGuideVo = JobVideoGuideVo.parse(respObj);
        }

        if (fontBean == null) {
            fontBean = FontBean.parse(respObj);
        }

    }
}
