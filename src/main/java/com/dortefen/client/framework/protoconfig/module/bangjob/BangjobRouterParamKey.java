/*
 * Holds the string keys used to pass parameters into bangjob pages: common keys such as "data" and
 * "vo", and the AI interview extras that APIBangjob refers to.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob;

/**
 * 对模块内部提供的协议字段进行隔离
 */
public interface BangjobRouterParamKey {

    /**
     * bjob common param
     */
    String JOB_ACTIVITY_DATA = "data";
    String JOB_ACTIVITY_FROM = "from";
    String JOB_ACTIVITY_TYPE = "type";
    String JOB_ACTIVITY_NAMES = "names";
    String JOB_ACTIVITY_PARAMS = "params";
    String JOB_ACTIVITY_VO = "vo";

    /**
     * ai面试 - 面试详情
     */
    String EXTRA_TITLE = "extra_title";  //职位名称
    String EXTRA_JOB_CATEGORY = "extra_job_category";  //职位类别
    String EXTRA_WORKSPACE = "extra_workspace";  //工作地点
    String EXTRA_SALARY = "extra_salary";  //下拉职位的薪资
    String EXTRA_INFOID = "extra_infoid";  //调用点方法id
    /**
     * Not passed by APIBangjob's AI interview jump, which sends only the other five extras.
     */
    String EXTRA_HIDE_SWITCH = "extra_hide_switch";  //是否需要隐藏开关

}
