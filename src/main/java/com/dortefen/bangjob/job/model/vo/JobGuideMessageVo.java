package com.dortefen.bangjob.job.model.vo;

/**
 * Whether the message page shows its recruit guide ("1" shows it).
 */
public class JobGuideMessageVo {

    /**
     * Held as text; compare with "1" as a string, not as a number.
     */
    private String isShow;

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
