/*
 * Fixed list of result codes and Chinese messages that the challenge flow reports to the host.
 * Reading the code of any value other than SUCCESS also uploads an error log, so each getCode call
 * on a failure value sends one report.
 */
package com.dortefen.xxzl.sauron.challenge;

import com.dortefen.xxzl.sauron.model.LogReporter;
import com.dortefen.xxzl.sauron.proto.LogBodyProto;
import com.dortefen.xxzl.sauron.util.AppInfo;

import java.util.UUID;

public enum ResultChallenge {
    SUCCESS("0","调用成功"),
    NETWOEK_FAULT_SYSTEM_ERROR("1","系统异常"),
    NETWOEK_FAULT_MISS_ERROR("2","header缺少必要参数"),
    NETWOEK_ERROR("3","网络错误"),
    NETWOEK_SIGNATURE_FAILED("4","验签失败"),
    NETWOEK_DECODE_FAILED("5","解密失败"),
    NETWOEK_BACK_FAULT("6","网络返回错误"),
    NETWOEK_PARAMETER_FAULT("7","网络返回参数错误"),
    CODE_CANCEL_FAULT("8","验证码取消"),
    CODE_FAULT("9","验证码失败"),
    CODE_CHECKOUT_FAULT("10","验证码校验失败"),
    LOGIN_CHECKOUT_FAULT("11","登录校验失败"),
    BUSINESS_DATA_FAULT("12","业务传递数据有误")
    ;

    private String code;
    private String message;

    ResultChallenge(String code, String message) {
        this.message = message;
        this.code = code;
    }
    /**
     * Has a side effect: each call for a code other than "0" uploads a log, so calling it twice on
     * one failure sends two reports.
     */
    public String getCode() {
        if (! this.code.equals("0")) {
            logUploading();
        }
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void logUploading(){
        LogBodyProto.LogBody.SauronLog.Builder baseLogBody = LogBodyProto.LogBody.SauronLog.newBuilder(LogReporter.getInstance().getBaseLogBody());
        // Each report gets a new 32-hex-character session id, so separate reports share no id.
        baseLogBody.setSessionId(UUID.randomUUID().toString().replace("-", ""));
        // The API name is the label last passed to AppInfo.setChallengeType, which may belong to a
        // later challenge than the one that failed.
        baseLogBody.setApiName(AppInfo.getChallengeType());
        baseLogBody.setAppId(AppInfo.getAppKey());
        baseLogBody.setErrCode(this.code);
        baseLogBody.setErrMsg(this.message);
        LogReporter.getInstance().reportAsync(baseLogBody);
    }
}
