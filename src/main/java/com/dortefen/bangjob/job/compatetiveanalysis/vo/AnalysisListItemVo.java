/*
 * Wraps the data for one row of the analysis list: a score response, comparison data or a job
 * item. itemType and jobListStatus are plain int codes whose meanings are not defined here. Any of
 * the three payloads may be null, and nothing in this class ties a payload to itemType.
 */
package com.dortefen.bangjob.job.compatetiveanalysis.vo;

public class AnalysisListItemVo {


    private int itemType;
    private int jobListStatus;//职位列表状态


    private CompetitiveAnalysisRespVo mScoreVo;
    private AnalysisCompareDataVo mCompareVo;
    private CompetitiveListItemVo mItemVo;

    public CompetitiveAnalysisRespVo getScoreVo() {
        return mScoreVo;
    }

    public void setScoreVo(CompetitiveAnalysisRespVo scoreVo) {
        mScoreVo = scoreVo;
    }

    public AnalysisCompareDataVo getCompareVo() {
        return mCompareVo;
    }

    public void setCompareVo(AnalysisCompareDataVo compareVo) {
        mCompareVo = compareVo;
    }

    public CompetitiveListItemVo getItemVo() {
        return mItemVo;
    }

    public void setItemVo(CompetitiveListItemVo itemVo) {
        mItemVo = itemVo;
    }

    public int getJobListStatus() {
        return jobListStatus;
    }

    public void setJobListStatus(int jobListStatus) {
        this.jobListStatus = jobListStatus;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
