/*
 * Holds the integer result codes used to report request outcomes, plus two string error keys, and
 * turns some of those codes into Chinese user messages. The codes fall into numeric ranges. The
 * 4000xx codes cover login and SMS verification, the 1000xx codes cover client-side states, 500000
 * is network, 600001 is JSON parsing and the 8000xx codes are server failures. getError gives a
 * readable message only for the codes it lists in its switch.
 */
package com.dortefen.client.framework.protoconfig.constant;

/**
 * 数据返回码
 */
public class ResultCode {

    public static final int SMS_CODE_INVALIDATION = 400004;  //短信验证码错误
    public static final int NEED_SMS_CODE_VALIDATION = 400003;    //请输入短信验证码
    public static final int LOGIN_CODE_PHONE = 400006;
    public static final int LOGIN_CODE_DANGER = 400005;  //该账号异常，请使用新手机号码注册
    public static final int LOGIN_IMAGE_CODE = 400007;
    public static final int VERIFY_CODE = 400008; // 验证登录


    public static int JSON_CONVERT_ERROR = -4000;

    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1101;

    /**
     * 成功
     */
    public static final int SUCCESS = 0;

    /**
     * 超时
     */
    public static final int TIMEOUT = 9;

    /**
     * 尝试捕获异常错误，有异常堆栈信息或者其他错误信息
     */
    public static final int FAIL_TRY_CATCH = 100;

    /**
     * 客户端处理出错
     */
    public static final int FAIL_CLIENT = 100000;

    /**
     * 客户端离线
     */
    public static final int FAIL_OFFLINE = 100001;

    /**
     * 重新连接
     */
    public static final int FAIL_RECONNECT = 100002;

    /**
     * 需要登陆
     */
    public static final int FAIL_LOGIN = 100003;

    /**
     * 已经是已登陆状态
     */
    public static final int USER_LOGIN = 100004;


    /**
     * 网络出错
     */
    public static final int FAIL_NETWORK = 500000;

    /**
     * json解析错误
     */
    public static final int ERROR_JSON_PARSE = 600001;

    /**
     * 服务器返回错误
     */
    public static final int FAIL_SERVER = 800000;

    /**
     * 网络退回，返回错误数据
     */
    public static final int FAIL_SERVER_DATA = 800001;

    /**
     * 其他接口出错
     */
    public static final int FAIL_OTHER_SERVER = 800002;

    /**
     * 其他接口返回错误数据
     */
    public static final int FAIL_OTHER_SERVER_DATA = 800003;

    /**
     * 短信验证码错误
     */
    public static final String ERROR_SMSCODE_WRONG = "ERROR_SMSCODE_WRONG";

    /**
     * 需要短信验证码验证
     */
    public static final String ERROR_NEED_SMS_CODE_VALIDATION = "ERROR_NEED_SMS_CODE_VALIDATION";


    /**
     * Starts from a generic message that embeds the number, then replaces it when the switch has a
     * case for the code. For example, getError(400004) and getError(100003) have no case, so they
     * return "错误代码:400004" and "错误代码:100003". getError(9) returns the timeout text. Switch case
     * labels must be compile-time constants, so any code added here has to be declared static
     * final.
     */
    public static String getError(int code) {
        String msg = "错误代码:" + code;

        switch (code) {

            case ResultCode.FAIL_NETWORK:
                msg = "网络连接错误";
                break;
            case ResultCode.FAIL_SERVER:
                msg = "服务器处理失败";
                break;
            case ResultCode.FAIL_CLIENT:
                msg = "客户端处理失败";
                break;

            case ResultCode.FAIL_OFFLINE:
                msg = "客户端掉线";
                break;
            case ResultCode.FAIL_SERVER_DATA:
                msg = "网络不给力哦～";
                break;
            case ResultCode.FAIL_OTHER_SERVER_DATA:
            // Both other-server codes fall through to the same message, so callers cannot tell
            // 800002 and 800003 apart from the returned text.
            case ResultCode.FAIL_OTHER_SERVER:
                msg = "网络有问题，请稍后重试";
                break;
            case ResultCode.TIMEOUT:
                msg = "请求超时";
                break;
            case ResultCode.ERROR_JSON_PARSE:
                msg = "json 解析失败";
                break;
            case ResultCode.FAIL_TRY_CATCH:
                msg = "未知错误";
                break;

        }
        return msg;
    }

    /**
     * Returns fixed text that does not depend on any code. It is not the text getError gives for
     * FAIL_SERVER_DATA.
     */
    public static String getServerDataError() {
        return "服务端数据异常";
    }
}
