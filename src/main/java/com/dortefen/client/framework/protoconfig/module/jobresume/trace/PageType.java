/*
 * String page identifiers used for tracing: one standalone identifier, plus the list and detail
 * pages for delivered resumes and for resume management of deliveries and downloads.
 */
package com.dortefen.client.framework.protoconfig.module.jobresume.trace;

public interface PageType {
    String ZCM_IM = "zcm-im";
    /*
     *投递列表页
     */
    String DELIVERY_LIST = "delivery-list";
    /*
     *投递列表详情页
     */
    String DELIVERY_DETAIL = "delivery-detail";
    /*
     *简历管理，投递-投递列表页
     */
    String MANAGE_DELIVERY_LIST = "manage-delivery-list";
    /*
     *简历管理，投递-投递列表详情页
     */
    String MANAGE_DELIVERY_DETAIL = "manage-delivery-detail";
    /*
     *简历管理，下载-下载列表页
     */
    String MANAGE_DOWNLOAD_LIST = "manage-download-list";
    /*
     *简历管理，下载-下载列表详情页
     */
    String MANAGE_DOWNLOAD_DETAIL = "manage-download-detail";
}
