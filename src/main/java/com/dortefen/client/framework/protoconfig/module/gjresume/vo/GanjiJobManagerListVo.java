/*
 * Turns one job record from a JSON response into a serializable value object for a job management
 * list. The static parse method is the entry point: it reads each key with org.json's opt getters,
 * so absent or mistyped values fall back to defaults instead of throwing, and it stores them
 * through the setters. It also builds a BusinessProductDelegateVo from the nested "bizstate"
 * object. The remaining members are plain accessors, and some fields are filled only by callers
 * through their setters. The public constants are fixed codes that parse never consults.
 */
package com.dortefen.client.framework.protoconfig.module.gjresume.vo;


import java.io.Serializable;

import org.json.JSONObject;

/**
 * One job entry in the job management list, filled from a JSON object by parse.
 */
public class GanjiJobManagerListVo implements Serializable {
    /**
     * Java serialization checks this value, so changing it stops previously serialized instances
     * from being read back.
     */
    private static final long serialVersionUID = -2774791352293353705L;
    public static final String STATE_OPEN = "0";
    /**
     * parse stores the raw "jobstate" int without checking it against these codes, so a value of 7
     * is kept as 7.
     */
    public final static int JOB_STATE_TYPE_PUBLISH = 0;
    public final static int JOB_STATE_TYPE_DELETE = 1;
    public final static int JOB_STATE_TYPE_CHECK = 2;
    public final static int JOB_STATE_TYPE_ALL = 3;
    public final static int JOB_STATE_TYPE_MODEIFY = 4;
    public final static int JOB_STATE_TYPE_HIDE = 5;
    public final static int CERTIFICATION = 1;
    /** 可孪生编辑 */
    public static final int CAN_EDIT_MODIFY = 1;
    /** 不可孪生编辑 */
    public static final int CAN_NOT_EDIT_MODIFY = 0;

    /**
     * parse never sets id, so it stays 0 unless a caller uses setId.
     */
    private int id;
    /**
     * Filled from the "jobtitle" key, not a "title" key.
     */
    private String title;
    private int jobClass;
    private int jobState;
    private int jobType;
    private String jobId;
    private int infoState;
    private int lookNum;
    private String jobUrl;
    private int unreadNum;
    private String updateTime;
    private int jz;
    private int topState;
    private String jzurl;
    private int supportjz;
    private String mUrl;
    private String sal;
    /**
     * jobArea is read from the "workplace" key and jobYear from the "years" key, both defaulting
     * to an empty string.
     */
    private String jobArea;
    private String jobYear;
    private String goldExhibtionState;
    /**
     * Boxed, but parse always sets it, so it is null only on instances not built by parse.
     */
    private Integer jobResume;
    private int shareCount;
    private String encrypted;

    private BusinessProductDelegateVo businessProductDelegateVo;
    /**
     * parse sets neither authstate nor currentState, so both stay 0 on parsed entries until set by
     * a caller.
     */
    private int authstate;
    private int shelvesstate;
    private int currentState;
    private int isRed;

    public int getTopState() {
        return topState;
    }

    public void setTopState(int topState) {
        this.topState = topState;
    }

    public String getGoldExhibtionState() {
        return goldExhibtionState;
    }

    public void setGoldExhibtionState(String goldExhibtionState) {
        this.goldExhibtionState = goldExhibtionState;
    }

    /**
     * Public UI flag; parse never sets it, so it starts false.
     */
    public boolean isShowOptionView = false;

    /**
     * Not read by parse, so it is false until setShareGuide is called.
     */
    private boolean shareGuide;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public int getJobClass() {
        return jobClass;
    }

    public void setJobClass(int jobClass) {
        this.jobClass = jobClass;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getJobUrl() {
        return jobUrl;
    }

    public void setJobUrl(String jobUrl) {
        this.jobUrl = jobUrl;
    }

    public int getInfoState() {
        return infoState;
    }

    public void setInfoState(int infoState) {
        this.infoState = infoState;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getSal() {
        return sal;
    }

    public void setSal(String sal) {
        this.sal = sal;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public int getJobState() {
        return jobState;
    }

    public void setJobState(int jobState) {
        this.jobState = jobState;
    }

    public int getJz() {
        return jz;
    }

    public void setJz(int jz) {
        this.jz = jz;
    }

    public String getJzurl() {
        return jzurl;
    }

    public void setJzurl(String jzurl) {
        this.jzurl = jzurl;
    }

    public int getSupportjz() {
        return supportjz;
    }

    public void setSupportjz(int supportjz) {
        this.supportjz = supportjz;
    }

    /**
     * 设置工作地点
     * @param workAddress 工作地点
     */
    public void setJobArea(String workAddress) {
        this.jobArea = workAddress;
    }

    public String getJobArea() {
        return jobArea;
    }

    /**
     * 设置经验要求
     * @param require 经验要求
     */
    public void setJobYear(String require) {
        this.jobYear = require;
    }

    public String getJobYear() {
        return jobYear;
    }

    /**
     * 设置简历数
     * @param resume 简历数
     */
    public void setJobResume(int resume) {
        // The int argument is autoboxed, so once this has run getJobResume cannot return null.
        this.jobResume = resume;
    }

    /**
     * Unboxing this into an int throws NullPointerException when the field is null, for example on
     * an instance built with the constructor and never parsed.
     */
    public Integer getJobResume() {
        return jobResume;
    }

    public BusinessProductDelegateVo getBusinessProductDelegateVo() {
        return businessProductDelegateVo;
    }

    public void setBusinessProductDelegateVo(BusinessProductDelegateVo businessProductDelegateVo) {
        this.businessProductDelegateVo = businessProductDelegateVo;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getAuthstate() {
        return authstate;
    }

    public void setAuthstate(int authstate) {
        this.authstate = authstate;
    }

    public int getShelvesstate() {
        return shelvesstate;
    }

    public void setShelvesstate(int shelvesstate) {
        this.shelvesstate = shelvesstate;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public boolean isShareGuide() {
        return shareGuide;
    }

    public void setShareGuide(boolean shareGuide) {
        this.shareGuide = shareGuide;
    }

    public String getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }

    /**
     * Returns an int flag despite the boolean-style name; parse fills it from "isRed".
     */
    public int isRed() {
        return isRed;
    }

    public void setRed(int red) {
        isRed = red;
    }

    /**
     * Defaults to 0, the same value as CAN_NOT_EDIT_MODIFY, which is what an entry keeps when
     * parse finds no "isModify" key.
     */
    private int isModify;

    public int getIsModify() {
        return isModify;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }

    /**
     * Returns null for a null object. Absent int keys become 0 and absent string keys become empty
     * strings, unless a default is given.
     */
    public static GanjiJobManagerListVo parse(JSONObject jsonObject) {
        // vo stays null for a null argument, so callers must check the result before use.
        GanjiJobManagerListVo vo = null;
        if (null != jsonObject) {
            vo = new GanjiJobManagerListVo();
            // optInt and optString without a fallback give 0 and an empty string for a missing
            // key, so an entry with no "looknum" reports 0 views rather than failing.
            vo.setInfoState(jsonObject.optInt("infostate"));
            vo.setJobClass(jsonObject.optInt("jobclass"));
            vo.setJobId(jsonObject.optString("jobid"));
            vo.setTitle(jsonObject.optString("jobtitle"));
            vo.setJobState(jsonObject.optInt("jobstate"));
            vo.setJobType(jsonObject.optInt("jobtype"));
            vo.setJobUrl(jsonObject.optString("joburl"));
            vo.setLookNum(jsonObject.optInt("looknum"));
            vo.setmUrl(jsonObject.optString("murl"));
            vo.setSal(jsonObject.optString("sal"));
            vo.setUnreadNum(jsonObject.optInt("unreadnum"));
            vo.setUpdateTime(jsonObject.optString("updatetime"));
            // These fallbacks are the same as the implicit ones, so the result matches the
            // one-argument calls used above.
            vo.setJz(jsonObject.optInt("jz", 0));
            vo.setJzurl(jsonObject.optString("jzurl", ""));
            vo.setSupportjz(jsonObject.optInt("supportjz", 0));
            vo.setJobArea(jsonObject.optString("workplace", ""));
            vo.setJobYear(jsonObject.optString("years", ""));
            // "totalresume": 5 gives getJobResume() == 5, and a missing key gives 0, not null.
            vo.setJobResume(jsonObject.optInt("totalresume", 0));
            vo.setShareCount(jsonObject.optInt("shareCount", 0));
            vo.setShelvesstate(jsonObject.optInt("shelvesstate"));
            // "isRed": 1 makes isRed() return 1, and a missing key gives 0.
            vo.setRed(jsonObject.optInt("isRed"));
            vo.setEncrypted(jsonObject.optString("encrypted"));

            // A delegate is always attached, even when "bizstate" is absent, so callers never get
            // null from getBusinessProductDelegateVo on parsed entries.
            BusinessProductDelegateVo businessProductDelegateVo = new BusinessProductDelegateVo();
            // The has check only skips the lookup; without it, optJSONObject would return null for
            // a missing key and the result would be the same.
            if (jsonObject.has("bizstate")) {
                // If "bizstate" is present but not an object, optJSONObject returns null and the
                // delegate is left as it is when "bizstate" is absent.
                JSONObject bizstate = jsonObject.optJSONObject("bizstate");
                // Any positive "istop" counts as top; 0, negative or absent does not.
                if (bizstate != null) {
                    businessProductDelegateVo.setTop(bizstate.optInt("istop") > 0);
                }
            }

            vo.setBusinessProductDelegateVo(businessProductDelegateVo);
            //孪生编辑标示字段
            if (jsonObject.has("isModify")) {
                // Runs only when the key exists, so a missing key leaves isModify at its field
                // default of 0. A present but non-numeric value also gives 0, because optInt falls
                // back to 0.
                vo.setIsModify(jsonObject.optInt("isModify"));
            }

            // A missing "goldExhibtionState" yields an empty string. In the next step, topState
            // falls back to -1, so a missing or non-numeric "topState" can be told apart from an
            // explicit 0. For example, "topState": 2 gives 2, and no key gives -1.
            vo.setGoldExhibtionState(jsonObject.optString("goldExhibtionState"));
            // 如果接口未返回topState，默认为-1
            vo.setTopState(jsonObject.optInt("topState",-1));

        }

        // Each non-null call returns a new instance, so entries parsed from the same object share
        // no state beyond the values copied in.
        return vo;
    }
}
