/*
 * Holds a flat list of public static final String tracking keys, with no methods and no instance
 * state, so nothing here depends on call order or on shared mutable data. All but seven values
 * begin with the text held in GJ_; six of the rest start with "gjjob_" and one with "bjob_". Blank
 * lines and comment banners group the keys by screen or feature, and that grouping has no effect
 * in code. Each field is a compile-time constant, so a class that reads one receives the literal
 * itself, and a changed value reaches that class only once it is rebuilt.
 */
package com.dortefen.client.framework.protoconfig.constant.trace;

/**
 * 赶集埋点 key
 */
public class GanjiReportLogData {
    /**
     * Holds only the shared leading text, not a full key. A startsWith check against it matches
     * every value below except the six "gjjob_" keys and "bjob_login_ganji_click", because
     * "gjjob_" has "job" rather than an underscore right after "gj".
     */
    public static final String GJ_ = "gj_";

    /**
     * The four refresh keys share the stem "gj_refresh_" and differ only in the tail, so a caller
     * must pass the exact full string. A shared stem does not make two keys equal.
     */
    public static final String GJ_REFRESH_GET_NEW_DATA = "gj_refresh_get_new_data";//下拉刷新获取到新数据-有
    public static final String GJ_REFRESH_NO_MORE_DATA = "gj_refresh_no_more_data";//下拉刷新获取不到新数据-无
    public static final String GJ_REFRESH_PULL_FROM_START = "gj_refresh_pull_from_start";//下拉刷新-前
    public static final String GJ_REFRESH_PULL_UP_FROM_END = "gj_refresh_pull_up_from_end";//上拉翻页-后

    public static final String GJ_CLICK_JOBID = "gj_click_jobid";
    public static final String GJ_LOGIN_SUCCESS = "gj_login_success";
    /**
     * The field name reads SERRCH, but the stored value is spelled "gj_click_resume_search". A
     * text search for the value therefore will not turn up this field by its name.
     */
    public static final String GJ_CLICK_RESUME_SERRCH = "gj_click_resume_search";
    public static final String GJ_INVITE_TAB = "gj_invite_tab";
    public static final String GJ_INVITE_CARD_CLICK = "gj_invite_card_click";
    /**
     * These four keys share "gj_invite_needbuycatcoin_" and differ only in the last segment:
     * dialog_show, click, close_click and success.
     */
    public static final String GJ_INVITE_NEEDBUYCATCOIN_DIALOG_SHOW = "gj_invite_needbuycatcoin_dialog_show";//邀请-需购买猫币弹窗展示
    public static final String GJ_INVITE_NEEDBUYCATCOIN_CLICK = "gj_invite_needbuycatcoin_click";//邀请-需购买猫币点击
    public static final String GJ_INVITE_NEEDBUYCATCOIN_CLOSE_CLICK = "gj_invite_needbuycatcoin_close_click";//邀请-需购买猫币关闭点击
    public static final String GJ_INVITE_NEEDBUYCATCOIN_SUCCESS = "gj_invite_needbuycatcoin_success";//邀请-购买猫币成功
    public static final String GJ_RESUME_DELIVER_ITEM_CLICK = "gj_resume_deliver_item_click";//简历投递-点击投递简历
    public static final String GJ_RESUME_DELIVER_INVITE_CLICK = "gj_resume_deliver_invite_click";//简历投递-点击立即邀请
    public static final String GJ_RESUME_SUPER_PACKAGE_VIEW = "gj_resume_super_package_view";//简历超级用户套餐展示页面pv
    public static final String GJ_RESUME_SUPER_PACKAGE_VIEW_CLICK = "gj_resume_super_package_view_click";//简历超级用户套餐展示功能点击
    public static final String GJ_RESUME_QUICK_INVITE_VIEW = "gj_resume_quick_invite_view";//直接邀请功能点击
    /**
     * These four download keys cross two states, VIP or not and show or click, which gives 2 × 2 =
     * 4 strings. The non-VIP side is marked by the "no_vip" segment in the value.
     */
    public static final String GJ_RESUME_DOWN_VIP_SHOW = "gj_resume_down_vip_show";//已开通超级点点人才简历下载
    public static final String GJ_RESUME_DOWN_NO_VIP_SHOW = "gj_resume_down_no_vip_show";//未开通超级点点人才简历下载展示
    public static final String GJ_RESUME_DOWN_NO_VIP_CLICK = "gj_resume_down_no_vip_click";//未开通超级点点人才简历下载点击
    public static final String GJ_RESUME_DOWN_VIP_CLICK = "gj_resume_down_vip_click";//已开通超级点点人才简历下载点击

    public static final String GJ_IM_INTEREST_ME_CLICK = "gj_im_interest_me_click";//消息-对我感兴趣点击
    /**
     * The value has a "deliver" segment that the field name leaves out, so the key actually sent
     * is "gj_im_resume_deliver_click".
     */
    public static final String GJ_IM_RESUME_CLICK = "gj_im_resume_deliver_click";//消息-简历投递点击

    public static final String GJ_INTEREST_ME_VIEW_SHOW = "gj_interest_me_view_show";//对我感兴趣详情页pv-有感兴趣的数据
    public static final String GJ_INTEREST_ME_NO_ITEM_SHOW = "gj_interest_me_no_item_show";//对我感兴趣详情页pv-无任何对我感兴趣数据
    /**
     * The field name says TO_MANAGE, but the value reads "gj_interest_me_no_manage_click". Only
     * the value appears in the stored string.
     */
    public static final String GJ_INTEREST_ME_TO_MANAGE_CLICK = "gj_interest_me_no_manage_click";//前往职位管理

    public static final String GJ_INTEREST_ME_NO_JOB_SHOW = "gj_interest_me_no_job_show";//新建职位pv-无职位
    public static final String GJ_INTEREST_ME_NO_JOB_CLICK = "gj_interest_me_no_job_click";//新建职位点击-无职位

    public static final String GJ_SETTING_BUTTON_CLICK = "gj_setting_button_click";//更多tab-点击'设置'
    public static final String GJ_FEEDBACK_ACTION = "gj_feedback_action";//更多tab-点击'意见反馈'
    public static final String GJ_FAST_REPLY_ACTION = "gj_fast_reply_action";//设置-点击'快捷回复'
    public static final String GJ_MESSAGE_REMIND_ACTION = "gj_message_remind_action";//设置-点击'消息提醒'
    public static final String GJ_ABOUT_US_ACTION = "gj_about_us_action";//设置-点击'关于我们'
    public static final String GJ_EXIT_LOGIN_ACTION = "gj_exit_login_action";//设置-点击'退出当前账号'
    public static final String GJ_CONFIRM_EXIT_LOGIN_ACTION = "gj_confirm_exit_login_action";//设置-点击'确认退出'

    public static final String GJ_RESUMEINVITE_CELLCLICK = "gj_resumeinvite_cellclick";

    /**
     * Each filter key names one filter after the common "gj_filter_" stem: sex, experience or
     * recommend.
     */
    public static final String GJ_FILTER_SEX = "gj_filter_sex";
    public static final String GJ_FILTER_EXPERIENCE = "gj_filter_experience";
    public static final String GJ_FILTER_RECOMMEND = "gj_filter_recommend";

    public static final String GJ_RESUMEINVITE_INVITE_BUTTON_CLICK = "gj_resumeinvite_invite_button_click";
    public static final String GJ_NEW_PUBLISH_SUCCESS_SHARETOWEIXIN = "gj_new_publish_success_sharetoweixin";//分享到微信

    /**
     * The search keys split between "gj_search_resume_" for page and button actions and
     * "gj_search_" plus a label kind (hot_job, you_find, recently_browse) for label taps.
     */
    public static final String GJ_SEARCH_RESUME_PAGE_SHOW = "gj_search_resume_page_show";//高级搜索简历页pv
    public static final String GJ_SEARCH_RESUME_VIEW_SEARCH_CLICK = "gj_search_resume_view_search_click";//点击'查看搜索'
    public static final String GJ_SEARCH_RESUME_BTN_SEARCH_CLICK = "gj_search_resume_btn_search_click";//点击'搜索简历'
    public static final String GJ_SEARCH_RESUME_INPUT_SEARCH_CLICK = "gj_search_resume_input_search_click";//点击'输入搜索'
    public static final String GJ_SEARCH_HOT_JOB_LABEL_CLICK = "gj_search_hot_job_label_click";//热招职位标签点击
    public static final String GJ_SEARCH_YOU_FIND_LABEL_CLICK = "gj_search_you_find_label_click";//猜你想找标签点击
    public static final String GJ_SEARCH_RECENTLY_BROWSE_LABEL_CLICK = "gj_search_recently_browse_label_click";//最近浏览标签点击
    public static final String GJ_SEARCH_RESUME_MORE_RESUME_BTN_CLICK = "gj_search_resume_more_resume_btn_click";//查看更多人才简历按钮点击

    public static final String GJ_RESUME_DELIVER_SHOW = "gj_resume_deliver_show";//简历投递页pv
    public static final String GJ_RESUME_DELIVER_NO_RESUME_SHOW = "gj_resume_deliver_no_resume_show";//0 简历 -> 0.无简历/pv
    public static final String GJ_RESUME_DELIVER_NO_JOB_SHOW = "gj_resume_deliver_no_job_show";//0 简历 -> 有职位点击｜创建职位pv
    public static final String GJ_RESUME_DELIVER_NO_JOB_CLICK = "gj_resume_deliver_no_job_click";//零简历，零职位页点击新建职位

    /**
     * The share keys come in pairs. One opens sharing, and a second with a "channel" segment
     * records the chosen destination. There is one pair for the company home page and one for the
     * job list, and the job list pair uses the "gj_zcm_" stem with "clk" in place of "click".
     */
    public static final String GJ_COMPANY_HOMEPAGE_SHARE_CLICK = "gj_company_homepage_share_click";//公司主页点击分享pv
    public static final String GJ_COMPANY_HOMEPAGE_SHARE_CHANNEL_CLICK = "gj_company_homepage_share_channel_click";//公司主页点击分享的渠道：pyquan等
    public static final String GJ_ZCM_JOBLIST_SHARE_CLK = "gj_zcm_joblist_share_clk";//职位列表点击分享
    public static final String GJ_ZCM_JOBLIST_SHARE_CHANNEL_CLK = "gj_zcm_joblist_share_channel_clk";//职位列表点击分享的渠道

    /**
     * These five radar guide keys start with "gjjob_", not "gj_", so they fall outside the GJ_
     * prefix even though their field names begin with GJJOB.
     */
    public static final String GJJOB_PUB_GUIDE_SHOW_RADAR_SKIPBTN = "gjjob_pub_guide_show_radar_skipbtn";
    public static final String GJJOB_PUB_GUIDE_SHOW_RADAR_PUB_SUCCESS = "gjjob_pub_guide_show_radar_pub_success";
    public static final String GJJOB_RADARGUIDEANIMATION_SHOW = "gjjob_radarguideanimation_show";
    public static final String GJJOB_RADAR_GUIDE_HOT_JOB_CLICK = "gjjob_radar_guide_hot_job_click";
    public static final String GJJOB_RADAR_GUIDE_SEARCH_CLICK = "gjjob_radar_guide_search_click";

    /**
     * The field name drops both the "gj_" prefix and the "time" segment that the value contains,
     * so the value cannot be rebuilt from the name.
     */
    public static final String BJOB_CHAT_INVITATION_ALERT_SHOW = "gj_bjob_chat_invitation_time_alert_show";

    //auth 认证引导
    public static final String GJ_PUBLISH_SUCCESS_SHARE_GUIDE_SHOW = "gj_publish_success_share_guide_show";//发布成功引导的pv@-@
    public static final String GJ_PUBLISH_SUCCESS_AUTHENTICATION_GUIDE_SHOW = "gj_publish_success_authentication_guide_show";//发布成功认证引导的pv
    public static final String GJ_AUTH_GUIDE_PUB_SUCC_TIP_SHOW = "gj_auth_guide_pub_succ_tip_show";//认证优先 -> 最终帅选的pv@-@ ---发布成功的认证引导
    public static final String GJ_AUTH_GUIDE_PUB_SUCC_TIP_CONFIRM = "gj_auth_guide_pub_succ_tip_confirm";//认证优先 -> p获取认证按钮点击@-@ ---发布成功的认证引导
    public static final String GJ_AUTH_GUIDE_PUB_SUCC_TIP_CANCEL = "gj_auth_guide_pub_succ_tip_cancel";//认证优先 -> 取消按钮点击@-@  ---发布成功的认证引导
    public static final String GJ_AUTH_GUIDE_ALERT_SHOW = "gj_auth_guide_alert_show";//从我的页面进认证时候，弹出框展示@-@
    public static final String GJ_AUTH_GUIDE_ALERT_CONFIRM = "gj_auth_guide_alert_confirm";//从我的页面进认证时候，弹出框点击获取认证@-@
    public static final String GJ_AUTH_GUIDE_ALERT_CANCEL = "gj_auth_guide_alert_cancel";//x从我的页面进认证时候，弹出框点击暂不获取@-@
    public static final String GJ_GUIDE_PUBLISH_TO_AUTH_LIST_SHOW = "gj_guide_publish_to_auth_list_show";//发布引导-认证列表的pv@-@
    public static final String GJ_GUIDE_PUBLISH_TO_AUTH_LIST_CLICK = "gj_guide_publish_to_auth_list_click";//发布引导-点击去认证列表@-@
    /**
     * The four BJOB_ fields in this group are named without GJ, yet each value begins with
     * "gj_bjob_".
     */
    public static final String BJOB_YQBD_FASYQ_CLICK = "gj_bjob_yqbd_fasyq_click";//面试邀请底单-发送邀请点击@-@
    public static final String BJOB_MIANSBDJOB_CLICK = "gj_bjob_miansbdjob_click";//面试邀请底单-面试职位点击@-@
    public static final String BJOB_MIANSBDADDRESS_CLICK = "gj_bjob_miansbdaddress_click";//面试邀请底单-面试地址点击@-@
    public static final String BJOB_MIANSBDTIME_CLICK = "gj_bjob_miansbdtime_click";//面试邀请底单-面试时间点击@-@

    public static final String GJ_COIN_DEFICIENCY_PAY_SHOW = "gj_coin_deficiency_pay_show";//猫币不足代充pv@-@
    /**
     * This value and the next are the only ones in the class with uppercase letters. The show key
     * holds "topTip" and the click key holds "tipTip", and string comparison on them is
     * case-sensitive.
     */
    public static final String GJ_AUTH_GUIDE_TOP_TIP_SHOW = "gj_auth_guide_topTip_show";//top提示展示@-@
    public static final String GJ_AUTH_GUIDE_TOP_TIP_CLICK = "gj_auth_guide_tipTip_click";//top贴士点击@-@


    /**
     * The three auth list keys share "gj_auth_list_" and split into entry_show, entry_click and
     * back_click.
     */
    public static final String GJ_AUTH_LIST_ENTRY_SHOW = "gj_auth_list_entry_show";//认证引导-提高通过率-显示@-@
    public static final String GJ_AUTH_LIST_ENTRY_CLICK = "gj_auth_list_entry_click";//认证引导-提高通过率-点击@-@
    public static final String GJ_AUTH_LIST_BACK_CLICK = "gj_auth_list_back_click";//认证引导-点击返回@-@

    //发布-无企业信息页面
    public static final String GJ_BJOB_PUB_NO_COMPANYINFO_PAGE= "gj_bjob_pub_no_companyinfo_page";//去发布无企业页面pv@-@
    /**
     * Shares the page stem of the key above and adds "_submit_click", so the page view and the
     * submit tap are two separate strings.
     */
    public static final String GJ_BJOB_PUB_NO_COMPANYINFO_PAGE_SUBMIT_CLICK= "gj_bjob_pub_no_companyinfo_page_submit_click";//去发布无企业页面点击标认证提交总量@-@

    /**
     * Starts with "gjjob_", so it sits outside the GJ_ prefix just like the radar guide keys.
     */
    public static final String GJJOB_CREATE_COMPANY_SUC_PUB_FAIL = "gjjob_create_company_suc_pub_fail";//无入米无职位创建编辑企业信息保存+!@-@

    //无猫币提示
    public static final String GJ_BJOB_NO_CATCOIN_TIP="gj_bjob_no_catcoin_tip";//无猫币提示

    /**
     * Both cat coin keys share "gj_cat_coin_". The field name and value say "load_failed", while
     * the trailing comment describes refresh icon taps; the value is what gets stored.
     */
    public static final String GJ_CAT_COIN_INSTRUCTIONS="gj_cat_coin_instructions";//猫币说明点击数量
    public static final String GJ_CAT_COIN_LOAD_FAILED="gj_cat_coin_load_failed";//刷新图标点击数量
    //运营提示弹窗
    public static final String GJ_BJOB_YYTC_YUNYTC_CLICK= "gj_bjob_yytc_yunytc_click";//运营弹窗点击@-@
    /**
     * The job manage keys share "gj_bjob_zwgl_", and each tail names one control on that screen,
     * from the gold job entry to the refresh action.
     */
    public static final String GJ_BJOB_ZWGL_GOLDJOB_CLICK="gj_bjob_zwgl_goldjob_click";//职位管理-出金币闪聘@-@
    public static final String GJ_BJOB_ZWGL_ZHIWZT_CLICK="gj_bjob_zwgl_zhiwzt_click";//职位管理-职位状态筛选@-@
    public static final String GJ_BJOB_ZWGL_ZHIWLX_CLICK="gj_bjob_zwgl_zhiwlx_click";//职位管理-职位类型筛选@-@
    public static final String GJ_BJOB_ZWGL_JOBFILTER_CLICK="gj_bjob_zwgl_jobfilter_click";//职位管理-职位筛选@-@
    public static final String GJ_BJOB_ZWGL_SHUAX_CLICK="gj_bjob_zwgl_shuax_click";//职位管理-刷新@-@

    public static final String GJ_BJOB_PTFB_ZWSS_SHOW="gj_bjob_ptfb_zwss_show";//普通发布-职位搜索-展示@-@
    public static final String GJ_BJOB_PTFB_ZWSS_MINGC_CLICK="gj_bjob_ptfb_zwss_mingc_click";//普通发布-职位搜索-职位名称@-@

    public static final String GJ_BJOB_KZFB_FL_CLICK="gj_bjob_kzfb_fl_click";//快捷发布-分类-职位名称@-@

    //创建企业
    public static final String GJ_BJOB_CREATE_COMPANY_SHENFEN_CLICK="gj_bjob_create_company_shenfen_click";//创建企业-身份icon点击@-@
    /**
     * The create company keys share "gj_bjob_create_company_". Most tails end in "_click", and
     * "save_success" pairs with "save_click" to separate the tap from a completed save.
     */
    public static final String GJ_BJOB_CREATE_COMPANY_ICON_CLICK="gj_bjob_create_company_icon_click";//创建企业-企业logo点击@-@
    public static final String GJ_BJOB_CREATE_COMPANY_NAME_CLICK="gj_bjob_create_company_name_click";//创建企业-企业名称点击@-@
    public static final String GJ_BJOB_CREATE_COMPANY_ADDRESS_CLICK="gj_bjob_create_company_address_click";//创建企业-公司地址点击@-@
    public static final String GJ_BJOB_CREATE_COMPANY_SAVE_CLICK="gj_bjob_create_company_save_click";//创建企业-保存点击@-@
    public static final String GJ_BJOB_CREATE_COMPANY_SAVE_SUCCESS="gj_bjob_create_company_save_success";//创建企业-保存成功@-@
    public static final String GJ_BJOB_CREATE_COMPANY_BACK_CLICK="gj_bjob_create_company_back_click";//创建企业-企业名称右上角返回箭头点击@-@


    public static final String GJ_BJOB_JOB_PUBLISH_FAILT="gj_bjob_job_publish_failt";//职位发存在的提示框pv@-@

    /**
     * This key and the next carry the same trailing comment but hold different strings,
     * "tab_publish_click" and "publish_btn_click". Code that picks one gets only that string.
     */
    public static final String GJ_BJOB_TAB_PUBLISH_CLICK="gj_bjob_tab_publish_click";//发布按钮点击@-@
    public static final String GJ_BJOB_PUBLISH_BTN_CLICK="gj_bjob_publish_btn_click";//发布按钮点击@-@
    public static final String GJ_BJOB_FULL_TIME_PUBLISH="gj_bjob_full_time_publish";//全职发布免费按钮pv@-@

    public static final String GJ_BJOB_INFO_OPTIMIZATION_COMPANY_UPLOADOIMAGE_CLICK="gj_bjob_info_optimization_company_uploadoimage_click";//完善企业信息选择前照片点击@-@


    public static final String GJ_JOB_INFO_JOB_TOP_CLICK="gj_job_info_job_top_click";

    public static final String GJ_INTEREST_ME_ITEM_CLICK="gj_interest_me_item_click";//对我感性趣的点击

    public static final String GJ_INTEREST_ME_ITEM_POST_MSG="gj_interest_me_item_post_msg";//对我感性趣的发送消息

    //个人中心
    public static final String GJ_BJOB_ME_PERSON_EDIT_CLICK="gj_bjob_me_person_edit_click";//个人信息-编辑点击@-@
    /**
     * The personal center keys share "gj_bjob_me_". This one is the only one in the group whose
     * comment sits after a space-separated "//".
     */
    public static final String GJ_BJOB_ME_INVOICE_CLICK = "gj_bjob_me_invoice_click"; // 电子发票点击
    public static final String GJ_BJOB_ME_COMPANY_HOME_CLICK="gj_bjob_me_company_home_click";//公司主页点击@-@


    /*猎才*/
    //人才详情--------------主线----------------------
    public static final String GJ_JOB_JLXQ_CHIT_CLICK="gj_bjob_jlxq_chit_click";//人才详情-立即沟通@-@
    public static final String GJ_JOB_JLXQ_DADH_CLICK="gj_bjob_jlxq_dadh_click";//人才详情-打电话点击数量@-@
    /**
     * The four invite keys cross two flags: a "false" or "true" segment for unauthenticated or
     * authenticated, and one of two variant names at the end. That gives 2 × 2 = 4 strings, so
     * choosing one needs both flags.
     */
    public static final String GJ_JOB_JLXQ_INVITE_FALSE_WUBA_CLICK="gj_bjob_jlxq_invite_false_wuba_click";//人才详情-邀请按钮（未认证）点击数量（Wuba）@-@
    public static final String GJ_JOB_JLXQ_INVITE_FALSE_GANJI_CLICK="gj_bjob_jlxq_invite_false_ganji_click";//人才详情-邀请按钮（未认证）点击数量（ganji）@-@
    public static final String GJ_JOB_JLXQ_INVITE_TRUE_WUBA_CLICK="gj_bjob_jlxq_invite_true_wuba_click";//人才详情-邀请按钮（已认证）点击数量（Wuba）@-@
    public static final String GJ_JOB_JLXQ_INVITE_TRUE_GANJI_CLICK="gj_bjob_jlxq_invite_true_ganji_click";//人才详情-邀请按钮（已认证）点击数量（ganji）@-@
    public static final String GJ_BJOB_JLXQ_ZAIXJT_CLICK="gj_bjob_jlxq_zaixjt_click";//人才详情-在线简历点击数量@-@

    //我的聊--------------主线----------------------
    public static final String GJ_BJOB_JLMY_YQCGY_SHOW="gj_bjob_jlmy_yqcgy_show";//人才详情-邀请成功@-@
    /**
     * Both invite keys share "gj_bjob_jlmy_yqcgy_yq_". The second adds "btn" to mark the button
     * inside the dialog, apart from the first tap.
     */
    public static final String GJ_BJOB_JLMY_YQCGY_YQ_CLICK="gj_bjob_jlmy_yqcgy_yq_click";//已邀请-点击邀请@-@
    public static final String GJ_BJOB_JLMY_YQCGY_YQ_BTN_CLICK="gj_bjob_jlmy_yqcgy_yq_btn_click";//已邀请弹窗按钮-点击邀请@-@
    public static final String GJ_BJOB_JLMY_JIANLLBY_SHOW="gj_bjob_jlmy_jianllby_show";//我的聊pv-简历列表页@-@

    /**
     * The only key here that starts with neither "gj_" nor "gjjob_", so a check against GJ_ does
     * not cover it.
     */
    public static final String BJOB_LOGIN_GANJI_CLICK="bjob_login_ganji_click";


    /*猎才*/
    //主流程--------------主线----------------------
    public static final String GJ_BJOB_JLSS_SOUSJLAN_CLICK="gj_bjob_jlss_sousjlan_click";//点击搜简历按钮@-@
    public static final String GJ_BJOB_JLSS_SOUSJLAN_EDITTEXT_CLICK="gj_bjob_jlss_sousjlan_edittext_click";//简历搜索页面：点击输入框@-@
    public static final String GJ_BJOB_JLSS_JIANLSSY_SHOW="gj_bjob_jlss_jianlssy_show";//简历搜索页面pv@-@
    public static final String GJ_BJOB_JLX_SHOW="gj_bjob_jlx_show";//简历系曝光@-@
    public static final String GJ_BJOB_JLLB_JIANLLBJLDJ_CLICK="gj_bjob_jllb_jianllbjldj_click";//简历列表简历点击@-@
    /**
     * The three GL keys share "gj_bjob_gl_" and differ in the last words: a prompt shown, its link
     * action clicked, and a main tab clicked.
     */
    public static final String GJ_BJOB_GL_GUIDE_SHOW="gj_bjob_gl_guide_show";//个人版->关联提示弹框
    public static final String GJ_BJOB_GL_GUIDE_CLICK="gj_bjob_gl_guide_click";//个人版->提示弹框，点击关联
    public static final String GJ_BJOB_GL_QZZTAB_CLICK="gj_bjob_gl_qzztab_click";//个人版->主tab点击



    /*猎才*/
    //岗位管理
    public static final String GJ_BJOB_QZZGL_XIAZ_SHOW="gj_bjob_qzzgl_xiaz_show";//简历列表--下载pv@-@
    public static final String GJ_BJOB_QZZGL_XIAZ_CLICK="gj_bjob_qzzgl_xiaz_click";//简历列表--下载@-@
    public static final String GJ_BJOB_QZZGL_XIAZ_LISTITEM_CLICK="gj_bjob_qzzgl_xiaz_listitem_click";//简历列表-item@-@
    public static final String GJ_BJOB_QZZGL_XIAZ_LISTITEM_PHONE_CLICK="gj_bjob_qzzgl_xiaz_listitem_phone_click";//简历列表-电话@-@
    public static final String GJ_BJOB_QZZGL_XIAZ_LISTITEM_NODATA_CLICK="gj_bjob_qzzgl_xiaz_listitem_nodata_click";//简历列表-数据获取失败点击@-@

    public static final String GJ_BJOB_QZZGL_TOUD_SHOW="gj_bjob_qzzgl_toud_show";//投递列表--投递pv@-@
    public static final String GJ_BJOB_QZZGL_TOUD_CLICK="gj_bjob_qzzgl_toud_click";//投递列表--投递@-@
    public static final String GJ_BJOB_QZZGL_TOUD_LISTITEM_CLICK="gj_bjob_qzzgl_toud_listitem_click";//投递列表-item@-@
    public static final String GJ_BJOB_QZZGL_TOUD_LISTITEM_PHONE_CLICK="gj_bjob_qzzgl_toud_listitem_phone_click";//投递列表-电话@-@


    /**
     * The three job detail actions share "gj_bjob_jobdetail_", and only the verb segment changes:
     * edit, recover or delete.
     */
    public static final String GJ_BJOB_JOBDETAIL_EDIT_CLICK="gj_bjob_jobdetail_edit_click";//职位修改点击@-@
    public static final String GJ_BJOB_JOBDETAIL_RECOVER_CLICK="gj_bjob_jobdetail_recover_click";//职位恢复点击@-@
    public static final String GJ_BJOB_JOBDETAIL_DELETE_CLICK="gj_bjob_jobdetail_delete_click";//职位删除点击@-@
    //=====================


    public static final String GJ_BJOB_JOBMANAGE_SHOW = "gj_bjob_jobmanage_show";//自助招聘-职位管理pv

    public static final String GJ_BJOB_MANAGE_TOTOP_CLICK = "gj_bjob_manage_totop_click";//自助招聘-职位点击totop

    /*出金币闪聘*/
    public static final String GJ_BJOB_MANAGE_JOB_CARD_CLICK = "gj_bjob_manage_job_card_click";//自助招聘-出金币闪聘卡片点击

    /*简历效果分析*/
    public static final String GJ_BJOB_MANAGE_HAS_TDJL_CLICK = "gj_bjob_manage_has_tdjl_click";//自助招聘-进入简历点击

    /**
     * These three person keys have no description. Their meaning rests only on the value text, and
     * the first two differ only in "hqfl" versus "mfhq".
     */
    public static final String GJ_BJOB_ME_PERSON_AUTH_HQFL_CLICK="gj_bjob_me_person_auth_hqfl_click";
    public static final String GJ_BJOB_ME_PERSON_AUTH_MFHQ_CLICK="gj_bjob_me_person_auth_mfhq_click";
    public static final String GJ_BJOB_ME_PERSON_HEAD_CLICK="gj_bjob_me_person_head_click";




    //编辑企业
    public static final String GJ_EDIT_COMPANY_INFO_CLICK="gj_edit_company_info_click";//编辑企业信息点击
    /**
     * The edit company keys mirror the create company keys in tails such as name_click, save_click
     * and save_success. They use the stem "gj_bjob_edit_company_", so the two flows give distinct
     * strings.
     */
    public static final String GJ_BJOB_EDIT_COMPANY_RZ_GUIDE="gj_bjob_edit_company_rz_guide";//企业认证引导（口令认证tab展示）
    public static final String GJ_BJOB_EDIT_COMPANY_RZ_DIALOG_OK="gj_bjob_edit_company_rz_dialog_ok";//企业认证引导（口令认证tab展示）全职专访点击
    public static final String GJ_BJOB_EDIT_COMPANY_ICON_CLICK="gj_bjob_edit_company_icon_click";//编辑企业-icon点击
    public static final String GJ_BJOB_EDIT_COMPANY_PHOTO_CLICK="gj_bjob_edit_company_photo_click";//编辑企业-logo点击
    public static final String GJ_BJOB_EDIT_COMPANY_NAME_CLICK="gj_bjob_edit_company_name_click";//编辑企业-企业名称
    public static final String GJ_BJOB_EDIT_COMPANY_INDUSTRY_CLICK="gj_bjob_edit_company_industry_click";//编辑企业-所属行业
    public static final String GJ_BJOB_EDIT_COMPANY_SIZE_CLICK="gj_bjob_edit_company_size_click";//编辑企业-企业规模
    public static final String GJ_BJOB_EDIT_COMPANY_INTRO_CLICK="gj_bjob_edit_company_intro_click";//编辑企业-简介
    public static final String GJ_BJOB_EDIT_COMPANY_SAVE_CLICK="gj_bjob_edit_company_save_click";//编辑企业-保存
    public static final String GJ_BJOB_EDIT_COMPANY_SAVE_SUCCESS="gj_bjob_edit_company_save_success";//编辑企业-保存成功
    public static final String GJ_BJOB_EDIT_COMPANY_WSYJ_CLICK="gj_bjob_edit_company_wsyj_click";//编辑企业-没有营业执照点击



    /**
     * Unlike the other keys in this group, this value and the next end with an underscore. Text
     * appended to it follows the separator directly, and it never equals a key spelled without the
     * trailing underscore.
     */
    public static final String GJ_BJOB_FJQZZ_SJLLB_AGE_CLICK = "gj_bjob_fjqzz_sjllb_age_click_"; // 年龄
    public static final String GJ_BJOB_FJQZZ_SJLLB_JY_CLICK = "gj_bjob_fjqzz_sjllb_jy_click_"; // 学历
    /**
     * The list keys share "gj_bjob_fjqzz_sjllb_", and each tail names one control. "more_ok_click"
     * is the confirm step after "more_click".
     */
    public static final String GJ_BJOB_FJQZZ_SJLLB_YQBUTTON_CLICK = "gj_bjob_fjqzz_sjllb_yqbutton_click"; // 列表点击邀请
    public static final String GJ_BJOB_FJQZZ_SJLLB_CITY_CLICK = "gj_bjob_fjqzz_sjllb_city_click"; // 列表点击城市
    public static final String GJ_BJOB_FJQZZ_SJLLB_JOB_CLICK = "gj_bjob_fjqzz_sjllb_job_click"; // 列表点击职位
    public static final String GJ_BJOB_FJQZZ_SJLLB_AREA_CLICK = "gj_bjob_fjqzz_sjllb_area_click"; // 列表点击区域
    public static final String GJ_BJOB_FJQZZ_SJLLB_MORE_CLICK = "gj_bjob_fjqzz_sjllb_more_click"; // 列表点击更多
    public static final String GJ_BJOB_FJQZZ_SJLLB_MORE_OK_CLICK = "gj_bjob_fjqzz_sjllb_more_ok_click"; // 列表点击更多确定
    public static final String GJ_BJOB_FJQZZ_SJLLB_CHAT_CLICK = "gj_bjob_fjqzz_sjllb_chat_click"; // 列表点击联系TA

    /**
     * The bottom bar pair shares "gj_bjob_fjqzz_sjllb_bottom_" and splits into show and
     * close_click.
     */
    public static final String GJ_BJOB_FJQZZ_SJLLB_BOTTOM_SHOW = "gj_bjob_fjqzz_sjllb_bottom_show"; // 底部信息展示
    public static final String GJ_BJOB_FJQZZ_SJLLB_BOTTOM_CLOSE_CLICK = "gj_bjob_fjqzz_sjllb_bottom_close_click"; // 底部关闭


    /**
     * The search page keys use "gj_bjob_fjqzz_sjl_", without the "lb" segment of the list keys
     * above, so the two stems cannot be swapped.
     */
    public static final String GJ_BJOB_FJQZZ_SJL_CITY_CLICK = "gj_bjob_fjqzz_sjl_city_click"; // 筛选城市之
    /**
     * This key and the next share one comment but hold different segments, "zjbq" and "rmbq", so
     * they are separate keys.
     */
    public static final String GJ_BJOB_FJQZZ_SJL_ZJBQ_CLICK = "gj_bjob_fjqzz_sjl_zjbq_click"; // 猎才人才标签
    public static final String GJ_BJOB_FJQZZ_SJL_RMBQ_CLICK = "gj_bjob_fjqzz_sjl_rmbq_click"; // 猎才人才标签
    public static final String GJ_BJOB_FJQZZ_SJL_SEARCHBOX_CLICK = "gj_bjob_fjqzz_sjl_searchbox_click"; // 搜索框点击
    public static final String GJ_BJOB_FJQZZ_SJL_SEARCHBUTTON_CLICK = "gj_bjob_fjqzz_sjl_searchbutton_click"; // 搜索按钮

    /**
     * The field name starts with "Gj_" rather than "GJ_". Java identifiers are case-sensitive, so
     * references must use that exact spelling. The value itself is lowercase and differs from
     * GJ_BJOB_YYTC_YUNYTC_CLICK only in its "show" tail.
     */
    public static final String Gj_BJOB_YYTC_YUNYTC_SHOW = "gj_bjob_yytc_yunytc_show"; // 运营弹窗展示

    /**
     * These three keys share "gj_bjob_". The two slide keys differ only in left versus right, and
     * the first covers opening a résumé detail that is no longer listed.
     */
    public static final String GJ_BJOB_SKIP_RESUME_DETAIL_INVALID = "gj_bjob_skip_resume_detail_invalid"; // 跳转到简历详情时，简历已经下架！
    public static final String GJ_BJOB_RESUMEDETAIL_LEFTSLIDE = "gj_bjob_resumedetail_leftslide"; // 简历详情左滑
    public static final String GJ_BJOB_RESUMEDETAIL_RIGHTSLIDE = "gj_bjob_resumedetail_rightslide"; // 简历详情右滑

    /**
     * These four keys have no description, so the value text is all that defines each of them.
     */
    public static final String GJ_BJOB_COURSE_STRATEGY_SHOW = "gj_bjob_course_strategy_show";
    public static final String GJ_BJOB_SMART_SERVER_CLICK = "gj_bjob_smart_server_click";
    public static final String GJ_BJOB_WDMB_RK_CLICK = "gj_bjob_wdmb_rk_click";
    public static final String GJ_BJOB_XG_FAB_CLICK = "gj_bjob_xg_fab_click";

    public static final String GJ_BJOB_RESTAURANT_TIP_CLICK="gj_bjob_restaurant_tip_click";//餐饮行业提示按钮点击

    /**
     * The ZCM_ fields leave GJ out of their names, yet every value in this group starts with
     * "gj_zcm_", like the job list share keys near the top.
     */
    public static final String ZCM_INTERVIEW_ADDRESS_CLICK="gj_zcm_interview_address_click"; //更换面试地址cick
    public static final String ZCM_INTERVIEW_CANCEL_CLICK="gj_zcm_interview_cancel_click";  //取消click
    public static final String ZCM_INTERVIEW_CONTACT_CLICK="gj_zcm_interview_contact_click"; //更换联系人click
    public static final String ZCM_INTERVIEW_PHONE_CLICK="gj_zcm_interview_phone_click";  //更换电话click
    public static final String ZCM_INTERVIEW_TIME_CONFIRM_CLICK="gj_zcm_interview_time_confirm_click"; //时间确定click
    /**
     * The position info keys share "gj_zcm_positioninfo_" and split by action: cancel, send or
     * select.
     */
    public static final String ZCM_POSITIONINFO_CANCEL_CLICK="gj_zcm_positioninfo_cancel_click"; //取消职位click
    public static final String ZCM_POSITIONINFO_SEND_CLICK="gj_zcm_positioninfo_send_click";   //发送职位click
    public static final String ZCM_POSITIONINFO_SELECT_CLICK="gj_zcm_positioninfo_select_click"; //更改职位click

}
