/*
 * Gathers the data for one job overview into a single object: the job record, its effect figures,
 * review state, time-selection guide text, speed data, an expiry flag and a badaddress string.
 * editjob and promotioninfo are public fields read and written directly, while the rest sit behind
 * getters and setters. isReviewActionEnable is the only derived value, and it is computed from the
 * review record on each call.
 */
package com.dortefen.client.module.job.detail.vo;

import android.text.TextUtils;

/**
 * 未登录成功 其他情况下返回的数据
 */

public class PositionOverviewVo {

    //可编辑内容
    public JobOverviewEditableRestrict editjob;
    //交钱 升职数据相关 可编辑
    public JobOverviewPromotionInfo promotioninfo;


    /**
     * jobdata : {"jobclass":true,"jobname":"黑车不急K8养生减肥鸟巢亚运村水立方返京重复京重复页面集","recommends":53,"updatetime":"2017-04-16 19:17:00","jobgjstate":1,"jobwubastatestr":"58招聘（已上线）","jobgjstatestr":"职位已删除","wbshelf":0,"jobwubastate":1,"gjshelf":0,"infostate":0}
     * effectdata : {"yesterscan":{"count":3,"ganjiscan":0,"msg":"最近浏览","precent":"-0.04","wubadeliver":0},"yesterdeliver":{"count":3,"ganjideliver":3,"msg":"最近收到","precent":"0.0","wubadeliver":0},"totalscan":1245,"totaldiliver":1245}
     * reviewdata : {"msg":"微招批准状态","reason":"驳回原因","reasonndesc":"驳回描述","state":0,"stateid":0}
     * isexpire : 1
     */

    private OverviewJobDataVo jobdata;
    private OverviewEffectdataVo effectdata;
    private JobReviewVo reviewdata;
    /**
     * Fully qualified even though the class is in the same package; the short name
     * SelectTimeDataVo resolves to the same type.
     */
    private com.dortefen.client.module.job.detail.vo.SelectTimeDataVo selectTimedata;


    /**
     * Int flag, 0 until set; the sample node carries 1.
     */
    private int isexpire;
    private String badaddress;
    private SpeedData speeddata;
    /*******************工作表现部分开始***********************/

    private String bsGraySrouce;

    private String bsGrayBtnText;


    /*******************工作表现部分结束***********************/

    public SelectTimeDataVo getSelectTimedata() {
        return selectTimedata;
    }

    public void setSelectTimedata(SelectTimeDataVo selectTimedata) {
        this.selectTimedata = selectTimedata;
    }

    public OverviewJobDataVo getJobdata() {
        return jobdata;
    }

    public void setJobdata(OverviewJobDataVo jobdata) {
        this.jobdata = jobdata;
    }

    public OverviewEffectdataVo getEffectdata() {
        return effectdata;
    }

    public void setEffectdata(OverviewEffectdataVo effectdata) {
        this.effectdata = effectdata;
    }

    public JobReviewVo getReviewdata() {
        return reviewdata;
    }

    public void setReviewdata(JobReviewVo reviewdata) {
        this.reviewdata = reviewdata;
    }


    public int getIsexpire() {
        return isexpire;
    }

    public void setIsexpire(int isexpire) {
        this.isexpire = isexpire;
    }

    public SpeedData getSpeeddata() {
        return speeddata;
    }

    public void setSpeeddata(SpeedData speeddata) {
        this.speeddata = speeddata;
    }

    /**
     * True only when reviewdata exists and its actionurl is neither null nor empty. A null
     * reviewdata yields false instead of throwing, because && stops before reading actionurl.
     */
    public boolean isReviewActionEnable() {
        return reviewdata != null && !TextUtils.isEmpty(reviewdata.actionurl);
    }

    public String getBadaddress() {
        return badaddress;
    }

    public void setBadaddress(String badaddress) {
        this.badaddress = badaddress;
    }

    public String getBsGraySrouce() {
        return bsGraySrouce;
    }

    public void setBsGraySrouce(String bsGraySrouce) {
        this.bsGraySrouce = bsGraySrouce;
    }

    public String getBsGrayBtnText() {
        return bsGrayBtnText;
    }

    public void setBsGrayBtnText(String bsGrayBtnText) {
        this.bsGrayBtnText = bsGrayBtnText;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString; OverviewJobDataVo and SpeedData define
        // one, while a class without one prints the default type-name-and-hash form.
        return "PositionOverviewVo{" +
                "jobdata=" + jobdata +
                ", effectdata=" + effectdata +
                ", reviewdata=" + reviewdata +
                ", selectTimedata=" + selectTimedata +
                ", isexpire=" + isexpire +
                ", badaddress=" + badaddress +
                ", speeddata=" + speeddata +
                '}';
    }
}
