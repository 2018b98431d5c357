/*
 * Plain holder of an alert title and content plus left and right button texts and urls.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobGuideWXAlertVo {
    public String alertTitle;
    public String alertContent;
    public String leftBtnText;
    public String rightBtnText;
    public String leftUrl;
    public String rightUrl;
}
