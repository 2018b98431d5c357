/*
 * Process-wide singleton that holds job-related state in memory: job-class lists cached by key,
 * salary options, search state, refresh and remind flags, counters and notification settings. Many
 * fields are public and none is synchronized, so callers read and write them directly. Only some
 * fields go through getters and setters. clear() resets just the resume search key, the job-search
 * flag and companyerShow, and leaves the rest as it is.
 */
package com.dortefen.client.framework.constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobCache {

    public static final String FREE_RESUME_MD5_KEY = "YOUR_MD5_KEY";

    /**
     * Created when the class loads, so getInstance() never returns null.
     */
    private static JobCache instance = new JobCache();

    /**
     * Stays null until the first setJobClass call creates it.
     */
    private HashMap<String, ArrayList<JobClassVo>> jobClassMap;
    private ArrayList<JobSalaryVo> jobSalary;

    public static final String JOB_CLASS_KEY = "job_class_key";

    // 是否刷新了岗位管理数据或者招聘数据
    public boolean mJobApplyRefresh;

    public boolean mJobVideoInterviewRefresh;

    private boolean jobRemind;
    private boolean footprintRemind_job;

    public boolean reGetTalent = false;

    public List<JobNameFilterVO> hotJobList;
    public List<JobNameFilterVO> categorysList;
    public HashMap<Long, String> attentionMap;

    public static JobCache getInstance() {
        return instance;
    }

    public static final String FROM_MESSAGE_VIEW = "100";
    /**
     * Starts as FROM_MESSAGE_VIEW ("100") and nothing in this class changes it.
     */
    public String robfrom = FROM_MESSAGE_VIEW;

    /**
     * Returns null both before any list is stored and when the key is absent.
     */
    public ArrayList<JobClassVo> getJobClass(String key) {
        if(jobClassMap == null){
            return null;
        }
        return jobClassMap.get(key);
    }

    /**
     * Replaces any list already under the key. A null list is stored as given, so getJobClass then
     * returns null for that key too.
     */
    public void setJobClass(String key, ArrayList<JobClassVo> lvl) {
        if(jobClassMap == null){
            jobClassMap = new HashMap<>();
        }
        jobClassMap.put(key, lvl);
    }

    public ArrayList<JobSalaryVo> getJobSalary() {
        return jobSalary;
    }

    public void setJobSalary(ArrayList<JobSalaryVo> jobSalary) {
        this.jobSalary = jobSalary;
    }

    private String resumeSearchKey = "";

    public String getResumeSearchKey() {
        return resumeSearchKey;
    }

    public void setResumeSearchKey(String resumeSearchKey) {
        this.resumeSearchKey = resumeSearchKey;
    }

    /**
     * Set when a chat is opened from the message tab's chat list.
     */
    private boolean enterChatList = false;

    public void setEnterChatList(boolean enterChatList) {
        this.enterChatList = enterChatList;
    }

    private boolean isJobSearch = false;

    public boolean getJobSearch() {
        return isJobSearch;
    }

    public void setJobSearch(boolean jobSearch) {
        this.isJobSearch = jobSearch;
    }

    public boolean isJobRemind() {
        return jobRemind;
    }

    public void setJobRemind(boolean jobRemind) {
        this.jobRemind = jobRemind;
    }

    public boolean isFootprintRemind_job() {
        return footprintRemind_job;
    }

    public void setFootprintRemind_job(boolean footprintRemind_job) {
        this.footprintRemind_job = footprintRemind_job;
    }

    /**
     * Fields not named here, such as the counters, flags and cached lists, keep their values.
     */
    public void clear() {
        setResumeSearchKey("");
        setJobSearch(false);

        companyerShow = false;
    }

    // 记录主页跳转路径
    public String mainAcitivtySkipPath = null;
    // 记录岗位管理tab位置
    public int mJobManagementTabIndex = 0;

    public int mRobTotalnum = 0;// 可抢简历

    public int mTanlentsnum = 0;// 精准人才
    public int mInvitenum = 0;// 面试到场
    public boolean mClickSearchBtn = false;

    public String mJobId = "";

    public boolean talentTabInited = false;

    public int receiveTalentNum = 0;
    public int receiveFigureChatNum = 0;

    public boolean companyerShow = false;

    public boolean jobRobTalentRemind = true;
    public boolean jobResumeRemind = true;

    /**
     * The sound, vibration and do-not-disturb settings all start true and change only through
     * their setters.
     */
    private boolean isSound = true;
    private boolean isVibrator = true;
    private boolean noDisturb = true;

    private boolean mLocalPush = true;

    public boolean isSound() {
        return isSound;
    }

    public void setSound(boolean sound) {
        isSound = sound;
    }

    public boolean isVibrator() {
        return isVibrator;
    }

    public void setVibrator(boolean vibrator) {
        isVibrator = vibrator;
    }

    public boolean isNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.noDisturb = noDisturb;
    }

    private ArrayList<HashMap<String, Object>> companyType;

    public ArrayList<HashMap<String, Object>> getCompanyType() {
        return companyType;
    }

    public void setCompanyType(ArrayList<HashMap<String, Object>> companyType) {
        this.companyType = companyType;
    }

    public boolean isLocalPush() {
        return mLocalPush;
    }

    public void setLocalPush(boolean mLocalPush) {
        this.mLocalPush = mLocalPush;
    }
}
