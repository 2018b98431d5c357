/*
 * Defines string constants for database table and column names, grouped by record kind in nested
 * classes: stored user logins, biometric registrations and remembered account lists. The classes
 * hold no logic or state, so code that builds or queries these tables can use the constants
 * instead of repeating the literals.
 */
package com.dortefen.loginsdk.database;

public class DbSchema {
    public static class UserColumns {
        public static final String USER_TABLE = "user";

        public static final String USER_ID = "user_id"; //用户id
        public static final String USER_NAME = "user_name"; //用户登录名
        public static final String REMEMBER_UN = "remember_un"; //记住的用户登录名
        public static final String REMEMBER_PWD = "remember_pwd"; //记住的密码
        public static final String USER_TICKET = "user_ticket"; //用户ticket
        public static final String USER_PPU = "user_ppu"; //用户ppu
        public static final String CUR_TIME = "cur_time";
        public static final String HEAD_URL = "head_url"; //用户头像地址
        public static final String BIZ_PATH = "biz_path";
        public static final String BIZ_DOMAIN = "biz_domain";
        public static final String USER_MOBILE = "user_mobile";
        public static final String USER_FINGER_TOKEN = "user_finger_token"; //用户finger token

    }


    /**
     * Holds two table names, NEW_TABLE and TABLE_NAME, that share the column set below. Which
     * table a query uses is decided by the code that refers to these constants.
     */
    public static class BiometricColumns {
        public static final String NEW_TABLE = "new_user_biometric";
        public static final String TABLE_NAME = "user_biometric";

        public static final String UID = "uid";
        public static final String BIOMETRIC_TOKEN = "biometric_token";
        public static final String CREATE_TIME = "create_time";
        public static final String UPDATE_TIME = "update_time";
        public static final String SCENE_ID = "scene_id";
        public static final String U_NAME = "u_name";
        public static final String MOBILE = "mobile";
        public static final String BIOMETRIC_TYPE = "biometric_type";
    }

    /**
     * Unlike the other groups, this one names columns only and declares no table-name constant.
     * Its USER_ID and UPDATE_TIME repeat literals used in the other groups.
     */
    public static class AccountListColumns {
        public static final String USER_ID = "user_id";
        public static final String ACCOUNT_LIST = "account_list";
        public static final String INPUT_ACCOUNT = "input_account";
        public static final String UPDATE_TIME = "update_time";
    }
}
