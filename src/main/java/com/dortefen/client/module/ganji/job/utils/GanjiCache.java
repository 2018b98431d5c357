/*
 * Process-wide in-memory store for job-module data: job class lists keyed by string, salary
 * options, category and hot-job filter lists, a resume search key and several navigation flags.
 * One instance is created eagerly and reached through getInstance or the public instance field, so
 * every caller reads and writes the same state. Nothing is persisted; values last until they are
 * overwritten or the process ends.
 */
package com.dortefen.client.module.ganji.job.utils;

import com.dortefen.client.module.ganji.job.vo.GanjiJobClassVo;
import com.dortefen.client.module.ganji.job.vo.GanjiJobNameFilterVO;
import com.dortefen.client.module.ganji.job.vo.GanjiJobSalaryVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GanjiCache {

    public static final String GANJI_JOB_CLASS_KEY = "gj_job_class_key";

    public static GanjiCache instance = new GanjiCache();

    private String resumeSearchKey = "";
    /**
     * Created by the first setJobClass call; until then getJobClass returns null for every key.
     */
    private HashMap<String, ArrayList<GanjiJobClassVo>> jobClassMap;
    private ArrayList<GanjiJobSalaryVo> jobSalary;
    public List<GanjiJobNameFilterVO> categorysList;
    public List<GanjiJobNameFilterVO> hotJobList;

    public String mainAcitivtySkipPath = null;
    public boolean mSkiptoManage = false;         // 是否跳转至招聘管理界面
    public boolean mSkipToSettint = false;         // 是否跳转至设置界面
    public boolean mSkipToTalent = false;         // 是否跳转至发现人才界面
    public boolean mSkipToWorkbenck = false;         // 是否跳转至工作台界面

    public boolean jobRobTalentRemind = true;

    public static GanjiCache getInstance() {
        return instance;
    }

    public String getResumeSearchKey() {
        return resumeSearchKey;
    }

    public void setResumeSearchKey(String resumeSearchKey) {
        this.resumeSearchKey = resumeSearchKey;
    }

    public ArrayList<GanjiJobClassVo> getJobClass(String key) {
        if (null == jobClassMap) {
            return null;
        } else {
            return jobClassMap.get(key);
        }
    }

    public void setJobClass(String key, ArrayList<GanjiJobClassVo> jobClass) {
        if (null == jobClassMap) {
            jobClassMap = new HashMap<>();
        }
        // A repeated key replaces the earlier list, and a stored null list looks the same to
        // getJobClass as a missing key.
        jobClassMap.put(key, jobClass);
    }

    public ArrayList<GanjiJobSalaryVo> getJobSalary() {
        return jobSalary;
    }

    public void setJobSalary(ArrayList<GanjiJobSalaryVo> jobSalary) {
        this.jobSalary = jobSalary;
    }

    /**
     * Only the resume search key is reset; job classes, salary options, filter lists and skip
     * flags keep their values.
     */
    public void clear() {
        setResumeSearchKey("");
    }
}
