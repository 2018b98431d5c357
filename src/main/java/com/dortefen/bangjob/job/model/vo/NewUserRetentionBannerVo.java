/*
 * Plain public fields for a banner message; it extends JobMessageVO without overriding anything.
 */
package com.dortefen.bangjob.job.model.vo;

public class NewUserRetentionBannerVo extends JobMessageVO {

    public String bannerSource;
    public String jumpRoute;
    public String sourceImg;
    public boolean isShow;
}
