/*
 * Holds company-guide texts, two button urls and titles, and a `status` that takes one of the
 * three constants below.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobGuideCompanyVo {

    public static final int NO_CLAIM_COMPANY = 0;
    public static final int ALREADY_CLAIMED_COMPANY = 1;
    public static final int GUIDE_COMPANY_AUTH = 2;

    public String tipMessage;
    public String alertMessage;
    public String leftUrl;
    public String rightUrl;
    public String leftTitle;
    public String rightTitle;
    public String url;
    public int status;
}
