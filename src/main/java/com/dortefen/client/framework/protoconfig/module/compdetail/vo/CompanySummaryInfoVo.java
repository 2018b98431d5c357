package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * 企业摘要: a common summary and the user's own, and which one is selected ("common" or "custom").
 */
public class CompanySummaryInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * "common" or "custom": which of the two texts is in use. It is settable, so a screen can
     * switch it.
     */
    private String selected;
    private String common;
    private String custom;

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getCommon() {
        return common;
    }

    public String getCustom() {
        return custom;
    }

    /**
     * Only custom and selected are settable; common comes as sent.
     */
    public void setCustom(String custom) {
        this.custom = custom;
    }
}
