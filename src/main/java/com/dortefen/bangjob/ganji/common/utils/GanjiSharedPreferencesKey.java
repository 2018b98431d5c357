/*
 * Preference key names for the recruiting module. Most are fixed strings used as given. Three
 * private base keys are reached only through getters that append the current user's uid, so each
 * signed-in user gets a separate entry for cat-coin unread count, homepage share and share tip.
 */
package com.dortefen.bangjob.ganji.common.utils;

import com.dortefen.client.framework.user.User;

/**
 * 本地数据Key定义
 */
public class GanjiSharedPreferencesKey {

    //猫币沉淀流程
    public static final String CAT_COIN_DATE_EXPIRE_TIME = "ganji_cat_coin_date_expire_time";

    //猫币加载成功的时候本地存储用户当前有多少未读猫币
    private static final String GANJI_CAT_COIN_UNREAD = "ganji_cat_coin_unread";
    //首页分享
    private static final String GANJI_HOMEPAGE_SHARE = "ganji_homepage_share";
    //首页分享Tip是否显示
    private static final String GANJI_SHOW_SHARE_TIP = "ganji_show_share_tip";

    //投递简历中心红点是否显示
    public static final String SESSION_RESUME_DELIVER_RED_POINT = "session_resume_deliver_red_point";
    //对我感兴趣 微招聘 红点是否显示
    public static final String SESSION_INTEREST_ME_RED_POINT = "session_interest_me_red_point";
    //点击我的职位，后边红点是否显示
    public static final String SESSION_CLICK_INTEREST_ME_TIME = "session_click_interest_me_click";
    //是否给“微招聘 对我感兴趣”中的用户打过招呼
    public static final String GANJI_INTEREST_ME_IS_SEND_GREET = "ganji_interest_me_is_send_greet";
    /**
     * Keys for the last located city, district, business area and coordinates.
     */
    public static final String LOCATE_DISTRICT = "gj_locate_district";
    public static final String LOCATE_DISTRICT_ID = "gj_locate_district_id";
    public static final String LOCATE_BUSS = "gj_locate_buss";
    public static final String LOCATE_buss_ID = "gj_locate_buss_id";
    public static final String LOCATE_CITY = "ganji_locate_city";
    public static final String LOCATE_CITY_ID = "ganji_locate_city_id";
    public static final String LOCATE_LAST_LAT = "gj_locate_last_lat";
    public static final String LOCATE_LAST_LON = "gj_locate_last_lon";

    public static final String RESUME_LOCATE_ID = "ganji_resume_locate_id";
    public static final String RESUME_LOCATE_CITY = "ganji_resume_locate_city";

    //投递箱和简历中心邀请不同时候提示弹出状态
    public static final String RESUME_INVATE_NOSAME = "ganji_resume_invate_nosame";

    // 记录最大简历生成时间
    public static String MAX_RESUME_TIME = "max_resume_time_";

    /**
     * These three are not final, so any code can reassign the key string.
     */
    public static String JOB_INVITE_LIST_GUIDE_SHOW = "ganji_invite_list_guide_show";
    public static String JOB_RESUME_DETAIL_GUIDE_SHOW = "ganji_resume_detail_guide_show";

    public static String IS_FIRST_INVITE_TIMES = "ganji_is_first_invite_times";

    public static final String JOB_VIEW_SHARE_POSITION_SET = "share_position_set";

    // 管理工具新功能引导显示
    public static final String GANJI_MANAGEMENT_NEW_GUIDE_IS_SHOW = "ganji_management_new_guide_is_show";
    //邀请初审，待定按钮首次拉取列表，弹出更多按钮提示是否还有显示状态
    public static final String GANJI_INVITE_FRAGMENT_POSITION_SELECT_SHWO = "ganji_invite_fragment_position_select_shwo";

    public static final String GANJI_SETTING_TAB_RED_POINT = "GanjiSettingTabRedPoint";

    /**
     * The uid is appended with no separator. For example, uid 123 gives
     * "ganji_cat_coin_unread123". The key changes when the signed-in user changes.
     */
    public static String getCatCoinSpKey() {
        return GANJI_CAT_COIN_UNREAD + User.getInstance().getUid();
    }

    public static String getHomePageShareSpKey() {
        return GANJI_HOMEPAGE_SHARE + User.getInstance().getUid();
    }

    public static String getShowShareTip() {
        return GANJI_SHOW_SHARE_TIP + User.getInstance().getUid();
    }
}
