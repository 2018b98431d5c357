/*
 * Defines route path strings for bangjob pages, each built by appending a page segment to
 * BJOB_APP. For example, JOB_PROMOTION_ACT is "/bangjob/job_promotion". Every route is a
 * compile-time constant, so the concatenation happens at compile time. That lets APIBangjob use
 * these routes as @JumpPath annotation values.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob;

/**
 * <p>  bjob 模块的路由地址 统一定义
 */
public interface RouterPaths {

    /**
     * Root segment shared by every route here; changing it moves all routes at once.
     */
    String BJOB_APP = "/bangjob";

    /**
     * bjob sub class and each module code path
     */
    String JOB_PROMOTION_ACT = BJOB_APP+"/job_promotion"; //招聘进度
    /**
     * This and JOB_PROMOTION_ACT are the targets of APIBangjob's two jump methods, so renaming
     * either segment changes the page those methods open.
     */
    String AI_INTERVIEW_QUESTION_LIST_ACT = BJOB_APP+"/ai_interview_question_list_act"; //ai面试详情

    String ZCM_MY_MONEY_PAGE = BJOB_APP +"/job_my_money_page"; //个人中心-我的余额详情页
    String ZCM_PROTECT_PHONE_NUM_ACTIVITY = BJOB_APP +"/protect_phone_num_activity"; //bjob-外呼号码保护
    String ZCM_CATERING_ACTIVITY = BJOB_APP +"/job_catering_activity"; //餐饮计划
    String ZCM_JOB_WITH_MONEY_ACTIVITY = BJOB_APP +"/job_with_money_activity"; //bjob-有钱活动页
    String JOB_INTEGRAL_TASK_MAIN = BJOB_APP+"/job_integral_task_main";  //积分任务主页

    /**
     * Resolves to "/bangjob/flutter".
     */
    String FLUTTER_MAIN = BJOB_APP +"/flutter";
    /**
     * dev test
     */
    String TEST_UTILS_PAGE = BJOB_APP+"/test_utils_page";

    /**
     * 认证前的指导证件上传页面
     */
    String JOB_GUIDE_COMPANY_ACTIVITY = BJOB_APP + "/job_guide_company_activity";
    /**
     * 营业执照编辑
     **/
    String JOB_COMP_CREATE_ACTIVITY = BJOB_APP + "/create_act";
    /**
     * 企业认证
     */
    String JOB_AUTHENTICATION_ACT = BJOB_APP + "/job_authentication";
    /**
     * 认证提交进度
     */
    String JOB_AUTHENTICATING_ACTIVITY = BJOB_APP + "/job_authenticating_activity";
    /**
     * 认证成功
     */
    String JOB_AUTHENTICATE_SUCCESS_ACTIVITY = BJOB_APP + "/job_authenticate_success_activity";
    /**
     * 残疾人补贴
     */
    String JOB_DISABLE_PEOPLE_ACTIVITY = BJOB_APP + "/job_disabled_people_activity";

    //认证失败
    String JOB_AUTHENTICATE_FAILED_ACTIVITY = BJOB_APP + "/JOB_AUTHENTICATE_FAILED_ACTIVITY";

    /**
     * 职位操作专区
     */
    String JOB_LIST_SELECTOR_ACTIVITY = BJOB_APP + "/list_selector";

    /**
     * 有效职位筛选
     */
    String BJOB_EFFECT_POSITION_SELECT_ACTIVITY = BJOB_APP + "/select_effect_position_select";
    /**
     * ai采纳率排序筛选
     */
    String JOB_AI_REFRESH_LIST_ACTIVITY = BJOB_APP + "/ai_refresh_list_activity";

    /**
     * 简历搜索
     */
    String JOB_RESUME_SEARCH_ACTIVITY = BJOB_APP + "/job_resume_search_activity";
    /**
     * 视频面试
     */
    String JOB_VIDEO_INTERVIEW_LIST_ACTIVITY = BJOB_APP + "/job_video_interview_list_activity";
    /**
     * 多人面试列表
     */
    String JOB_MULTI_INTER_LIST_ACTIVITY = BJOB_APP + "/job_multi_inter_list_activity";
    /**
     * 创建多人面试
     */
    String JOB_MULTI_INTER_CREATE_ACTIVITY = BJOB_APP + "/job_multi_inter_create_activity";
    /**
     * 添加成员
     */
    String JOB_MULTI_INTER_ADD_MEMBER_ACTIVITY = BJOB_APP + "/job_multi_inter_add_member_activity";
    /**
     * AI面试-设置
     */
    String AI_HR_SETTING_ACTIVITY = BJOB_APP + "/ai_hr_setting_activity";

    /**
     * AI面试-简历池
     */
    String AI_HR_BASIC_ACTIVITY = BJOB_APP + "/ai_hr_basic_activity";

    /**
     * AI面试-主页(职位列表)
     */
    String AI_INTER_MAIN_ACTIVITY = BJOB_APP + "/ai_inter_main_activity";

    /**
     * AI面试-职位设置
     */
    String AI_INTER_JOB_LIST_ACTIVITY = BJOB_APP + "/ai_inter_job_list_activity";

    /**
     * 简历详情
     */
    String JOB_RESUME_DETAIL_ACTIVITY = BJOB_APP + "/resume_detail_act";
    /**
     * 融合发布
     */
    String JOB_COMPANY_WELFARE_ACTIVITY = BJOB_APP + "/welfare_act";
    String JOB_COMPANY_SUMMARY_ACTIVITY = BJOB_APP + "/summary_act";
    String JOB_COMP_ADDRRESS_MAP_ACTIVITY = BJOB_APP + "/job_comp_address_map_act";
    String JOB_AREA_SELECT_WITH_MAP_ACTIVITY = BJOB_APP + "/area_select_with_map_act";

    /**
     * 面试详情
     */
    String JOB_INTER_DETAIL_ACTIVITY = BJOB_APP + "/job_inter_detail_activity";

    /**
     * Each setting and personal-info page has a paired "draw" route, as
     * "/bangjob/setting_base_info" pairs with "/bangjob/setting_draw_base_info".
     */
    String SETTING_BASE_INFO_ACTIVITY = BJOB_APP+"/setting_base_info";
    String SETTING_BASE_INFO_DRAW_ACTIVITY = BJOB_APP+"/setting_draw_base_info";
    String JOB_PERSONAL_INFO_EDIT = BJOB_APP+"/job_personal_info_edit";

    /**
     * Pairs with JOB_PERSONAL_INFO_EDIT the same way the setting routes above pair.
     */
    String JOB_DRAW_PERSONAL_INFO_EDIT =BJOB_APP +"/job_draw_personal_info_edit";

    String JOB_MSG_FLOW_ACTIVITY = BJOB_APP + "/job_msg_flow_activity";
}
