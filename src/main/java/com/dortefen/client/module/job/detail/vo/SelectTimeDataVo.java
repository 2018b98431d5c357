/*
 * Carries the three guide strings (title, subtitle and button text) for the time-selection part of
 * the overview, with a plain getter and setter for each.
 */
package com.dortefen.client.module.job.detail.vo;

import java.io.Serializable;

/**
 * 选择时间页相关的数据
 */
public class SelectTimeDataVo implements Serializable {
    /**
     * A fixed serial version keeps instances written by Java serialization readable after
     * compatible field changes; change it only when old serialized data must be rejected.
     */
    private static final long serialVersionUID = -8726930007945298614L;

    /**
     * guidetitle : 职位期限超过90天不足180天时，一个月内只能修改一次有效期次数
     * guidesubtitle : (修改有效期后生效日生效)
     * guidebtntext : 立即修改
     */

    private String guidetitle;
    private String guidesubtitle;
    private String guidebtntext;

    public String getGuidetitle() {
        return guidetitle;
    }

    public void setGuidetitle(String guidetitle) {
        this.guidetitle = guidetitle;
    }

    public String getGuidesubtitle() {
        return guidesubtitle;
    }

    public void setGuidesubtitle(String guidesubtitle) {
        this.guidesubtitle = guidesubtitle;
    }

    public String getGuidebtntext() {
        return guidebtntext;
    }

    public void setGuidebtntext(String guidebtntext) {
        this.guidebtntext = guidebtntext;
    }
}
