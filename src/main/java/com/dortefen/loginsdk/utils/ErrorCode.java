/*
 * Declares the login SDK's integer result codes and turns them into short Chinese display text. A
 * caller can build an ErrorCode instance, whose constructor fills the public description from its
 * own switch. A caller can also call the static getErrorMsg, which uses a separate and wider
 * switch, so one code can get different text on the two paths. parseInt turns a code received as
 * text into an int with a fixed fallback, and isTicketAvailable reports whether a code leaves the
 * ticket valid. Beyond each instance's two fields there is no mutable state, so no call order is
 * needed.
 */
package com.dortefen.loginsdk.utils;

/**
 * 登录SDK错误码表
 */
public class ErrorCode {
    /*************************
     * 提交错误码 *
     ************************/
    // 系统错误
    public static final int EC_OK = 0; // 成功

    /**
     * Every constant used as a case label in the switches below must keep a value distinct from
     * the other labels in that switch, since Java rejects duplicate case values at compile time;
     * for example a new code given the value 5 would collide with EC_USER_NOT_EXIST.
     */
    public static final int EC_THIRD_BIND_FAIL = 1548; //当前第三方登录可能需要帮顶

    public static final int EC_INPUT_VERIFY_CODE_FAIL = 786;   ////人机交互验证错误，需要重新输入

    public static final int EC_SHOW_VERIFY_CODE = 785;   //人机交互验证错误，需要显示验证码

    /**
     * The 2561 to 2569 block has no label in either message switch and is not in the
     * isTicketAvailable list, so these codes read as the unknown text on both paths and report the
     * ticket as available.
     */
    public static final int EC_BIOMETRIC_TICKET_INVALID = 2561;//票据续签失败

    public static final int EC_BIOMETRIC_SERVER_LOCK = 2569;//用户帐号被锁定，请稍候重试

    public static final int EC_BIOMETRIC_TICKET_EXPIRED = 2562;//票据已过期，请重新登录

    public static final int EC_BIOMETRIC_TICKET_DEVICE_MISMATCH = 2563;//设备不匹配，请重新登录





    /**
     * 1537 to 1539, 1548, 785, 786 and 18 also have no label in either switch, so both message
     * paths return the generic unknown text for them.
     */
    public static final int EC_THIRD_BIND_REGISTER = 1538;  //第三方注册

    public static final int EC_RESSURE_PWD_CODE = 1537; //重置密码

    public static final int EC_CHANGE_BIND_CODE = 1539; //换绑

    public static final int EC_PHONE_HAS_BINDED = 545; //需要换绑的手机号

    public static final int EC_USER_NOT_EXIST = 5; //当前账号不存在，App Server接口中提示

    public static final int EC_TEL_VERIFY_LOGIN = 3; //需要回填手机号

    public static final int EC_PHONE_BIND_CODE = 18; //手机号需要绑定



    /**
     * EC_UNKNOWN has no case in either switch; it reaches the unknown text through the default
     * branch, the same as any value with no label.
     */
    public static final int EC_UNKNOWN = -1; // 未知错误

    public static final int EC_CLIENT_INPUT_OVERSIZE = -2; // 输入字节超限

    public static final int EC_CLIENT_EMPTY_NAME_PASS = -3;
    /**
     * 用户名或密码为空时, 不允许提交服务器
     */

    public static final int EC_CLIENT_PARAMS = -4;

    public static final int EC_CLIENT_PICTURE_OVERSIZE = -5; // 上传图片超限

    /**
     * The run from -101 down to -150 steps by one except that -149 is skipped. The constructor's
     * switch labels only -101 of this run, while getErrorMsg labels each defined code in it, so a
     * new code in this run needs its text added to getErrorMsg to show anything but the unknown
     * message.
     */
    public static final int EC_LOCAL_TICKET_EXCEPTION = -101 ;

    public static final int EC_LOCAL_PROXY_REGISTER = 290 ; //代理公安实名注册

    public static final int EC_LOCAL_ZCM_PROXY_REGISTER = 291; //代理公安实名注册

    public static final int EC_LOCAL_LOGIN_EXCEPTION = -102 ;

    public static final int EC_LOCAL_MOVE_LOGIN_FAIL = -103 ; //跳转成功一键登录失败

    public static final int EC_LOCAL_PARMAS_ERROR = -104 ; //参数错误

    public static final int EC_LOCAL_GATEWAY_LOGIN_CANCEL = -105 ; //免密一键登录取消操作

    public static final int EC_LOCAL_GATEWAY_LOGIN_SUCCESS = -106 ; //免密一键登录成功

    public static final int EC_LOCAL_SMS_CODE_FAILED = -107; //发送短信失败

    public static final int EC_LOCAL_ACCOUNT_LOGIN_FAILED = -108 ; //帐号密码登录失败

    public static final int EC_LOCAL_ACCOUNT_LOGIN_SUCCESS = -109 ; //帐号密码登录成功

    public static final int EC_LOCAL_DYNAMIC_LOGIN_FAILED = -110 ;//找短信验证或者手机短信模式登录失败

    public static final int EC_LOCAL_DYNAMIC_LOGIN_SUCCESS = -111 ; //找短信验证或者手机短信模式登录成功

    public static final int EC_LOCAL_GATEWAY_LOGIN_FAILED = -112 ; //免密一键登录失败

    public static final int EC_LOCAL_FINGER_LOGIN_FAILED = -113 ; //指纹登录失败

    public static final int EC_LOCAL_FINGER_LOGIN_SUCCESS = -114 ; //指纹登录成功

    public static final int EC_LOCAL_FINGER_LOGIN_CANCEL = -115 ; //指纹登录取消

    public static final int EC_LOCAL_CANCEL_FINGER_VERIFY_FAILED = -116 ; //取消接口的指纹登录失败

    public static final int EC_LOCAL_CANCEL_FINGER_VERIFY_SUCCESS = -117 ; //取消接口的指纹登录成功

    public static final int EC_LOCAL_CANCEL_FINGER_VERIFY_CANCEL = -118 ; //取消接口的指纹登录取消

    public static final int EC_LOCAL_CANCEL_RETRIEVE_PWD_FAILED = -119 ; //取消接口的找回密码失败

    public static final int EC_LOCAL_CANCEL_RETRIEVE_PWD_SUCCESS = -120 ; //取消接口的找回密码成功

    public static final int EC_LOCAL_CANCEL_RETRIEVE_PWD_CANCEL = -121 ; //取消接口的找回密码取消

    public static final int EC_LOCAL_AJK_SWAP_TICKET_FAILED = -122 ; //安居客换ticket失败

    public static final int EC_LOCAL_AJK_SWAP_TICKET_SUCCESS = -123 ; //安居客换ticket成功

    public static final int EC_LOCAL_GATEWAY_FETCH_INFO_FAILED = -124 ; //一键登录取号失败

    public static final int EC_LOCAL_ACCOUNT_LOGIN_CANCEL = -125 ; //我的帐号密码登录，取消操作

    public static final int EC_LOCAL_DYNAMIC_LOGIN_CANCEL = -126 ; //我的手机短信动态密码登录，取消操作

    public static final int EC_LOCAL_UNLOCK_FINISHED = -127 ; //我的帐户解锁，处理完成，可以进行找回密码操作

    public static final int EC_LOCAL_THIRD_BIND_REGISTER_FAILED = -128 ; //我的三方登录，注册、绑定，失败

    public static final int EC_LOCAL_THIRD_BIND_REGISTER_CANCEL = -129 ; //我的三方登录，注册、绑定，取消

    public static final int EC_LOCAL_THIRD_BIND_REGISTER_FINISHED = -130 ; //我的三方登录，注册、绑定，成功

    public static final int EC_LOCAL_GATEWAY_VERIFY_FINISHED = -131 ; // 我的一键登录，实名验证 成功

    public static final int EC_LOCAL_GATEWAY_VERIFY_FAILED = -132 ; // 我的一键登录，实名验证 失败

    public static final int EC_LOCAL_FACE_CHALLENGE_VERIFY_FINISHED = -133 ; // 我的一键登录， challenge接口人脸实名验证 成功

    public static final int EC_LOCAL_FACE_CHALLENGE_VERIFY_FAILED = -134 ; // 我的一键登录， challenge接口人脸实名验证 失败

    public static final int EC_LOCAL_AUTH_FAILED = -135 ; // 授权失败

    public static final int EC_LOCAL_AUTH_SUCCESS = -136 ; // 授权成功

    public static final int EC_LOCAL_AUTH_CANCEL = -137 ; // 授权取消

    public static final int EC_LOCAL_SYSTEM_NOT_SUPPORT = -138 ; // 系统不支持

    public static final int EC_LOCAL_CHANGE_BIND_FAILED = -139 ; // 换绑失败

    public static final int EC_LOCAL_REGISTER_FAILED = -140 ; // 注册取消

    public static final int EC_LOCAL_REGISTER_SUCCESS = -141 ; // 注册成功

    public static final int EC_LOCAL_CHANGE_BIND_CANCEL = -142 ; //取消换绑

    public static final int EC_LOCAL_OFF_ACCOUNT_FAILED = -143 ; // 注销账号失败

    public static final int EC_LOCAL_THIRD_UNBIND_FAILED = -144 ; // qq微信解绑失败

    public static final int EC_LOCAL_NET_REQUEST_FAILED = -145 ; // 网络请求失败

    public static final int EC_LOCAL_SET_PWD_FAILED = -146; //设置密码失败

    public static final int EC_LOCAL_GUIDE_PAGE_FAILED = -147; //引导页操作失败

    public static final int EC_LOCAL_NO_LOGIN_STATE = -148 ; //当前未登录状态

    public static final int EC_LOCAL_SMS_MAIL_CODE_FAILED = -150; //找回邮件或短信验证码失败

    /**
     * Of these three network codes, only -777 and -999 have text in getErrorMsg; -888 reads as the
     * unknown message on both paths.
     */
    public static final int EC_LOCAL_NET_ERROR = -888 ; //网络异常

    public static final int EC_LOCAL_HTTP_ERROR = -777 ; //网络传输异常

    public static final int EC_LOCAL_NET_UNAVAILABLE = -999 ; //网络不通异常

    /*************************
     * 验证错误码 *
     ************************/

    public static final int EC_SERVER_PROGRAMS = 100001 ; //程序代码异常

    /**
     * Codes 1 through 9, with EC_TEL_VERIFY_LOGIN (3) and EC_USER_NOT_EXIST (5) declared above,
     * form exactly the set that isTicketAvailable answers false for.
     */
    public static final int EC_ACCOUNT_LOCKED = 1 ; //帐号被锁定

    public static final int EC_ACCOUNT_SAFE_GUARD = 2 ; //安全验证

    public static final int EC_FORBIDDEN_LOGIN = 4 ; //当前账号不允许登录

    public static final int EC_SERVER_NODATA = 200001 ; //没有该数据

    public static final int EC_SERVER_SAMEVERSION = 200002 ; //版本号相同不需要更新

    /**
     * The pair marks the two ends of a range of codes; nothing in this class tests a code against
     * it, and a value inside it such as 2049 falls to the default text in both switches.
     */
    public static final int EC_JUMP_WEB_START =2049 ; //跳转h5开始

    public static final int EC_JUMP_WEB_END =2304 ; //跳转h5结束

    public static final int EC_PHONE_MATCH_NO = 2308; // "无可匹配手机号"

    public static final int EC_PHONE_MATCH_NONE = 2309; //"手机号已被绑定,请换绑"

    public static final int EC_PHONE_MATCH_SERVER = 2310; //"系统异常,请稍候重试"

    public static final int EC_PHONE_MATCH_DEVICE = 2311; //"设备ID查询不一致"

    public static final int EC_ACCOUNT_CHANGED = 6; // 当前账号登录失效！

    public static final int EC_ACCOUNT_PPU_ILLEGAL = 7; // 当前账号登录已失效！

    public static final int EC_ACCOUNT_PPU_OVERDUE = 8; // 当前账号登录过期！

    public static final int EC_ACCOUNT_UNLOGIN = 9; // 当前账号未登录！

    /**
     * Unlike codes 6 to 9, 818 is not in the isTicketAvailable list, so it reports the ticket as
     * still available, and it has no text in either switch.
     */
    public static final int EC_ACCOUNT_DISACCORD = 818; // 当前账号登录失效！


    //错误描述
    public int errCode = EC_OK;
    /**
     * Both fields are public and mutable. The no-argument constructor leaves errCode at EC_OK (0)
     * and description empty, and nothing here keeps the two in step if either is changed later.
     */
    public String description = "";

    public ErrorCode() {
    }

    /**
     * Package-private, so only classes in this package can build an instance from a bare code. The
     * description comes from this switch alone, not from getErrorMsg. For example, 5 gives the
     * user-not-exist text here but the unknown text from getErrorMsg, while -107 gives text from
     * getErrorMsg but the unknown text here.
     */
    ErrorCode(int errCode) {
        this.errCode = errCode;
        switch (this.errCode) {
            case ErrorCode.EC_CLIENT_EMPTY_NAME_PASS:
                this.description = "用户名和密码不能为空！";

                break;
            case ErrorCode.EC_CLIENT_PARAMS:
                this.description = "输入参数有误！";

                break;
            case ErrorCode.EC_CLIENT_INPUT_OVERSIZE:
                this.description = "发送内容过大！";

                break;
            case EC_USER_NOT_EXIST:
                this.description = "用户不存在！";

                break;
            case EC_FORBIDDEN_LOGIN:
                this.description = "当前账号不允许登录！";

                break;
            case EC_ACCOUNT_LOCKED:
                this.description = "当前账号被锁定，请稍候重试！";

                break;
            case EC_ACCOUNT_CHANGED:
                this.description = "当前账号登录失效！";

                break;
            case EC_ACCOUNT_PPU_ILLEGAL:
                this.description = "当前账号登录已失效！";

                break;
            case EC_ACCOUNT_PPU_OVERDUE:
                this.description = "当前账号登录过期！";

                break;
            case EC_ACCOUNT_UNLOGIN:
                this.description = "当前账号未登录！";

                break;
            case EC_ACCOUNT_SAFE_GUARD:
                this.description = "当前用户高危!";

                break;
            case EC_CLIENT_PICTURE_OVERSIZE:
                this.description = "上传图片过大！";

                break;
            case EC_LOCAL_TICKET_EXCEPTION:
                this.description = "票据异常";

                break;
            case EC_TEL_VERIFY_LOGIN:
                this.description = "回填手机号！";

                break;
            case EC_PHONE_HAS_BINDED:
                this.description = "手机号已绑定!";

                break;
            case EC_SERVER_PROGRAMS:
                this.description = "程序代码异常！";

                break;
            case EC_SERVER_NODATA:
                this.description = "没有该数据！";

                break;
            case EC_SERVER_SAMEVERSION:
                this.description = "有数据，因为版本号相同不需要更新！";

                break;
            // Any code without a label ends here, including EC_OK (0), so an instance built from 0
            // carries the unknown text rather than a success message.
            default:
                this.description = "未知错误！";
                break;
        }
    }

    /**
     * Stores the caller's text as given with no lookup, so description holds whatever is passed,
     * null or empty included.
     */
    ErrorCode(int errCode, String description) {
        this.errCode = errCode;
        this.description = description;
    }

    /**
     * Returns EC_SERVER_PROGRAMS (100001) whenever Integer.parseInt throws NumberFormatException.
     * It throws for null, an empty string, surrounding spaces, non-digit characters, or a value
     * outside the int range. For example, "-777" gives -777, "12a" gives 100001 and "3000000000"
     * gives 100001. The fallback is itself a defined code, so the result alone cannot separate
     * unreadable input from a real 100001.
     */
    public static int parseInt(String source) {
        // Preset to the fallback so the empty catch block needs no assignment; a successful parse
        // overwrites it.
        int errCode = ErrorCode.EC_SERVER_PROGRAMS;
        try {
            errCode = Integer.parseInt(source);
        } catch (NumberFormatException ignored) {

        }

        return errCode;
    }


    /**
     * Maps a code to display text through a switch independent of the constructor's. It labels
     * EC_OK and every defined code from -101 to -150, but not 1, 5, 6, 7, 8, 9 or -888, which all
     * return the unknown text. The result is never null, since every branch, the default included,
     * assigns a literal.
     */
    public static String getErrorMsg(int errcode) {
        String errorinfo = "";
        // Case order does not affect matching, because a switch selects by value; new codes can be
        // added anywhere as long as the value is not already a label here.
        switch (errcode) {
            case EC_CLIENT_EMPTY_NAME_PASS:
                errorinfo = "用户名和密码不能为空！";
                break;
            case EC_CLIENT_PARAMS:
                errorinfo = "输入参数有误！";
                break;
            case EC_CLIENT_INPUT_OVERSIZE:
                errorinfo = "发送内容过大！";
                break;
            case EC_PHONE_HAS_BINDED:
                errorinfo = "手机号已绑定!";
                break;
            case EC_FORBIDDEN_LOGIN:
                errorinfo = "当前账号不允许登录!";
                break;
            case EC_TEL_VERIFY_LOGIN:
                errorinfo = "回填手机号！";
                break;
            case EC_ACCOUNT_SAFE_GUARD:
                errorinfo = "当前用户高危!";
                break;
            case EC_CLIENT_PICTURE_OVERSIZE:
                errorinfo = "上传图片过大！";
                break;
            case EC_SERVER_PROGRAMS:
                errorinfo = "程序代码异常！";
                break;
            case EC_SERVER_NODATA:
                errorinfo = "没有该数据！";
                break;
            case EC_SERVER_SAMEVERSION:
                errorinfo = "有数据，因为版本号相同不需要更新！";
                break;
            case EC_LOCAL_SMS_CODE_FAILED:
                errorinfo = "发送短信失败";
                break;
            case EC_LOCAL_SMS_MAIL_CODE_FAILED:
                errorinfo = "发送验证码失败，请重试";
                break;
            case EC_LOCAL_HTTP_ERROR:
                errorinfo = "网络传输错误,请重试";
                break;
            case EC_LOCAL_SYSTEM_NOT_SUPPORT:
                errorinfo = "系统不支持";
                break;
            case EC_LOCAL_CHANGE_BIND_CANCEL:
                errorinfo = "取消换绑";
                break;
            case EC_LOCAL_ACCOUNT_LOGIN_FAILED:
                errorinfo = "帐密登录失败";
                break;
            case EC_LOCAL_ACCOUNT_LOGIN_SUCCESS:
                errorinfo = "帐密登录成功";
                break;
            case EC_LOCAL_FINGER_LOGIN_FAILED:
                errorinfo = "指纹登录失败";
                break;
            case EC_LOCAL_FINGER_LOGIN_SUCCESS:
                errorinfo = "指纹登录成功";
                break;
            case EC_LOCAL_FINGER_LOGIN_CANCEL:
                errorinfo = "指纹登录取消";
                break;
            case EC_LOCAL_AUTH_FAILED:
                errorinfo = "授权失败";
                break;
            case EC_LOCAL_AUTH_SUCCESS:
                errorinfo = "授权成功";
                break;
            case EC_LOCAL_AUTH_CANCEL:
                errorinfo = "取消授权";
                break;
            case EC_LOCAL_NO_LOGIN_STATE:
                errorinfo = "当前未登录";
                break;
            case EC_LOCAL_SET_PWD_FAILED:
                errorinfo = "设置密码失败";
                break;
            case EC_LOCAL_GATEWAY_LOGIN_CANCEL:
                errorinfo = "取消免密登录";
                break;
            case EC_LOCAL_GATEWAY_LOGIN_FAILED:
                errorinfo = "免密登录失败";
                break;
            case EC_LOCAL_GATEWAY_LOGIN_SUCCESS:
                errorinfo = "免密登录成功";
                break;
            case EC_LOCAL_GUIDE_PAGE_FAILED:
                errorinfo = "引导页操作失败";
                break;
            case EC_LOCAL_CANCEL_FINGER_VERIFY_CANCEL:
                errorinfo = "取消指纹认证取消";
                break;
            case EC_LOCAL_CANCEL_FINGER_VERIFY_FAILED:
                errorinfo = "指纹认证失败";
                break;
            case EC_LOCAL_CANCEL_FINGER_VERIFY_SUCCESS:
                errorinfo = "取消指纹认证成功";
                break;
            case EC_LOCAL_AJK_SWAP_TICKET_FAILED:
                errorinfo = "安居客换票失败";
                break;
            case EC_LOCAL_AJK_SWAP_TICKET_SUCCESS:
                errorinfo = "安居客换票成功";
                break;
            case EC_LOCAL_GATEWAY_FETCH_INFO_FAILED:
                errorinfo = "登录失败，请再试一次";
                break;
            case EC_LOCAL_ACCOUNT_LOGIN_CANCEL:
                errorinfo = "取消登录";
                break;
            case EC_LOCAL_DYNAMIC_LOGIN_CANCEL:
                errorinfo = "取消手机登录";
                break;
            case EC_LOCAL_CANCEL_RETRIEVE_PWD_CANCEL:
                errorinfo = "取消重置密码";
                break;
            case EC_LOCAL_CHANGE_BIND_FAILED:
                errorinfo = "换绑失败";
                break;
            case EC_LOCAL_CANCEL_RETRIEVE_PWD_SUCCESS:
                errorinfo = "重置密码成功";
                break;
            case EC_LOCAL_CANCEL_RETRIEVE_PWD_FAILED:
                errorinfo = "重置密码失败";
                break;
            case EC_LOCAL_DYNAMIC_LOGIN_FAILED:
                errorinfo = "手机登录失败";
                break;
            case EC_LOCAL_DYNAMIC_LOGIN_SUCCESS:
                errorinfo = "手机登录成功";
                break;
            case EC_LOCAL_GATEWAY_VERIFY_FAILED:
                errorinfo = "网关认证失败";
                break;
            case EC_LOCAL_GATEWAY_VERIFY_FINISHED:
                errorinfo = "网关认证成功";
                break;
            case EC_LOCAL_FACE_CHALLENGE_VERIFY_FAILED:
                errorinfo = "人脸挑战认证失败";
                break;
            case EC_LOCAL_FACE_CHALLENGE_VERIFY_FINISHED:
                errorinfo = "人脸挑战认证成功";
                break;
            case EC_LOCAL_LOGIN_EXCEPTION:
                errorinfo = "登录失败";
                break;
            case EC_LOCAL_MOVE_LOGIN_FAIL:
                errorinfo = "迁移成功，登录失败";
                break;
            case EC_LOCAL_NET_REQUEST_FAILED:
                errorinfo = "网络请求失败，请重试";
                break;
            case EC_LOCAL_OFF_ACCOUNT_FAILED:
                errorinfo = "注销账号失败";
                break;
            case EC_LOCAL_PARMAS_ERROR:
                errorinfo = "参数错误";
                break;
            case EC_LOCAL_REGISTER_FAILED:
                errorinfo = "取消注册";
                break;
            case EC_LOCAL_REGISTER_SUCCESS:
                errorinfo = "注册成功";
                break;
            case EC_LOCAL_THIRD_BIND_REGISTER_FAILED:
                errorinfo = "绑定失败";
                break;
            case EC_LOCAL_THIRD_BIND_REGISTER_FINISHED:
                errorinfo = "绑定完成";
                break;
            case EC_LOCAL_THIRD_UNBIND_FAILED:
                errorinfo = "解绑失败";
                break;
            case EC_LOCAL_TICKET_EXCEPTION:
                errorinfo = "票据异常";
                break;
            case EC_LOCAL_THIRD_BIND_REGISTER_CANCEL:
                errorinfo = "取消绑定";
                break;
            case EC_LOCAL_UNLOCK_FINISHED:
                errorinfo = "解锁完成";
                break;
            case EC_LOCAL_NET_UNAVAILABLE:
                errorinfo = "网络不可用,请检查网络!";
                break;
            case EC_OK:
                errorinfo = "成功";
                break;
            default:
                errorinfo = "未知错误！";
                break;
        }
        return errorinfo;
    }

    /**
     * 判断票据是否有效
     *
     * @param errCode 错误码
     * @return true, 票据有效；否则，无效
     */
    public static boolean isTicketAvailable(int errCode) {
        // A transport error (-777) returns true before the list is checked, so on this path a
        // failed request alone does not mark the ticket invalid.
        if (errCode == ErrorCode.EC_LOCAL_HTTP_ERROR) {
            return true;
        } else if (errCode == ErrorCode.EC_ACCOUNT_LOCKED
                || errCode == ErrorCode.EC_ACCOUNT_SAFE_GUARD
                || errCode == ErrorCode.EC_TEL_VERIFY_LOGIN
                || errCode == ErrorCode.EC_FORBIDDEN_LOGIN
                || errCode == ErrorCode.EC_USER_NOT_EXIST
                || errCode == ErrorCode.EC_ACCOUNT_CHANGED
                || errCode == ErrorCode.EC_ACCOUNT_PPU_ILLEGAL
                || errCode == ErrorCode.EC_ACCOUNT_PPU_OVERDUE
                || errCode == ErrorCode.EC_ACCOUNT_UNLOGIN) {
            // Only these nine codes, 1 through 9, reach false. For example, 7 gives false, while
            // 818, 2562 and -1 all give true.
            return false;
        }
        // Every other value counts as a valid ticket, including EC_OK (0), negative client codes
        // and unlisted server codes.
        return true;
    }
}
