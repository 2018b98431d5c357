/*
 * Defines a flat set of public static String constants whose values read as key names for guides,
 * invitations, chat, resumes, job management and reminder prompts. The class holds no logic and no
 * state beyond these values, and nothing in it links one key to another. Values ending in an
 * underscore are prefixes that form a complete key only after a suffix is appended. The others are
 * complete as written.
 */
package com.dortefen.client.framework.constant;

/**
 * Only static fields are declared, so callers read them through the class name; the implicit
 * public constructor could still create an instance, but it would carry nothing.
 */
public class JobSharedKey {

    /**
     * Fields marked final are compile-time constants that the Java compiler copies into every
     * class that reads them, so a changed value reaches a caller only after that caller is
     * recompiled; fields without final, like most below, are read at run time and can be
     * reassigned by any code.
     */
    public static final String GUIDE_REGISTER_LOGIN_KEY = "GUIDE_REGISTER_LOGIN_KEY";
    public static String ZRFB_LAST_RESULT_DATA = "zrfb_last_result_data";
    public static String JOB_QUICK_BUY_VO = "job_quick_buy_vo";
    public static String JOB_QUICK_SLEEP_DIALOG_SHOW = "job_quick_sleep_dialog_show";
    public static String JOB_IS_NEW_LOGIN = "job_is_new_login";
    public static String JOB_INVITE_SHOW_COUNT = "job_invite_show_count";
    public static String JOB_INVITE_SHOW_TIME = "job_invite_show_time";
    public static String MSG_UNREAD_NUM = "MSG_UNREAD_NUM";
    public static String JOB_NOBLE_GUIDE_SHOW = "job_noble_guide_show";
    /**
     * The trailing underscore makes this a prefix: appending a suffix such as 42 gives
     * job_buy_resume_package_42, so each distinct suffix produces its own separate key.
     */
    public static final String JOB_BUY_RESUME_PACKAGE = "job_buy_resume_package_";

    /**
     * The value is talentTime_, not a lowercase form of the field name, so anything matching keys
     * by value must use this exact text; renaming the field leaves the value unchanged.
     */
    public static String ROB_TALENT_KEY = "talentTime_";
    public static String FREE_RESUME = "freeResume_";
    public static String JOB_IM_CONNECT_TIME = "job_im_connect_time";
    public static String KEY_JOB_IM_BUSINESS_VO = "key_job_im_business_vo";
    public static String JOB_PERSIONAL_LETTER = "job_persional_letter_";

    public static String INVITATION_TIP = "invitation_tip_";

    /**
     * These three values leave out the word guide that appears in their field names, for example
     * newest_invite_list_times; a lookup compares the value, not the name.
     */
    public static String NEWEST_INVITE_LIST_GUIDE_TIMES = "newest_invite_list_times";
    public static String NEARBY_INVITE_LIST_GUIDE_TIMES = "nearby_invite_list_times";
    public static String RECOMMEND_INVITE_LIST_GUIDE_TIMES = "recommend_invite_list_times";
    public static String ENTER_INVITE_VIEW_TODAY_TIMES = "enter_invite_view_today_times";

    public static String SUCCESS_INVITE_GUIDE_TIMES = "success_invite_guide_times";

    public static String IS_FIRST_INVITE_TIMES = "is_first_invite_times";

    public static String ENTER_AUTHENTICATION_PAGE = "enter_authentication_page";

    public static String JOB_DAY_COMPLETE_CHECK_POSITION_DIALOG = "job_day_complete_check_position_dialog";

    public static String JOB_DAY_COMPLETE_CHECK_POSITION_DIALOG_SHOW = "job_day_complete_check_position_dialog_show";

    public static String JOB_DAY_COMPLETE_RECOMMEND_ACITON_IDS = "job_day_complete_recommend_action_ids";

    public static String KUAI_ZHAO_DATA_STRATEGY_SHOW = "kuai_zhao_data_strategy_show";
    public static String KZAI_ZHAO_ENOUGH_SHOW = "kzai_zhao_enough_show";

    public static String JOB_INTEREST_ME_LAST_CLIICK_TIME = "job_interest_me_last_cliick_time";

    /**
     * 公聊使用到的key
     */
    public static String BB_TEAM_LAST_READ_ID = "bbTeamLastRead_";
    public static String JOB_MODIFY_REASON_FIRST_SHOW = "job_modify_reason_first_show_";
    public static String JOB_MODIFY_REASON_FIRST_CLICK = "job_modify_reason_first_click_";

    /**
     * IM单聊设置会话列表相关新功能引导
     */
    public static String IM_HAS_DOWNLOAD_TIP = "im_has_download_tip_";

    public static String IM_HAS_DOWNLOAD_NORMAL_TIP = "im_has_download_normal_tip_";

    public static String IM_HAS_RESUME_CARD = "im_has_resume_card_";

    public static String JOB_MESSAGE_GUIDE_INVITE_SHOW = "job_message_guide_invite_show";

    public static final String SMART_SERVICE_INITED = "smart_service_inited";
    public static final String SMART_SERVICE_INITED_VER = "smart_service_inited_ver";

    /**
     * The value's wording differs from the field name, so the name cannot be used to rebuild the
     * stored text.
     */
    public static final String JOB_PUBLISH_ACCOUNT = "job_publish_a_number_of_jobs";

    public static final String UNIQUELY_MSG_LIST_DATA = "uniquely_msg_list_data";

    public static String IM_CHAT_UNREAD_COUNT = "im_chat_unread_count";

    public static final String JOB_INVITE_LIST_GUIDE_SHOW = "job_invite_list_guide_show";

    public static final String JOB_DISABLE_PEOPLE_GUIDE_SELECT_SHOW = "job_disable_people_guide_select_show";

    public static final String JOB_DISABLE_PEOPLE_SELECT_FILTER_VO = "job_disable_people_select_filter_vo";

    public static String JOB_PUSH_IN_APP_TIPS_DATA = "job_push_in_app_tips_data";

    public static final String JOB_RESUME_DETAIL_GUIDE_SHOW = "job_resume_detail_guide_show";

    public static final String JOB_RESUME_DETAIL_NEW_GUIDE_SHOW = "job_resume_detail_new_guide_show";

    public static String IMMEDIATELY_INVITE_GUIDE_TIMES = "immediately_invite_guide_times";

    public static String ROB_TALENT_GUIDE = "job_rob_talent";

    public static final String JOB_CHAT_ACTIVITY_GUIDE_SHOW = "job_chat_activity_guide_show";

    public static String JOB_UPLOAD_VIEW_VO = "job_upload_view_vo";

    public static String JOB_TALENT_GUIDE = "job_talent_guide";
    public static String JOB_UPLOAD_VIEW_TIME = "job_upload_view_time";

    public static String JOB_DRAFT_KEY = "job_draft_key";

    public static final String JOB_RESUME_REMIND_SWITCH = "job_resume_remind_switch";

    public static final String JOB_ROB_TALENT_SWITCH = "job_rob_talent_switch";

    public static String JOB_MESSAGE_WEEK_LIST_SHOW = "job_message_week_list_show";

    /**
     * Because of the differing spelling below, local_circle_ is not a prefix of
     * local_cricle_last_time_, so a scan by the prefix local_circle_ would not match that second
     * key.
     */
    public static String LOCAL_CIRCLE = "local_circle_";
    public static String MAX_CIRCLE_LIST_TIME = "max_circle_list_time";

    public static String LOCAL_CRICLE_LAST_TIME = "local_cricle_last_time_";
    public static String COMMENT_DIALOG_SHOW_TIMES = "comment_dialog_show_times";

    public static String MAX_RESUME_TIME = "max_resume_time_";

    public static String MAX_CHECK_PHONE_TIME = "max_check_phone_time_";

    public static String JOB_LAUNCH_PERMISSION_DIALOG_SHOW_TIME = "job_launch_permission_dialog_show_time";

    public static String JOB_VIP_RIGHT_GUIDE_DIALOG_SHOW = "job_vip_right_guide_dialog_show";
    public static String JOB_NOBLE_GUIDE_INTEREST_ME_SHOW = "job_noble_guide_interest_me_show";

    public static final String JOB_GANJI_WELFARE_RESP_DATA = "job_ganji_welfare_resp_data";

    public static String JOB_AI_VIDEO_GUIDE_NEED_SHOW = "job_ai_video_guide_need_show";
    /**
     * This value and the one for JOB_OVERVIEW_PROMOTION_IS_SHOWN end in is_show rather than
     * is_shown, so the exact string must be copied from here, not derived from the name.
     */
    public static String JOB_MANAGEMENT_PROMOTION_DIALOG_IS_SHOWN = "job_management_promotion_dialog_is_show";
    public static String JOB_LIST_GUIDE_PROMOTE_SHOW = "job_list_guide_promote_show";
    public static String JOB_OVERVIEW_PROMOTION_IS_SHOWN = "job_overview_promotion_is_show";

    public static String JOB_COMPANY_BUBBLE_INDUSTRY_SHOW = "job_company_bubble_industry_show";

    public static String JOB_MANAGEMENT_BUY_TOP_SHOW = "job_management_buy_top_show";

    public static String JOB_INTEREST_ME_IS_SEND_GREET = "job_interest_me_is_send_greet";

    public static String JOB_MANAGEMENT_SHARE_BTN_NEED_SHOW = "job_management_share_btn_need_show";

    public static String JOB_REMIND_PUSH_SHOW_TIME = "job_remind_push_show_time";

    public static String JOB_REMIND_WX_PUSH_SHOW_TIME = "job_remind_wx_push_show_time";

    public static String JOB_WX_BINDING_POP_SHOW = "job_wx_binding_pop_show";
}
