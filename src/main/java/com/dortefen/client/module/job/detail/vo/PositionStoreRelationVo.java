/*
 * Data for a store-photo step: display texts, photo type, url, store id, jump type and a day
 * count.
 */
package com.dortefen.client.module.job.detail.vo;

/***
 * 职位详情：门店拍照流程所需数据实体
 */
public class PositionStoreRelationVo{
    public String titile;
    public String subTitile;
    public String content;
    public String button;
    public int photoType;
    public String url;
    public long storeId;
    /**
     * Kept as text, so any comparison must be by string.
     */
    public String skipType;//点击跳转类型
    public int day;
}
