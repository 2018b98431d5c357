package com.dortefen.client.module.boss.community.vo;

/**
 * One day's page of chosen feeds: its day (yyyyMMdd), category and banner.
 */
public class FeedPage {

    /**
     * Text of eight digits in yyyyMMdd form, not a date object.
     */
    public String day;
    public String cateid;
    public String bannerurl;
}
