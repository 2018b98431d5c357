/*
 * Gathers the string keys and int values that router calls in the job module share. Each one is an
 * implicitly public static final constant, so any class can read it through the interface name
 * without implementing the interface.
 */
package com.dortefen.client.framework.protoconfig.module.gjjob.router;

public interface GanjiRouterParamKey {


    /**
     * 通用页面参数
     */
    String KEY_PARAM_STR_TITLE = "param_string_title";
    String KEY_PARAM_STR_URL = "param_string_url";
    String KEY_PARAM_HIDE_TITLE = "param_hide_title";
    String KEY_PARAM_BOOLEAN_ISPPU = "param_boolean_isppu";
    String KEY_PARAM_AUTHEN_GUIDE_VO = "ganjiGuideAuthVo";

    /**
     * 招聘简历岗位id
     */
    String KEY_JOB_ID = "jobid";

    /**
     * 招聘city Id
     */
    String KEY_CITY_ID = "cityid";

    /**
     * 统计使用的fromWhere
     */
    String KEY_FROM_WHERE = "fromWhere";

    /**
     * These from-where values are the distinct ints 1, 2 and 3. A sender and a receiver should
     * both compare against these constants rather than the literals, so the two sides stay in
     * step.
     */
    int VALUE_COMPANY_PUBLISH_FROM_WHERE_EFFECT_POSITION_ACTIVITY = 0x01;
    int VALUE_COMPANY_PUBLISH_FROM_WHERE_PUBLISH_ACTIVITY = 0x02;
    int VALUE_COMPANY_PUBLISH_FROM_WHERE_PUBLISH_SELECT_ACTIVITY = 0x03;

    String KEY_FROM = "from";
    String VALUE_FROM_EFFECT_POSITION = "effect_position";

    int VALUE_CITY_ID_12 = 12;

    String KEY_TYPE = "type";
    /**
     * Values for KEY_TYPE. They are compared as plain strings, so both sides must use the same
     * constant; even a one-character difference would not match.
     */
    String VALUE_GANJI_JOB_SELECTOR_TYPE = "ganji_job_publish_selector_activity";
    String VALUE_GANJI_JOB_PUBLICSH_TYPE = "ganji_job_publish_activity";

    String KEY_VO = "vo";
    String KEY_INFO = "info";
    String KEY_RESULT_VO = "resultVo";
    String KEY_RESULT_INFO = "resultInfo";

    /**
     * 存储vo参数到intent路由中
     */
    String KEY_MODIFY_VO = "modifyVo";
    String KEY_RIGHT_TEXT = "rightText";
    /**
     * These three keys are upper case, unlike the rest, so any lookup must use exactly that case.
     */
    String KEY_GET_VO = "GET_VO";
    String KEY_GET_POST_URL = "GET_POST_URL";
    String KEY_GET_TITLE = "GET_TITLE";
    String KEY_TITLE = "title";
    String KEY_PARAMS = "params";
    String KEY_INITIAL_VALUE = "initial_value";
    String KEY_DATA = "data";

    String KEY_FRIEND_INFO = "friendInfo";

    /**
     * 招聘岗位精选回调使用的 requestCode、resultCode
     */
    int VALUE_SET_BOUTIQUE_RESULT_CODE = 12001;


}
