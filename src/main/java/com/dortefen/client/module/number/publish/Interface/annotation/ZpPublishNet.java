/*
 * Lists integer ids for publish-flow network requests as compile-time constants under a
 * source-retained annotation. The annotation leaves nothing in class files, so only the int values
 * reach callers.
 */
package com.dortefen.client.module.number.publish.Interface.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ZpPublishNet {
    int JOB_CATE = 0;
    int JOB_CATE_ABTEST = 1;
    int JOB_INFO_MODEL = 2;
    int JOB_PUBLISH_SUBMIT = 3;
    int JOB_MODIFY_SUBMIT = 4;
    int JOB_INCREMENT_MODIFY = 5;
    int JOB_SUNMONKEY_VERIFY = 6;
    int JOB_DESC_MODEL = 7;
    int JOB_ACTION_VERIFY = 8;
    int JOB_CATE_SEARCH = 9;
    int JOB_ADDRESS_LIST = 10;
    int JOB_CITY_LIST = 11;
    int JOB_CITY_AREA_LIST = 12;
    int JOB_CITY_SAVE_AREA = 13;
    /**
     * JOB_INFO_MODE (14) is a separate id from JOB_INFO_MODEL (2), despite the near-identical
     * names.
     */
    int JOB_INFO_MODE = 14;
    int JOB_GET_TAG = 15;
    int JOB_EDIT_ABTEST = 16;
    int JOB_DATA_VERIFY = 17;
    int GOKU_GET_MOBILE_VERIFY_CODE = 18;
    int JOB_GET_PUBLISH_SUCCESS = 19;
    int JOB_GET_SHOW_PLATFORM = 20;
    int JOB_PARTTIME_PUBLISH_SUBMIT = 21;
    int JOB_PARTTIME_MODEL = 22;
    /**
     * The ids skip 23, 24, 27 and 36, and no constant here holds those values, so check a new
     * number against this list before using it.
     */
    int JOB_ADDRESS_DETAIL_CHECK = 25;//校验详细地址
    int JOB_POST_PRECHECK = 26;//校验发布信息
    int JOB_ADDRESS_MODIFY = 28;//修改工作地址
    int JOB_ADDRESS_DIALOG = 29;//地址二极面数据请求
    int JOB_LOCATION_CITYINFO = 30;//地址二极面城市定位
    int JOB_AGENT_COMPANY = 31;//获取默认公司
    int JOB_SIMPLE_DESCRIBE = 32;//职位简洁描述
    int JOB_HOT_CATE_TYPE = 33;//热招职业类型
    int JOB_CATE_V1 = 34;//获取所有职业
    int JOB_CATE_SEARCH_V1 = 35;//根据关键词搜索职业
    int JOB_STOREINFO_LIST = 37;//认证店铺列表

}
