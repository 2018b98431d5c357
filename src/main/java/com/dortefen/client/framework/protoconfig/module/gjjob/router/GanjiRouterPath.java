/*
 * Holds route path strings as compile-time constants. Most of them sit under the "/ganjijob"
 * prefix that GANJI_JOB names, but the last three use "/bganjiactivity" and "/bangjob" instead. A
 * path must match exactly where it is registered and where it is requested.
 */
package com.dortefen.client.framework.protoconfig.module.gjjob.router;

public interface GanjiRouterPath {

    /**
     * 招聘发布入口
     */
    String GANJI_JOB = "/ganjijob";


    /**
     * 招聘岗位发布页面
     */
    String JOB_PUBLISH_ACTIVITY = "/ganjijob/job_publish_activity";

    /**
     * 招聘岗位发布地点选择
     */
    String JOB_PUBLISH_POSITION_SELECT_ACTIVITY = "/ganjijob/job_publish_position_select_activity";


    /**
     * 招聘岗位信息展现
     */
    String JOB_INFO_SHOW_ACTIVITY = "/ganjijob/job_info_show_activity";

    /**
     * 招聘岗位信息修改
     */
    String JOB_INFO_MODIFY_ACTIVITY = "/ganjijob/job_info_modify_activity";

    /**
     * 修改或者添加岗位信息页面
     */
    String JOB_INFO_DETAIL_ACTIVITY = "/ganjijob/job_info_detail_activity";

    /**
     * 招聘岗位发布成功，展现
     */
    String JOB_PUBLISH_SUCCESS_SHOW_ACTIVITY = "/ganjijob/job_publish_success_show_activity";


    /**
     * 公用web展现
     */
    String JOB_COMMON_WEB_ACTIVITY = "/ganjijob/common_web_activity";

    /**
     * 招聘账号认证页面
     */
    String GJ_PUBLISH_AUTH_SUCCESS = "/ganjijob/publish_authsuccess_activity";

    /**
     * This is the only entry named as a service rather than a screen, and it still shares the
     * "/ganjijob" prefix with the screen paths above.
     */
    String SERVICE_HELLO = "/ganjijob/hello_service_test";

    /**
     * 消息群发页面
     */
    String CHAT_POST_LIST_ACTIVITY = "/ganjijob/chat_post_list_activity";

    /**
     * 发送邀请页面
     */
    String SEND_INVITATION_ACTIVITY = "/ganjijob/send_invitation_activity";

    /**
     * 感兴趣的人
     */
    String GANJI_INTEREST_ME_ACTIVITY = "/bganjiactivity/ganji_interest_me";

    /**
     * 简历投递记录
     */
    String GANJI_RESUME_DELIVER_ACTIVITY = "/bganjiactivity/ganji_resume_deliver";

    /**
     * 足迹
     */
    String PATH_FOOTPRINT = "/bangjob/footprint";
}
