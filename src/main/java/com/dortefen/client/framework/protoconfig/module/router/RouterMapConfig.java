/*
 * String keys for routing. The first group names push types; the rest are router keys, most of
 * them "bjob:" plus a page name. Because the interface extends JSCmdConst, every constant of
 * JSCmdConst can also be reached through it. A key matches only as an exact string, so prefix,
 * separator and case all count, and changing a value changes which page or push type matches it.
 */
package com.dortefen.client.framework.protoconfig.module.router;

import com.dortefen.client.framework.protoconfig.constant.js.JSCmdConst;

/**
 * 模块独立存放路由key 及 path
 */
public interface RouterMapConfig extends JSCmdConst {

    //系统消息 推送路由
    String PUSH_TYPE_JL = "zp_jl";//简历
    @Deprecated
    String PUSH_TYPE_ZW = "zp_job";//职位
    String PUSH_TYPE_XIAOZS = "zp_xiaozs";//校招助手
    String PUSH_TYPE_RENCAILIST = "zp_rencai";//人才库
    String PUSH_TYPE_ZS = "zp_zs";//招商
    @Deprecated
    String PUSH_TYPE_MANANGER = "zp_mgr";//管理端
    @Deprecated
    String PUSH_TYPE_APPLY = "zp_apply";//申请
    String PUSH_TYPE_POST = "zp_post";//免费投递相关
    String PUSH_TYPE_ROB = "zp_qiangren";//抢人
    /**
     * Every zp_ value above begins with "zp". A prefix test on this value therefore matches all of
     * them, and only an equality test tells them apart.
     */
    String PUSH_TYPE_ZP = "zp";//招聘
    String PUSH_TYPE_BB = "bb";//预报名相关
    String PUSH_TYPE_MSG = "msg";//微聊
    String PUSH_TYPE_FREE = "zp_freeresume";//店铺余量
    String PUSH_TYPE_TEL = "zp_tel";
    String PUST_TYPE_ACTIVITY = "activity";
    /**
     * These four share the "ad_" prefix, unlike the "zp_" push types above.
     */
    String JOB_PUSH_TYPE_LOTTERY_DOOR = "ad_setting";
    String JOB_PUSH_TYPE_LOTTERY_FRONT = "ad_dialog";
    String JOB_PUSH_TYPE_LOTTERY_TOP = "ad_pagetitle";
    String JOB_PUSH_TYPE_LOTTERY_BTN = "ad_gift";



    /**
     * Router Path 保存和path完全一致
     */
    String BJOB_WEB = "bjob_web";
    /**
     * Some keys use "bjob_" with an underscore and others "bjob:" with a colon. The separator is
     * part of the key and is not interchangeable.
     */
    String JOB_PERSIONAL_LETTER = "bjob_persional_letter";
    String BJOB_AUTH = "bjob_auth";

    String BJOB_DISCOVERY_MSGRM = "bjob:discovery_msgrm";
    String BJOB_DISCOVERY_MSGPL = "bjob:discovery_msgpl";
    String BJOB_DISCOVERY_CIRCLE_JX = "bjob:discovery_circle_jx";

    String BJOB_TALENT = "bjob:talent";
    String BJOB_MANAGER = "bjob:manager";
    String BJOB_RESUME = "bjob:resumeSearch";
    String BJOB_RESUME_DOWN = "bjob_resume_down";
    String BJOB_JOB_POSTER_SHARE = "bjob_job_poster_share";
    String BJOB_EDIT_COMPANY = "bjob_company";
    String BJOB_EFFECT_REPORT = "bjob_effect_report";

    String BJOB_MULTI_CREATE_LIST = "bjob:multiInterCreate";
    String BJOB_MULTI_INTER_LIST = "bjob:multiInterMgrList";

    String BJOB_BUSINESS_ENTRY = "bjob_business_entry";

    String BJOB_JOB_ON_QUALITY_SHELVES = "bjob:job_on_quality_shelves";
    String BJOB_JOB_ON_SHELVES = "bjob:job_on_shelves";
    String ZCM_PRIVILEGE_INSTRUCTION_PAGE = "bjob:privilegeInstructionPage";
    String BJOB_CHECK_PHONE = "bjob:checkphone";
    String INTEGRAL_TASK = "bjob:task";
    String BJOB_SCORE_MALL_TIPS = "bjob:score_mall_tips";
    String ZCM_TASK_CAT_COIN = "bjob:taskcatcoin";
    String BJOB_ACTION_JOB_TOTOP = "bjob:toTop";
    String BJOB_RANK_LIST = "bjob:ranklist";
    String ZCM_MY_CATMONEY_VIEW = "bjob_mycatcoin";

    String ZCM_ALL_SERVICE = "bjob:allservice";
    String BJOB_WORKBENCH = "bjob:workbench";
    String ZCM_MY_PRIVILEGE_PAGE = "bjob:myPrivilegePage";

    String ZCM_CATEING_PAY_VIEW = "bjob:serviceComboView";
    String ZCM_RESUME_RECOMMEND_PAGE = "bjob:resumeRecommendPage";
    String VIP_FIRST_BUY = "bjob:vip_first_buy";
    String VIP_PRIVILEGE = "bjob:vip_privilege";
    /**
     * SYS, SET, NOTIFICATION_SETTING and ZCM_HANDLE_FAST carry no "bjob" prefix at all.
     */
    String SYS = "sys";
    String BJOB_ME = "bjob:me";
    /**
     * Uses the "bangjob:" prefix rather than "bjob:", as does ZCM_SCAN_ONLY.
     */
    String BJOB_ASSISTANT_PAGE = "bangjob:skipAssistantPage";
    String PERSONAL_SCORE = "bjob:personalScore";
    String BJOB_CATERING = "bjob_catering";

    String AI_HR_ANALYSIS = "bjob:aihr_job_analysis";
    String AI_HR_JOB_SPREAD = "bjob:aihr_job_spread";
    String AI_HR_SETTING = "bjob:aihrsetting";
    String AI_HR_DESC = "bjob:aihrdesc";
    String ZCM_TOPIC_DETAIL = "bjob:topic_detail";
    String ZCM_FEED_DETAIL = "bjob:feed_detail";

    String JOB_ZCM_PUSH_CLICK = "bjob_rankPage";
    String ZCM_RESUME_DETAIL_VIEW = "bjob:resumeDetailView";
    String ZCM_CHAT_PAGE = "bjob:imChat";
    String ZCM_CAT_SHOP = "bjob:catshop";
    String ZCM_REWARD_ACTIVE = "bjob:rewardactive";
    String ZCM_REWARD_RECRUIT = "bjob:rewardrecruit";
    String ZCM_AUTH_BUSINESS_LICENSE = "bjob:authbusinesslicense";
    String ZCM_AUTH_LEGAL_PERSON = "bjob:authlegalperson";
    String ZCM_COMPANY_DRAW_MAIN = "bjob:drawmaincompany";
    String ZCM_COMPANY_MAIN = "bjob:maincompany";
    String ZCM_NEW_STATIC_WEB_PAGE = "bjob:newStaticWebPage";
    String ZCM_USER_PRIVACY_RIGHT_INFO_PAGE= "bjob:user_privacy_right_info_page";


    String SET = "set";
    String NOTIFICATION_SETTING = "notification_setting";
    /**
     * JOB_FOOT_PRINT ("bjob_footprint") and BJOB_FOOTPRINT ("bjob:footprint") differ only in the
     * separator, so they are two distinct keys.
     */
    String JOB_FOOT_PRINT = "bjob_footprint";


    String MAIL_AUTH = "bjob:MailAuth";
    String BJOB_FOOTPRINT = "bjob:footprint";
    String BJOB_JOB_RECOVERY = "bjob:jobRecovery";//恢复职位
    String BJOB_PERSONAL_IDENTITY = "bjob:personalInfo";
    String BJOB_START_CERTIFY = "bjob:startCertify";//开始认证
    String BJOB_GUIDE_COMPANY = "bjob:guideCompany";//公司管理页
    String BJOB_BUSINESSLICENSE = "bjob:kzbusinesslicense";//营业执照
    String BJOB_COMBOPACKMAIN = "bjob:combopackmain";
    String BJOB_COMBOPACKPAY = "bjob:combopackpay";
    String BJOB_JOB_MATCH = "bjob:jobMatchPage";//求职者检索
    String BJOB_JOB_UPGRADE = "bjob:jobUpgrade";//职位飙升
    String BJOB_JOB_OVERVIEW = "bjob:jobOverview";//职位管理概览页跳转
    /**
     * Deprecated like the push types above; its value still matches "bjob:joblist" exactly.
     */
    @Deprecated
    String BJOB_JOB_LIST = "bjob:joblist";//职位管理列表
    String BJOB_INTER_DETAIL = "bjob:interDetail";//邀约面试
    String BJOB_DEFORMED_PAGE = "bjob:deformedPage";//畸形数据
    /**
     * In the main_msg values, the hundreds digit gives the section (1 chat, 2 intent, 3 interview)
     * and the tens digit gives the sub-tab, with 0 meaning the section itself. For example,
     * main_msg_220 is intent, interested, and main_msg_300 is the interview section.
     */
    String BJOB_MAIN_MSG_CHAT = "bjob:main_msg_100";//沟通
    String BJOB_MAIN_MSG_CHAT_ALL = "bjob:main_msg_110";//沟通-全部沟通
    String BJOB_MAIN_MSG_CHAT_INTERVIEW = "bjob:main_msg_120";//沟通-约面
    String BJOB_MAIN_MSG_INTENT = "bjob:main_msg_200";//意向
    String BJOB_MAIN_MSG_INTENT_DELIVERY = "bjob:main_msg_210";//意向-投递箱
    String BJOB_MAIN_MSG_INTENT_INTERESTED = "bjob:main_msg_220";//意向-感兴趣
    String BJOB_MAIN_MSG_INTENT_RECOMMEND = "bjob:main_msg_230";//意向-系统推荐
    String BJOB_MAIN_MSG_INTERVIEW = "bjob:main_msg_300";//面试
    String BJOB_MAIN_MSG_INTERVIEW_AGREE = "bjob:main_msg_310";//面试-同意面试
    String BJOB_MAIN_MSG_INTERVIEW_COMPLETE = "bjob:main_msg_320";//面试-完成面试
    String BJOB_MAIN_MSG_INTERVIEW_AI_VIDEO = "bjob:main_msg_330";//面试-AI视频

    String VIP_GENERALIZE="bjob:vip_generalize";//推广会员有礼
    String SMART_INVITATION = "bjob:smart_invitation";
    String SMART_INVITATION_SETTING = "bjob:smart_invitation_setting";
    String SMART_INVITATION_WITH_CHECK = "bjob:smart_invitation_with_check";

    String BJOB_VIDEO_INTERVIEW_LIST = "bjob:video_interview_list";//视频面试列表
    String BJOB_AI_INTER_JOB_LIST = "bjob:ai_interview_room_job_list";//AI面试列表
    String BJOB_AI_INTER_SETTING = "bjob:ai_interview_room_setting";//AI面试套餐
    String BJOB_AI_REFRESH_LIST = "bjob:ai_refresh_list";//AI超级刷新设置
    /**
     * BJOB_JOB_REFRESH and BJOB_JOB_REFRESH_QUALITY carry the same description but are separate
     * keys, "bjob:jobRefresh" and "bjob:jobRefreshQuality".
     */
    String BJOB_JOB_REFRESH = "bjob:jobRefresh";//AI超级刷新跳转职位管理
    String BJOB_JOB_REFRESH_QUALITY = "bjob:jobRefreshQuality";//AI超级刷新跳转职位管理

    String BJOB_LIVE_VIDEO_PLAYER = "bjob:job_live_video_player";//直播视频播放

    /**
     * 以下push的path与新路由path一致 方便测试
     */
    String NOBLE_FIRST_BUY = "bjob:nobleFirstBuyPage";//特权首购
    String NOBLE_PROMOTION_WAY = "bjob:noblePromotionWayPage";//推广方案
    String NOBLE_PRIVILEGE_INSTRUCTION = "bjob:vip_privilege_Instruction";//特权说明
    String NOBLE_INTEREST_ME = "bjob:nobleInterestDetailsPage";//关注我的
    String NOBLE_RESUME_SEARCH = "bjob:SearchResumePage";//人才库搜索
    /**
     * Uses the "bangjob:" prefix, so a check for "bjob:" alone will not match it.
     */
    String ZCM_SCAN_ONLY = "bangjob:qrcode";//扫描二维码
    String ZCM_COMPANY_DATA_EDIT_VIEW = "bjob:companyDataEditView";
    String ZCM_COMPANY_DATA_EDIT_VIEW_TRADE = "bjob:companyDataEditViewTrade";
    String ZCM_CALL_MANAGEMENT = "bjob:callmanagement";

    String ZCM_BS_PRODUCT_LIST = "bjob:bsproductlist";
    String ZCM_COMPANY_VIDEO_LIST = "bjob:companyVideoList";//企业视频列表页

    String BJOB_MY_LIVE = "bjob:job_my_live";//我的直播
    String BJOB_OPEN_LIVE = "bjob:job_live_pusher";//开放直播
    String DEV_TINKER_INSTALL_INFO = "bjob:dev_tinker_install_info";
    String BJOB_ZLOG_UPLOAD_DEBUG = "bjob:zlogDebug";
    String BJOB_JOB_AI_INTER_ROOM = "bjob:job_ai_inter_room";//AI面试直播
    String ZCM_MODIFY_JOB_VIEW = "bjob:modifyJobView";

    String ZCM_HANDLE_FAST = "zcm_handle_fast";//快速处理个人特权的路由
    String ZCM_DELIVER_LIST = "bjob:deliverList";//投递列表页
    String ZCM_DISCOVERY_MAIN = "bjob:discovery_main";
    String ZCM_DISCOVERY_MSGLIST = "bjob:discovery_msglist";

    String NOBLE_INTEREST_ME_DETAIL = "bjob:vip_interest_details";
    String ZCM_SET_TOP_LIST = "bjob:settoplist";//设置置顶顺序
    String BJOB_PUBLISH_SELECT = "bjob:publish_animation_page";
    String BJOB_PUBLISH_DISCOVERY = "bjob:publish_discovery";
    String BJOB_INTERESTME = "bjob_interestme";

    String BJOB_COMPANY = "bjob:company";
    String BJOB_COMPANY_INTRO = "bjob:companyIntro";
    String BJOB_COMPANY_ALBUM = "bjob:companyAlbum";
    String BJOB_COMPANY_ADDRESS = "bjob:companyAddress";
    String ZCM_BJOB_AUTHLIST = "bjob:authintercept";
    String ZCM_AUTHORIZATION_MANAGEMENT = "bjob:authorizationManagement";
    String ZCM_CATMONEY_DETAIL_VIEW = "bjob:catMoneyDetailView";
    String ZCM_MY_MONEY = "bjob:mymoney";

}
