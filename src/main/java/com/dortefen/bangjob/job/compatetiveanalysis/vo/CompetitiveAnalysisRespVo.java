/*
 * Carries the score response: the score string, grade, subtitles, comparison data, status and
 * recommended actions. isScoreEnable both validates the score and stores its clamped int value.
 * getScoreInt therefore gives a usable number only after isScoreEnable has returned true.
 */
package com.dortefen.bangjob.job.compatetiveanalysis.vo;

import android.text.TextUtils;

import java.util.List;

public class CompetitiveAnalysisRespVo {

    private String score; //职位竞争力评分，有效值截取到 0-100
    /**
     * Stays -1 until isScoreEnable succeeds. setScore leaves it unchanged, and a failed check
     * keeps the last good value.
     */
    private int scoreInt = -1;
    private AnalysisCompetitveGradeVo grade; //职位竞争力分级
    private String subtitle1;
    private String subtitle2;
    private AnalysisCompareDataVo comparedata; //对比数据
    private int status;//状态

    private List<AnalysisRecommendActionVo> action;


    /**
     * Examples: "150" returns true and stores 100; "0" returns true and stores 0; "-3", "8.5", an
     * empty string or null return false and leave scoreInt untouched.
     */
    public boolean isScoreEnable() {
        if (TextUtils.isEmpty(score)) {
            return false;
        }
        try {
            int sInt = Integer.parseInt(score);

            if (sInt < 0) {
                return false;
            } else {
                scoreInt = sInt > 100 ? 100 : sInt;
                return true;
            }
        } catch (java.lang.NumberFormatException e) {
            return false;
        }
    }

    public int getScoreInt() {
        return scoreInt;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public AnalysisCompetitveGradeVo getGrade() {
        return grade;
    }

    public void setGrade(AnalysisCompetitveGradeVo grade) {
        this.grade = grade;
    }

    public String getSubtitle1() {
        return subtitle1;
    }

    public void setSubtitle1(String subtitle1) {
        this.subtitle1 = subtitle1;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }

    public AnalysisCompareDataVo getComparedata() {
        return comparedata;
    }

    public void setComparedata(AnalysisCompareDataVo comparedata) {
        this.comparedata = comparedata;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AnalysisRecommendActionVo> getAction() {
        return action;
    }

    public void setAction(List<AnalysisRecommendActionVo> action) {
        this.action = action;
    }
}
