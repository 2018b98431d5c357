/*
 * Defines the event-name strings reported under the developer log type, as constants in an
 * interface, so every field is implicitly public static final. Most names start with "dev_",
 * mostly through DEV_PRE, and families are chained: a base key plus a suffix, or a prefix ending
 * in an underscore plus a subject. Each value is a constant expression, so the compiler folds the
 * concatenations and inlines the results into callers, and editing a value needs callers rebuilt.
 * A nested Tinker interface groups the hot-fix patch keys under one more prefix.
 */
package com.dortefen.client.framework.protoconfig.constant.trace;

/**
 * Description ：日志上报 - REPORT_DATA_TYPE_DEVELOPER
 */

public interface ReportLogDataDeveloper {

    /**
     * Keys declared before DEV_PRE spell "dev_" literally, which gives the same form as DEV_PRE
     * plus a suffix.
     */
    String ZLOG_LAST_DAY_LOG_SIZE = "dev_zlog_last_day_log_size";
    String USER_RECOVERY_FROM_NET = "dev_user_recovery_from_net";
    String WEB_URL_SUCCESS = "dev_web_url_success";
    String WEB_URL_FAILURE = "dev_web_url_failure";
    String CHECK_PERMISSION_DATA_KEY = "dev_check_permission_data_key";
    //加密接口错误前缀
    String ENCRPTY_INTERFACE_ERROR_PREFIX = "dev_encrpty_interface_error_";


    /**
     * DEV_PRE must stay above every initializer that names it, because a forward reference by
     * simple name in a field initializer does not compile.
     */
    String DEV_PRE = "dev_";
    String DEV_TASK_MANAGER_TASK_UPDATE_JS_ID = DEV_PRE + "task_manager_task_update_js_id";
    String ZCM_IM_INFO = DEV_PRE + "zcm_im_info";

    //IM首次连接时间
    String ZCM_IM_INFO_FIRST_LINKED_TIME = ZCM_IM_INFO + "_first_linked_time";

    /**
     * Chained keys: USER_PATH_PAGE_EXT folds to "dev_user_path" + "_page_ext" =
     * "dev_user_path_page_ext", and ZCM_IM_INFO_FIRST_LINKED_TIME above likewise gives
     * "dev_zcm_im_info_first_linked_time".
     */
    String USER_PATH = DEV_PRE + "user_path";
    //用户路径页面扩展日志
    String USER_PATH_PAGE_EXT = USER_PATH + "_page_ext";

    /**
     * Four task-manager keys share "dev_task_manager_task_update": the bare one below, "_id",
     * "_id_commit" from this pair, and "_js_id" above.
     */
    String TASK_MANAGER_TASK_UPDATE_ID = DEV_PRE + "task_manager_task_update_id";
    String TASK_MANAGER_TASK_UPDATE_ID_COMMIT = TASK_MANAGER_TASK_UPDATE_ID + "_commit";

    String TASK_MANAGER_TASK_UPDATE = DEV_PRE + "task_manager_task_update";

    String OAID = DEV_PRE + "oaid";
    String SPI_TEST_RESULT = DEV_PRE + "spi_compat_test_result2";
    String DEV_ZCM_SCAN_CODE_RE_LOGIN = DEV_PRE + "zcm_scan_code_re_login";
    String DEV_ZCM_SCAN_CODE_LOGIN_FINISHED = DEV_PRE + "zcm_scan_code_login_finished";

    /** 登录页面onfinish时上报 */
    String LOGIN_SDK_LOGIN_FINISH = "login_sdk_login_finish";
    /**
     * These login-SDK names, like the finish key above, have no "dev_" prefix, while the app-link
     * key below writes "dev_" literally.
     */
    String LOGIN_SDK_SMS_SEND_SUCCESS = "login_sdk_sms_send_success";
    String LOGIN_SDK_RESET_PW_SUCCESS = "login_sdk_reset_pw_success";
    String APPLINK_SMS_WAKEUP_APP = "dev_applink_sms_wakeup_app";
    /**
     * 调用loginSdk的loginOutWithAccount方法
     */
    String CALL_SDK_LOGIN_OUT_WITH_ACCOUNT = DEV_PRE + "call_sdk_login_out_with_account";
    String ZCM_PAGE_NAME_NULL = DEV_PRE + "page_name_null";

    //拦截器相关日志
    /** 版本号无法获取 */
    String INTERCEPTOR_VERSION_NAME_EMPTY = DEV_PRE + "interceptor_version_name_empty";
    /** 滑块验证 */
    String INTERCEPTOR_SAFETY_VERCODE = DEV_PRE + "interceptor_safety_vercode";
    /** 展示滑块验证 */
    String INTERCEPTOR_SAFETY_VERCODE_SHOW = INTERCEPTOR_SAFETY_VERCODE + "_show";
    /** 滑块取消验证 */
    String INTERCEPTOR_SAFETY_VERCODE_CHECK_CANCEL = INTERCEPTOR_SAFETY_VERCODE + "_check_cancel";
    /** 滑块验证成功 */
    String INTERCEPTOR_SAFETY_VERCODE_CHECK_SUCCESS = INTERCEPTOR_SAFETY_VERCODE + "_check_success";
    /** 滑块验证失败 */
    String INTERCEPTOR_SAFETY_VERCODE_CHECK_ERROR = INTERCEPTOR_SAFETY_VERCODE + "_check_error";
    /** 滑块重新提交 */
    String INTERCEPTOR_SAFETY_VERCODE_POST = INTERCEPTOR_SAFETY_VERCODE + "_post";

    String TRACE_TEST_V4_DB_UPLOAD_SUCCEED = "dev_trace_test_v4_db_upload_succeed";
    String TRACE_TEST_V4_DB_UPLOAD_FAILURE = "dev_trace_test_v4_db_upload_failure";
    /**
     * IM用户dao空指针的异常监控
     */
    String IM_USER_DAO_NULL = DEV_PRE + "im_user_dao_null";

    /**
     * Cold, hot and warm start and page load each get their own key; page load drops the "app_"
     * part, giving "dev_page_load_time".
     */
    String APP_COLD_START_TIME = DEV_PRE + "app_cold_start_time";
    String APP_HOT_START_TIME = DEV_PRE + "app_hot_start_time";
    String APP_WARM_START_TIME = DEV_PRE + "app_warm_start_time";
    String APP_PAGE_LOAD_TIME = DEV_PRE + "page_load_time";

    String ZCM_PERMISSION_TIP_ERROR = DEV_PRE + "zcm_permission_tip_error";
    String ZCM_LAUNCH_PERMISSION_DIALOG = DEV_PRE + "zcm_launch_permission_dialog";
    String ZCM_USER_OPEN_ALERT_WINDOWS_PERMISSION = DEV_PRE + "zcm_user_open_alert_windows_permission";
    String ZCM_USER_NO_OPEN_ALERT_WINDOWS_PERMISSION = DEV_PRE + "zcm_user_no_open_alert_windows_permission";
    String ZCM_USER_ALERT_WINDOWS_PERMISSION_EXCEPTION = DEV_PRE + "zcm_user_alert_windows_permission_exception";

    /**
     * These three end in an underscore so a subject can be appended; the pairs below add "storage"
     * and "location", e.g. "dev_zcm_permission_dialog_show_" + "storage" =
     * "dev_zcm_permission_dialog_show_storage".
     */
    String ZCM_PERMISSION_DIALOG_SHOW = DEV_PRE + "zcm_permission_dialog_show_";
    String ZCM_PERMISSION_DIALOG_GOSETTING = DEV_PRE + "zcm_permission_dialog_gosetting_";
    String ZCM_PERMISSION_DIALOG_CANCEL = DEV_PRE + "zcm_permission_dialog_cancel_";

    String ZCM_PERMISSION_STORAGE_DIALOG = ZCM_PERMISSION_DIALOG_SHOW + "storage";
    String ZCM_PERMISSION_LOCATION_DIALOG = ZCM_PERMISSION_DIALOG_SHOW + "location";
    String ZCM_PERMISSION_STORAGE_GOSETTING = ZCM_PERMISSION_DIALOG_GOSETTING + "storage";
    String ZCM_PERMISSION_LOCATION_GOSETTING = ZCM_PERMISSION_DIALOG_GOSETTING + "location";
    String ZCM_PERMISSION_STORAGE_CANCEL = ZCM_PERMISSION_DIALOG_CANCEL + "storage";
    String ZCM_PERMISSION_LOCATION_CANCEL = ZCM_PERMISSION_DIALOG_CANCEL + "location";

    String ZCM_M_PROTOCOL_REPORT = DEV_PRE + "zcm_m_protocol_report";
    String ZCM_JS_CRASH_LOG = DEV_PRE + "zcm_js_crash_log";
    String ZCM_APP_CRASH_LOG = DEV_PRE + "zcm_app_crash_log";
    String ZCM_APP_CRASH_BUGLY_LOG = DEV_PRE + "zcm_app_crash_bugly_log";
    /** app调用ZCM-DU-LOG返回数据 */
    String ZCM_DU_LOG = DEV_PRE + "zcm_du_log";
    String ZCM_APP_QEMU = DEV_PRE + "zcm_app_qemu";
    /** 服务端返回的模拟器检测结果 */
    String ZCM_SERVER_QEMU = DEV_PRE + "zcm_server_qemu";
    String ZCM_APP_ONE_ID_QEMU = DEV_PRE + "zcm_app_one_id_qemu";
    String ZCM_QEMU_KILL = DEV_PRE + "zcm_qemu_kill";
    String ZCM_QEMU_LOGOUT = DEV_PRE + "zcm_qemu_logout";
    /** 获取cid异常 */
    String ZCM_DEVICE_CID_GET_ERROR = DEV_PRE + "zcm_device_cid_get_error";
    String ZCM_DEVICE_CID_VALUE = DEV_PRE + "zcm_device_cid_value";
    String ZCM_USER_ZLOG_UPLOAD_DEBUG = DEV_PRE + "zcm_user_zlog_upload_debug";
    String ZCM_USER_ZLOG_CALL_BACK_DEBUG = DEV_PRE + "zcm_user_zlog_call_back_debug";
    /**
     * Extends the call-back key, folding to "dev_zcm_user_zlog_call_back_debug_success".
     */
    String ZCM_USER_ZLOG_CALL_BACK_DEBUG_SUCCESS = ZCM_USER_ZLOG_CALL_BACK_DEBUG + "_success";
    /** abi 列表 */
    String ZCM_ABI_LIST = DEV_PRE + "zcm_abi_list";
    /** 筛选地图范围异常 */
    String ZCM_SELECT_MAP_AREA_ERROR = DEV_PRE + "zcm_select_map_area_error";
    /** 登录用户id为空 */
    String LOGIN_USER_ID_EMPTY = DEV_PRE + "login_user_id_empty";
    /** 职位封面图有空数据 */
    String ZCM_JOB_COMPPIC_URL = DEV_PRE + "zcm_job_comppic_url";
    /** 请求添加header异常 */
    String ZCM_REQUEST_ADD_HEADER_ERROR = DEV_PRE + "zcm_request_add_header_error";
    /** 请求添加header没有 ppu */
    String ZCM_REQUEST_ADD_HEADER_ERROR_NO_PPU = DEV_PRE + "zcm_request_add_header_error_no_ppu";

    /**
     * Unlike the permission dialog keys above, these have no trailing underscore and name the
     * permission directly, e.g. "dev_zcm_permission_storage".
     */
    String ZCM_PERMISSION_LOCATION = DEV_PRE + "zcm_permission_location";
    String ZCM_PERMISSION_PHONE = DEV_PRE + "zcm_permission_phone";
    String ZCM_PERMISSION_STORAGE = DEV_PRE + "zcm_permission_storage";

    /** 热修复补丁相关日志 */
    interface Tinker {
        /**
         * Nested interfaces are implicitly static and DEV_PRE of the enclosing interface is in
         * scope, so TINKER_PRE folds to "dev_tinker_" and DO_CHECK_CONFIG to
         * "dev_tinker_do_check_config"; callers write Tinker.DO_CHECK_CONFIG.
         */
        String TINKER_PRE = DEV_PRE + "tinker_";
        /** 开始检测补丁 */
        String DO_CHECK_CONFIG = TINKER_PRE + "do_check_config";
        /** 检测获取补丁失败 */
        String CHECK_CONFIG_FETCH_PATCH_ERROR = TINKER_PRE + "check_config_fetch_patch_error";
        /** 拉取补丁包 */
        String DO_FETCH_PATCH_PACKAGE = TINKER_PRE + "do_fetch_patch_package";
        /** 开始安装补丁 */
        String BEGIN_INSTALL_PATCH = TINKER_PRE + "begin_install_patch";
        /** 安装补丁结果 */
        String INSTALL_PATCH_RESULT = TINKER_PRE + "install_patch_result";
        /** 执行安装补丁 */
        String DO_INSTALL_PATCH = TINKER_PRE + "do_install_patch";
    }

    /**
     * These sit outside Tinker and spell "tinker_" themselves, so they share the "dev_tinker_"
     * prefix without using TINKER_PRE.
     */
    String TINKER_FIX_IM_UNKNOWN_MSG = DEV_PRE + "tinker_fix_im_unknown_msg";
    String TINKER_FIX_MAIN_MSG_PAGE_NULLPOINTER = DEV_PRE + "tinker_fix_main_msg_page_nullpointer";
    String TINKER_IMQuick_Handle_Video_INDEX = DEV_PRE + "tinker_IMQuick_handle_video_index";
    String TINKER_IMQuick_Handle_Video_NULL = DEV_PRE + "tinker_IMQuick_handle_video_null";

    /**
     * These values drop the "zcm_" part found in their constant names, e.g.
     * "dev_im_conversion_size".
     */
    String ZCM_IM_CONVERSION_SIZE = DEV_PRE + "im_conversion_size";
    String ZCM_IM_FETCH_TOKEN_SIZE = DEV_PRE + "im_fetch_token_size";
    String ZCM_IM_DB_REFER_SIZE = DEV_PRE + "im_db_refer_size";
    String ZCM_IM_DB_USER_SIZE = DEV_PRE + "im_db_user_size";

    String ZCM_INTERFACE_RESPONSE_CODE_ERROR = DEV_PRE + "zcm_interface_response_code_error";
    String ZCM_RESPONSE_CODE_ERROR = DEV_PRE + "zcm_response_code_error";
    /**
     * These values keep mixed case, such as "dev_zcmSkip" and "dev_zcm_Error_Info_Skip", unlike
     * their snake_case neighbours, so they must be matched exactly as written.
     */
    String ZCM_SKIP = DEV_PRE + "zcmSkip";
    String ZCM_ERROR_SKIP = DEV_PRE + "zcmErrorSkip";
    String ZCM_SUCCESS_SKIP = DEV_PRE + "zcmSuccessSkip";
    String ZCM_FAIL_SKIP = DEV_PRE + "zcmFailSkip";
    String ZCM_ERRORINFO_SKIP = DEV_PRE + "zcm_Error_Info_Skip";
    /**
     * These keys differ only by the suffix after "dev_encrpty_interface_task_error_", running from
     * "construt" through "sign" and "urlencode" to "decoderesp".
     */
    String ENCRPTY_INTERFACE_TASK_ERROR_CONSTRUT = DEV_PRE + "encrpty_interface_task_error_construt";
    String ENCRPTY_INTERFACE_TASK_ERROR_PARAMS = DEV_PRE + "encrpty_interface_task_error_params";
    String ENCRPTY_INTERFACE_TASK_ERROR_INITURL = DEV_PRE + "encrpty_interface_task_error_initurl";
    String ENCRPTY_INTERFACE_TASK_ERROR_ENCRPTYHBODY = DEV_PRE + "encrpty_interface_task_error_encrptyhbody";
    String ENCRPTY_INTERFACE_TASK_ERROR_SIGN = DEV_PRE + "encrpty_interface_task_error_sign";
    String ENCRPTY_INTERFACE_TASK_ERROR_URLENCODE = DEV_PRE + "encrpty_interface_task_error_urlencode";
    String ENCRPTY_INTERFACE_TASK_ERROR_RESPONSE_EMPTY = DEV_PRE + "encrpty_interface_task_error_response_empty";
    String ENCRPTY_INTERFACE_TASK_ERROR_RESPONSETOJSON = DEV_PRE + "encrpty_interface_task_error_responsetojson";
    String ENCRPTY_INTERFACE_TASK_ERROR_DECODERESP = DEV_PRE + "encrpty_interface_task_error_decoderesp";

    String ZCM_IM_EB_MB_CHANGED_COUNT = DEV_PRE + "zcm_im_eb_mb_changed_count";
    String ZCM_IM_OFFLINE_INFO = DEV_PRE + "zcm_im_offline_info";

    /**
     * These two write "dev_" literally rather than using DEV_PRE, which folds to the same strings;
     * they differ from each other only by the "_string" ending.
     */
    String ENCRPTY_INTERCEPTOR_ERROR_RESPONSE_STRING = "dev_encrpty_interceptor_error_response_string";
    String ENCRPTY_INTERCEPTOR_ERROR_RESPONSE = "dev_encrpty_interceptor_error_response";
}
