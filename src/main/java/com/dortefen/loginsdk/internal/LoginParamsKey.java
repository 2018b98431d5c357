/*
 * Holds constant keys and values for login options, implicitly public static final as interface
 * fields. Most keys are PREFIX, a colon and a name. For example, FUNCTION_ID reads
 * "com.dortefen:loginsdk:function_id", which keeps these extras apart from unprefixed ones.
 * CITY_TYPE is the one key without the prefix.
 */
package com.dortefen.loginsdk.internal;

/**
 * Keys for login intent extras; most share PREFIX so they read as "com.dortefen:loginsdk:<name>".
 */
public interface LoginParamsKey {

    String PREFIX = "com.dortefen:loginsdk";

    /**
     * VIEW_NORMAL, VIEW_SHOW and VIEW_HIDE are option values rather than keys. VIEW_NORMAL (-1) is
     * distinct from both VIEW_HIDE (0) and VIEW_SHOW (1), giving a third state.
     */
    int VIEW_NORMAL = -1;

    int VIEW_SHOW = 1;

    int VIEW_HIDE = 0;
    String CITY_TYPE = "city_type";
    String FUNCTION_ID = PREFIX + ":function_id";

    String EXTRA = PREFIX + ":extra";

    String LOGIN_ENTRANCE_ID = PREFIX + ":entrance_id";

    String GATEWAY_TYPE = PREFIX + ":gateway_type";
    String LOGO_RES = PREFIX + ":logo_res";

    String SPECIAL_TIP = PREFIX + ":special_tip";

    String IS_CLOSE_ENABLE = PREFIX + ":is_close_enable";

    String IS_PHONEDYNAMICLOGIN_BACK_SHOW = PREFIX + ":phonelogin_backshow";

    String IS_SOCIAL_ENTRANCE_ENABLE = PREFIX + ":is_social_entrance_enable";

    String IS_NEED_CLEAR_REMEMBER = PREFIX + ":is_need_clear_remember";

    String IS_ACCOUNT_LOGIN_SWITCH_ENABLE = PREFIX + ":is_account_login_switch_enable";

    String IS_LOGIN_REGISTER_ENABLE = PREFIX + ":is_login_register_enable";

    String IS_LOGIN_FORGET_PWD_ENABLE = PREFIX + ":is_login_forget_pwd_enable";

    /**
     * 是否显示生物特征登录
     */
    String IS_SHOW_BIOMETRIC_LOGIN = PREFIX + ":is_show_biometric_login";

    String INTENT_FLAGS = PREFIX + ":flags";

    /**
     * The stored text is "is_login_login_enable", which does not follow the field name, so readers
     * must use the constant rather than a retyped string.
     */
    String IS_LOGIN_PHONE_ENABLE = PREFIX + ":is_login_login_enable";

    String LOGIN_REMEMBER_NAME = PREFIX + ":login_remember_name";
    String LOGIN_TO_PHONELOGIN_PHONE = PREFIX + ":login_to_phone_login_phone";

    String BUSINESS_WITH_PHONE_NUMBER = PREFIX + ":business_with_phone_number";

    String AUTH_APP_NAME = PREFIX + ":auth_app_source";

    /**
     * The stored text repeats "is_is", so the same rule holds: match it only through this
     * constant.
     */
    String IS_WAIT_SECONDS_BEFORE_FINISH_UI = PREFIX + ":is_is_wait_seconds_before_finish_ui";

    String LOGIN_FINISH_JUMP = PREFIX + ":login_finish_jump";

    String BUSINESS_SHIELD_PARAMS = PREFIX + ":business_shield_params";

    /**
     * 登录和注册界面的广告页面url
     */
    String FINANCE_LOGIN_ADURL = PREFIX + ":finance_login_adurl";
    /**
     * The literal spells "reigst", so code reading the raw extra must use this exact text.
     */
    String FINANCE_REGIST_ADURL = PREFIX + ":finance_reigst_adurl";

    /**
     * 前置页面参数
     */
    String WEB_JUMP_TYPE = PREFIX + ":web_jump_type";
    String WEB_JUMP_BUSINESS_TOKEN = PREFIX + ":web_jump_business_token";
    String WEB_JUMP_URL = PREFIX + ":web_jump_url";
    String WEB_JUMP_GET_REAL_URL_PARAMS = PREFIX + ":web_jump_get_real_url_params";
    String WEB_JUMP_TITLE = PREFIX + ":web_jump_title";

    String IS_REGISTER_LOGIN_ENABLE = PREFIX + ":is_register_login_enable";
}
