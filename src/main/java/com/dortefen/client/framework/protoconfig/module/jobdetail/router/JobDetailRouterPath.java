/*
 * Route path strings, each built by adding a suffix to the shared "/jobdetail" prefix.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.router;

public interface JobDetailRouterPath {

    /**
     * _______________路由路径________________
     */

    String BJOB_DETAIL = "/jobdetail";
    /**
     * Concatenating constants gives another constant, so this resolves to
     * "/jobdetail/job_detail_activity" at compile time and can be used wherever a constant is
     * required.
     */
    String BJOB_DETAIL_ACTIVITY = BJOB_DETAIL + "/job_detail_activity";

    String BJOB_WORK_ADDRESS_LIST_ACT = BJOB_DETAIL + "/work_address_list_activity";
    String BJOB_BUSINESS_PRODUCT_ACTIVITY = BJOB_DETAIL + "/job_business_product_activity";

    /**
     * C端-职位管理
     */
    String BJOB_GANJI_DETAIL_ACTIVITY = BJOB_DETAIL + "/ganji_detail_activity";

    /**
     * C端-管家直发
     */
    String BJOB_GJ_DETAIL_ACTIVITY = BJOB_DETAIL + "/gj_detail_activity";

    /**
     * 职位概述
     */
    String BJOB_OVERVIEW_ACTIVITY = BJOB_DETAIL + "/overview_activity";
}
