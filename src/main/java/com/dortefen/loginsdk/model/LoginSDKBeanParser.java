/*
 * Builds the LoginSDKBean handed to SDK callers, either from a parsed passport response or from a
 * bare message for failure and cancellation. The PassportCommonBean overload sends
 * LoginBasicInfoBean instances to the overload that copies the full user profile. Any other
 * response gets its common fields plus fixed placeholders in place of profile data: "" for text,
 * -1 for numbers and false for flags. Every factory stores the Request in mRequest and derives
 * requestType from its getOperate(), falling back to 1 when the request is null.
 */
package com.dortefen.loginsdk.model;

import com.dortefen.loginsdk.external.Request;

/**
 * 对外的Bean工厂
 */

public class LoginSDKBeanParser {

    /**
     * Copies every profile field and the common response fields one by one from the parsed bean. A
     * null info yields null rather than an empty bean, so callers must check the result. Unlike
     * the PassportCommonBean branch, this path does not copy serverData, tickets or regToken. It
     * is the only factory in this class that calls setHasUserInfo(true).
     */
    public static LoginSDKBean getLoginSDKBean(LoginBasicInfoBean info, Request request) {
        if (info == null) {
            return null;
        }
        // Fields are assigned one at a time, so a field added to LoginSDKBean keeps its default
        // unless it is also copied here and in the other factories.
        LoginSDKBean loginBean = new LoginSDKBean();
        // 用户基本信息，仅当登录成功时返回
        loginBean.aboutTime = info.getAboutTime();
        loginBean.address = info.getAddress();
        loginBean.birthday = info.getBirthday();
        loginBean.credit = info.getCredit();
        loginBean.email = info.getEmail();
        loginBean.extend = info.getExtend();
        loginBean.face = info.getFace();
        loginBean.homeTownID = info.getHomeTownID();
        loginBean.lastUpdateTime = info.getLastUpdateTime();
        loginBean.liveLocation = info.getLiveLocation();
        loginBean.livePlace = info.getLivePlace();
        loginBean.locked = info.isLocked();
        loginBean.loginCity = info.getLoginCity();
        loginBean.loginIP = info.getLoginIP();
        loginBean.loginSource = info.getLoginSource();
        loginBean.msn = info.getMsn();
        loginBean.name = info.getName();
        loginBean.nickname = info.getNickname();
        loginBean.phone = info.getPhone();
        loginBean.postZip = info.getPostZip();
        loginBean.qq = info.getQq();
        loginBean.qqverified = info.getQqverified();
        loginBean.realName = info.getRealName();
        loginBean.registCityID = info.getRegistCityID();
        loginBean.registIP = info.getRegistIP();
        loginBean.registSource = info.getRegistSource();
        loginBean.sex = info.getSex();
        loginBean.verifyBussiness = info.isVerifyBussiness();
        loginBean.verifyEmail = info.isVerifyEmail();
        loginBean.verifyFace = info.isVerifyFace();
        loginBean.verifiedmobile = info.getVerifiedmobile();
        loginBean.verifyRealName = info.isVerifyRealName();
        loginBean.weixinverified = info.getWeixinverified();
        loginBean.weiboverified = info.isWeiboverified();
        loginBean.workLocationID = info.getWorkLocationID();
        loginBean.workPlace = info.getWorkPlace();

        // 用户基本信息，仅当登录成功时返回
        loginBean.isVip = info.isVip();
        loginBean.isQianGui = info.isQianGui();

        loginBean.hasMoney = info.getHasMoney();

        // 以下为通用字段，登录成功，登录失败，被风控时，都会返回此字段
        loginBean.data = info.getData();
        // warnkey is filled from getWarnkey(), separately from token.
        loginBean.warnkey = info.getWarnkey();
        loginBean.vcodekey = info.getVcodekey();
        loginBean.userId = info.getUserId();
        loginBean.code = info.getCode();
        loginBean.msg = info.getMsg();
        // errorMsg gets the same getMsg() value as msg, so on this path both fields carry the
        // server's message.
        loginBean.errorMsg = info.getMsg();
        loginBean.token = info.getToken();
        loginBean.mobile = info.getMobile();
        loginBean.ppu = info.getPpu();
        // With no Request, requestType falls back to 1; otherwise it mirrors the request's operate
        // value.
        loginBean.requestType = request != null ? request.getOperate() : 1;
        loginBean.mRequest = request;
        loginBean.isreg = info.getIsreg();
        // The other factories in this class never call this setter; only a bean built from a
        // LoginBasicInfoBean is flagged as holding user info.
        loginBean.setHasUserInfo(true);
        loginBean.mLoginStatusExtra = info.mLoginStatusExtra;
        return loginBean;
    }

    /**
     * Entry point for any decoded passport response. A LoginBasicInfoBean is detected at runtime
     * and sent to the fuller overload, so passing one through a PassportCommonBean reference still
     * copies its profile. A null info returns null.
     */
    public static LoginSDKBean getLoginSDKBean(PassportCommonBean info, Request request) {
        if (info == null) {
            return null;
        } else if (info instanceof LoginBasicInfoBean) {
            return getLoginSDKBean((LoginBasicInfoBean) info, request);
        } else {
            // Generic path: only fields that PassportCommonBean itself decodes are copied,
            // including serverData, tickets and regToken, which the profile path leaves out.
            LoginSDKBean loginBean = new LoginSDKBean();
            loginBean.data = info.getData();
            loginBean.serverData = info.getServerData();
            loginBean.warnkey = info.getWarnkey();
            loginBean.vcodekey = info.getVcodekey();
            loginBean.userId = info.getUserId();
            loginBean.code = info.getCode();
            loginBean.msg = info.getMsg();
            loginBean.errorMsg = info.getMsg();
            loginBean.token = info.getToken();
            loginBean.mobile = info.getMobile();
            loginBean.ppu = info.getPpu();
            loginBean.tickets = info.getTickets();
            loginBean.regToken = info.getRegToken();

            // Profile fields get placeholders instead of staying unset, so on this path the empty
            // strings, -1 IDs and counts, and false flags stand for "no profile data".
            loginBean.aboutTime = "";
            loginBean.address = "";
            loginBean.birthday = "";
            loginBean.credit = -1;
            loginBean.email = "";
            loginBean.extend = "";
            loginBean.face = "";
            loginBean.homeTownID = -1;
            loginBean.lastUpdateTime = "";
            loginBean.liveLocation = -1;
            loginBean.livePlace = "";
            loginBean.locked = false;
            loginBean.loginCity = -1;
            loginBean.loginIP = "";
            loginBean.loginSource = "";
            loginBean.msn = "";
            loginBean.name = "";
            loginBean.nickname = "";
            loginBean.phone = "";
            loginBean.postZip = "";
            loginBean.qq = "";
            loginBean.qqverified = false;
            loginBean.realName = "";
            loginBean.registCityID = -1;
            loginBean.registIP = "";
            loginBean.registSource = "";
            loginBean.sex = -1;
            loginBean.verifyBussiness = false;
            loginBean.verifyEmail = false;
            loginBean.verifyFace = false;
            loginBean.verifiedmobile = false;
            loginBean.verifyRealName = false;
            loginBean.weixinverified = false;
            loginBean.workLocationID = -1;
            loginBean.workPlace = "";
            loginBean.isVip = false;
            loginBean.isQianGui = false;
            loginBean.hasMoney = false;

            loginBean.requestType = request != null ? request.getOperate() : 1;
            loginBean.mRequest = request;
            // isreg and the login-status extras are copied on both paths that start from a parsed
            // response, so these hints survive even when there is no profile data.
            loginBean.isreg = info.getIsreg();
            loginBean.mLoginStatusExtra = info.mLoginStatusExtra;

            return loginBean;
        }
    }

    /**
     * Builds a failure result from a bare message when there is no parsed response to convert. The
     * message goes into msg and code is -999. Every other text field is emptied, numbers become -1
     * and flags become false.
     */
    public static LoginSDKBean getLoginSDKBeanAsLoginFailed(String errorMsg, Request request) {
        LoginSDKBean loginBean = new LoginSDKBean();
        loginBean.msg = errorMsg;
        loginBean.data = "";
        loginBean.warnkey = "";
        loginBean.vcodekey = "";
        loginBean.userId = "";
        loginBean.code = -999;// 表示登录失败

        loginBean.errorMsg = "";
        loginBean.token = "";
        loginBean.mobile = "";
        loginBean.ppu = "";
        loginBean.aboutTime = "";
        loginBean.address = "";
        loginBean.birthday = "";
        loginBean.credit = -1;
        loginBean.email = "";
        loginBean.extend = "";
        loginBean.face = "";
        loginBean.homeTownID = -1;
        loginBean.lastUpdateTime = "";
        loginBean.liveLocation = -1;
        loginBean.livePlace = "";
        loginBean.locked = false;
        loginBean.loginCity = -1;
        loginBean.loginIP = "";
        loginBean.loginSource = "";
        loginBean.msn = "";
        loginBean.name = "";
        loginBean.nickname = "";
        loginBean.phone = "";
        loginBean.postZip = "";
        loginBean.qq = "";
        loginBean.qqverified = false;
        loginBean.realName = "";
        loginBean.registCityID = -1;
        loginBean.registIP = "";
        loginBean.registSource = "";
        loginBean.sex = -1;
        loginBean.verifyBussiness = false;
        loginBean.verifyEmail = false;
        loginBean.verifyFace = false;
        loginBean.verifiedmobile = false;
        loginBean.verifyRealName = false;
        loginBean.weixinverified = false;
        loginBean.workLocationID = -1;
        loginBean.workPlace = "";
        loginBean.isVip = false;
        loginBean.isQianGui = false;
        loginBean.hasMoney = false;

        loginBean.requestType = request != null ? request.getOperate() : 1;
        loginBean.mRequest = request;
        return loginBean;
    }

    /**
     * Builds a cancellation result holding only code 101, the description as msg, and the request.
     * Unlike the failure factory it sets no placeholders, so every other field keeps whatever a
     * new LoginSDKBean starts with.
     */
    public static LoginSDKBean getLoginSDKBeanAsLoginCancelled(String desc, Request request) {
        LoginSDKBean loginBean = new LoginSDKBean();
        loginBean.code = 101;
        loginBean.msg = desc;
        loginBean.requestType = request != null ? request.getOperate() : 1;
        loginBean.mRequest = request;
        return loginBean;
    }
}
