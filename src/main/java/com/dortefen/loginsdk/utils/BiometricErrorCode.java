/*
 * Defines the integer codes reported by the biometric login flow and turns them into user-facing
 * Chinese text. -1 and -2 are general failures. Codes from 0 to 12 come from the biometric SDK
 * layer, the 1001 to 1028 block from the layer wrapping it, and 10308 and 10309 are freeze codes.
 * getErrorMsg maps any int to one fixed message. getBiometricMsg builds a lock notice worded for
 * fingerprint or face, and isLockedCode tells callers whether a code counts as a lock. All three
 * methods are static and keep no state.
 */
package com.dortefen.loginsdk.utils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.thirdapi.bioauth.BiometricConstants;

public class BiometricErrorCode {
    private static final String  TAG = "BiometricErrorCode";

    /**
     * getErrorMsg gives this code the same 未知异常 text that it gives any code without its own case.
     */
    public static final int ERR_UNKNOWN = -1;
    /** 认证过程出现异常 */
    public static final int ERR_AUTH_FAILED = -2;

    /** 一下为生物认证SDK异常 */
    public static final int ERR_SUCCESS = 0;
    /** 参数异常 */
    public static final int ERR_PARAM_INVALID = 1;
    /** 该设备不支持soter */
    public static final int ERR_SOTER_UNSUPPORTED = 2;
    /** ASK应用秘钥不存在 */
    public static final int ERR_ASK_MISSING = 3;
    /** 应用秘钥生成失败 */
    public static final int ERR_APP_KEY_GENERATE = 4;
    /** ASK移除失败 */
    public static final int ERR_ASK_REMOVE = 5;
    /** Authkey生成失败 */
    public static final int ERR_AUTHKEY_GENERATE = 6;
    /** Authkey移除失败 */
    public static final int ERR_AUTHKEY_REMOVE = 7;
    /** 网络请求失败 */
    public static final int ERR_NET = 8;
    /** 挑战因子状态异常 */
    public static final int ERR_CHALLENGE = 10;
    /** 未注入指纹组件实现 */
    public static final int IMPL_NULL = 11;
    /** 初始化失败 */
    public static final int ERR_INIT_FAILED = 12;

    /** 以下为生物认证 改导异常码*/
    /** 用于表示空的异常码 */
    public static final int ERR_EMPTY = 1001;
    /** 拉取服务端soter可用状态失败 */
    public static final int ERR_FETCH_SOTER_STATUS = 1002;
    /** 上传ASK失败 */
    public static final int ERR_UPLOAD_ASK = 1003;
    /** 上传Authkey失败 */
    public static final int ERR_UPLOAD_AUTHKEY = 1004;
    /** Authkey过期 */
    public static final int ERR_AUTHKEY_EXPIRED = 1005;
    /** Authkey未找到 */
    public static final int ERR_AUTHKEY_NOT_FOUND = 1006;
    /** 初始化签名失败 */
    public static final int ERR_INIT_SIGN = 1007;
    /** 网络结构体未初始化 */
    public static final int ERR_NET_STRUCT_UNINIT = 1008;
    /** 业务场景数据未添加 */
    public static final int ERR_SCENE_NOT_ADDED = 1009;
    /** 未实现网络请求体 */
    public static final int ERR_NET_REQUEST_UNIMPL = 1010;
    /** context实例不存在 */
    public static final int ERR_CONTEXT_MISSING = 1011;
    /** 未录入指纹数据 */
    public static final int ERR_NO_FINGERPRINT_DATA = 1012;
    /** 未录入生物特征信息 */
    public static final int ERR_NO_BIOMETRIC_INFO = 1013;
    /** 获取挑战因子失败 */
    public static final int ERR_GET_CHALLENGE = 1014;
    /** 请求指纹认证服务失败 */
    public static final int ERR_REQUEST_AUTH_SERVICE = 1015;
    /** 指纹认证错误 */
    public static final int ERR_FINGERPRINT_AUTH = 1016;
    /** 生物特征校验失败 */
    public static final int ERR_BIOMETRIC_VERIFY = 1017;
    /** 签名失败 */
    public static final int ERR_SIGN = 1018;
    /** 上传签名失败 */
    public static final int ERR_UPLOAD_SIGN = 1019;
    /** 用户取消 */
    public static final int ERR_USER_CANCEL = 1020;
    /** 冻结提示 **/
    public static final int ERR_FINGERPRINT_LOCKED = 1021;
    /** 达到失败限额 */
    public static final int ERR_RETRY_LIMIT = 1022;
    /**
     * Shares the value 1022 with ERR_RETRY_LIMIT, so a comparison against either name matches the
     * same code. A switch can list only one of them, so getErrorMsg names ERR_RETRY_LIMIT alone.
     */
    public static final int ERR_RETRY_LIMIT_ALIAS = 1022;
    /** 添加任务失败 */
    public static final int ERR_ADD_TASK = 1023;
    /** 业务场景值未传入 */
    public static final int ERR_SCENE_VALUE_MISSING = 1024;
    /** 账户盐值过长 */
    public static final int ERR_SALT_TOO_LONG = 1025;
    /** 自定义ASK名称过程 */
    public static final int ERR_CUSTOM_ASK_NAME = 1026;
    /** 签名不可用 */
    public static final int ERR_SIGN_UNAVAILABLE = 1027;
    /** soter已初始化 */
    public static final int ERR_SOTER_INITIALIZED = 1028;

    /**
     * This freeze code sits outside the 1001–1028 block, and its alias below carries the same
     * 10308, so comparisons against either name behave identically.
     */
    public static final int ERR_FINGERPRINT_FROZEN = 10308;
    public static final int ERR_FINGERPRINT_FROZEN_ALIAS = 10308;

    // 生物特征校验已达限额
    public static final int ERR_BIOMETRIC_FROZEN = 10309;
    /**
     * Same value as ERR_BIOMETRIC_FROZEN. The methods below compare only against the base name,
     * which matches this alias's value as well.
     */
    public static final int ERR_BIOMETRIC_FROZEN_ALIAS = 10309;


    /**
     * Returns the lock notice only for the four lock or freeze codes tested here, and an empty
     * string for any other code. type picks the prefix: FINGERPRINT_AUTH gives 指纹, FACEID_AUTH
     * gives 人脸, and any other value leaves no prefix, so the text starts at 验证. For example,
     * (1022, FINGERPRINT_AUTH) yields 指纹验证已达限额，系统已锁定，请稍后重试, while (1018, FINGERPRINT_AUTH) yields
     * an empty string.
     */
    public static String getBiometricMsg(int errorCode, int type) {
        String str = "";
        if (errorCode == ERR_FINGERPRINT_LOCKED
                || errorCode == ERR_RETRY_LIMIT
                || errorCode == ERR_FINGERPRINT_FROZEN
                || errorCode == ERR_BIOMETRIC_FROZEN) {
            if (type == BiometricConstants.BioType.FINGERPRINT_AUTH) {
                str = "指纹";
            } else if (type == BiometricConstants.BioType.FACEID_AUTH) {
                str = "人脸";
            }
            // Appended after the optional prefix, so every lock code gets this suffix whatever the
            // type.
            str += "验证已达限额，系统已锁定，请稍后重试";
        }
        // Logs on every call, including when the result is empty, so the log records which code
        // was checked.
        LOGGER.d(TAG, "getBiometricMsg: code " + errorCode + " msg :" + str);
        return str;
    }

    /**
     * Accepts the same four codes that getBiometricMsg tests, plus the server-side lock code from
     * ErrorCode. getBiometricMsg does not name that server code, so its text for it is empty
     * unless the value equals one of the four.
     */
    public static boolean isLockedCode(int errorCode) {
        return errorCode == ERR_FINGERPRINT_LOCKED
                || errorCode == ERR_RETRY_LIMIT
                || errorCode == ErrorCode.EC_BIOMETRIC_SERVER_LOCK
                || errorCode == ERR_BIOMETRIC_FROZEN
                || errorCode == ERR_FINGERPRINT_FROZEN;
    }

    /**
     * Maps any int to one fixed Chinese message through this switch alone. An unlisted code such
     * as 9 gets 未知异常.
     */
    public static String getErrorMsg(int code) {
        String msg = "";
        switch (code) {
            case ERR_UNKNOWN:
                msg = "未知异常";
                break;
            case ERR_AUTH_FAILED:
                msg = "认证过程出现异常";
                break;
            // The default sits among the cases, but Java takes it only when no case matches, so
            // its position changes nothing.
            default:
                msg = "未知异常";
                break;
            case ERR_SUCCESS:
                msg = "认证成功";
                break;
            case ERR_PARAM_INVALID:
                msg = "参数异常";
                break;
            case ERR_SOTER_UNSUPPORTED:
                msg = "该设备不支持soter";
                break;
            case ERR_ASK_MISSING:
                msg = "ASK应用秘钥不存在";
                break;
            case ERR_APP_KEY_GENERATE:
                msg = "应用秘钥生成失败";
                break;
            case ERR_ASK_REMOVE:
                msg = "ASK移除失败";
                break;
            case ERR_AUTHKEY_GENERATE:
                msg = "Authkey生成失败";
                break;
            case ERR_AUTHKEY_REMOVE:
                msg = "Authkey移除失败";
                break;
            case ERR_NET:
                msg = "网络请求失败";
                break;
            case ERR_CHALLENGE:
                msg = "挑战因子状态异常";
                break;
            case IMPL_NULL:
                msg = "未注入指纹组件实现";
                break;
            case ERR_INIT_FAILED:
                msg = "初始化失败";
                break;
            // The one case whose message is an empty string, the same value msg started with.
            case ERR_EMPTY:
                msg = "";
                break;
            case ERR_FETCH_SOTER_STATUS:
                msg = "拉取服务端soter可用状态失败";
                break;
            case ERR_UPLOAD_ASK:
                msg = "上传ASK失败";
                break;
            case ERR_UPLOAD_AUTHKEY:
                msg = "上传Authkey失败";
                break;
            case ERR_AUTHKEY_EXPIRED:
                msg = "Authkey过期";
                break;
            case ERR_AUTHKEY_NOT_FOUND:
                msg = "Authkey未找到";
                break;
            case ERR_INIT_SIGN:
                msg = "初始化签名失败";
                break;
            case ERR_NET_STRUCT_UNINIT:
                msg = "网络结构体未初始化";
                break;
            case ERR_SCENE_NOT_ADDED:
                msg = "业务场景数据未添加";
                break;
            case ERR_NET_REQUEST_UNIMPL:
                msg = "未实现网络请求体";
                break;
            case ERR_CONTEXT_MISSING:
                msg = "context实例不存在";
                break;
            case ERR_NO_FINGERPRINT_DATA:
                msg = "未录入指纹数据";
                break;
            case ERR_NO_BIOMETRIC_INFO:
                msg = "未录入生物特征信息";
                break;
            case ERR_GET_CHALLENGE:
                msg = "获取挑战因子失败";
                break;
            case ERR_REQUEST_AUTH_SERVICE:
                msg = "请求指纹认证服务失败";
                break;
            case ERR_FINGERPRINT_AUTH:
                msg = "指纹认证失败";
                break;
            case ERR_BIOMETRIC_VERIFY:
                msg = "生物特征校验失败";
                break;
            case ERR_SIGN:
                msg = "签名失败";
                break;
            case ERR_UPLOAD_SIGN:
                msg = "上传签名失败";
                break;
            case ERR_USER_CANCEL:
                msg = "用户取消";
                break;
            // 1021 and 10308 share the fingerprint freeze text, while 10309 and 1022 below share
            // the biometric freeze text. These are the four lock codes that getBiometricMsg
            // checks.
            case ERR_FINGERPRINT_LOCKED:
                msg = "指纹认证服务冻结，请稍候再试";
                break;
            case ERR_FINGERPRINT_FROZEN:
                msg = "指纹认证服务冻结，请稍候再试";
                break;
            case ERR_BIOMETRIC_FROZEN:
                msg = "生物特征校验服务被冻结，请稍候再试";
                break;
            case ERR_RETRY_LIMIT:
                msg = "生物特征校验服务被冻结，请稍候再试";
                break;
            case ERR_ADD_TASK:
                msg = "添加任务失败";
                break;
            case ERR_SCENE_VALUE_MISSING:
                msg = "业务场景值未传入";
                break;
            case ERR_SALT_TOO_LONG:
                msg = "账户盐值过长";
                break;
            case ERR_CUSTOM_ASK_NAME:
                msg = "自定义ASK名称过程";
                break;
            case ERR_SIGN_UNAVAILABLE:
                msg = "签名不可用";
                break;
            case ERR_SOTER_INITIALIZED:
                msg = "soter已初始化";
                break;

        }
        // Never null, since every path, including default, assigns a string literal.
        return msg;
    }
}
