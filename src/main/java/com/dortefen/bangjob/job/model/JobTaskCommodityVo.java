package com.dortefen.bangjob.job.model;

/**
 * Commodity attached to a job task.
 */
public class JobTaskCommodityVo {

    /** 商品 ID */
    public Long commodityId;
    /** 商品名称 */
    public String commodityName;
    /** 商品地址 */
    public String commodityUrl;
    /** 商品图片 */
    public String commodityPic;
}
