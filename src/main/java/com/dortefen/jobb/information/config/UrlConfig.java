/*
 * Request names for company page, video, address, audit and upload calls, in two forms. One form
 * is a dotted name whose first part groups related calls, such as ent or entvideo. The other is a
 * path beginning with a slash that carries no host.
 */
package com.dortefen.jobb.information.config;

/**
 * 网络请求base配置
 */

public interface UrlConfig {
    String WOS_GET_TOKEN = "wos.gettoken";


    /* 新版公司三个页面接口--start--------------------------------------------------------*/

    String COMPANY_PAGE_MAIN_NEW = "ent.getcominfov3";
    String COMPANY_PAGE_FEATURE = "ent.getfeatureandwelfare";
    String COMPANY_PAGE_PIC_TAG = "ent.getentpictag";
    /**
     * Pairs with COMPANY_PAGE_MAIN_NEW: the get and set names share the v3 suffix.
     */
    String COMPANY_SAVE_INFO_NEW = "ent.setcominfov3";



    String COMPANY_GET_SIZE = "ent.getcompanysize";
    String COMPANY_GET_SCALE = "ent.getcomscale";

    String COMPANY_GET_INDUSTRY_NEW = "ent.getcompanyindustryv2";

    /* 新版公司三个页面接口--end--------------------------------------------------------*/


    /* 公司视频接口--start--------------------------------------------------------*/
    String VIDEO_DELETE_ITEM = "entvideo.delvideo";
    String VIDEO_GET_LIST = "entvideo.getvideolist";
    String VIDEO_PUBLISH = "entvideo.addvideo";
    String VIDEO_SET_FIRST_ITEM = "entvideo.setfirstvideo";
    /**
     * Uses the ent prefix even though it sits among the entvideo calls.
     */
    String VIDEO_EDITOR_MUSIC = "ent.companymusic";
    /* 公司视频接口--end*/

    String JOB_GET_INDUSTRY_LABEL = "/industry/app/searchList";

    /**
     * 详细地址补充，基本信息选择办公地点接口
     */
    String LOCATION_CITYINFO = "/zcm/ajax/mapzbforbang";
    String DETAIL_ADDRESS_CHECK = "/zcm/ajax/checkWorkAddressByKeyword";

    String CHECK_AUDIT_STATE = "applyaudit.auditresult";

    /**
     * 门店名获取接口
     */
    String COMPANY_STORE_NAME_INFO = "ent.getshoplist";

    String GET_SET_BRAND = "ent.setbrand";

    /**
     * 餐饮类型接口
     */
    String GJ_CATEING_TYPE = "ent.getrestauranttype";

    String GJ_STORE_SCALE = "ent.getshopscale";

    String PICAUTH_UPLOAD = "picauth.upload";

    /**
     * Like LOCATION_CITYINFO and DETAIL_ADDRESS_CHECK, these paths begin with /zcm/ajax/, while
     * JOB_GET_INDUSTRY_LABEL uses /industry/app/.
     */
    String JOB_PUBLISH_TARGET_AREA = "/zcm/ajax/targetarea";
    String JOB_PUBLISH_CITY_LIST = "/zcm/ajax/allcities";
}
