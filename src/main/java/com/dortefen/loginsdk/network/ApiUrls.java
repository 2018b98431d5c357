/*
 * Builds the address of each passport endpoint the SDK uses by combining
 * LoginSettings.passportHost and LoginSettings.brand with a fixed relative path. Six base getters
 * form the prefixes. One is the plain host-plus-brand base, and the other five are thd/, third/,
 * sec/, usr/ and auth/ variants that each put their segment between host and brand. Most endpoint
 * getters pick one base and hand it, with their path, to UrlUtils2.join, while the H5 page getters
 * also carry a source query parameter taken from LoginSettings.clientType. Nothing is cached, so a
 * change to the LoginSettings fields shows up in the next URL built.
 */
package com.dortefen.loginsdk.network;

import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.utils.UrlUtils2;

/**
 * 该类主要是维护该应用所有的 Api 接口地址
 */
public class ApiUrls {

    /**
     * Host and brand are concatenated with no separator, so any slash between them must come from
     * passportHost itself; with passportHost "h/" and brand "b" the result is "h/b".
     */
    public static final String getBaseUrl() {
        return LoginSettings.passportHost + LoginSettings.brand;
    }

    public static final String getThdUrl() {
        // Same as getBaseUrl with the thd/ segment inserted, so host "h/" and brand "b" give
        // "h/thd/b"; the next four base getters follow this pattern with their own segment.
        return LoginSettings.passportHost + "thd/" + LoginSettings.brand;
    }

    public static final String getThirdUrl() {
        // Only getBindChangeUrl builds on this third/ prefix; the other bind operations use the
        // thd/ prefix.
        return LoginSettings.passportHost + "third/" + LoginSettings.brand;
    }

    public static final String getSecUrl() {
        // The sec/ prefix backs most of the verification, fingerprint, challenge and H5 page
        // endpoints below.
        return LoginSettings.passportHost + "sec/" + LoginSettings.brand;
    }

    public static final String getUsrUrl() {
        // Used in this class only by getUsrSaveUserInfoUrl.
        return LoginSettings.passportHost + "usr/" + LoginSettings.brand;
    }

    public static final String getAuthUrl() {
        // The auth/ prefix serves mobile auth, doauth, config, init, authcode and gatewayauth.
        return LoginSettings.passportHost + "auth/" + LoginSettings.brand;
    }


    /**
     * 获取自定义web页
     */
    public static final String getBootpageUrl() {
        // Returns a template with three %s placeholders, not a finished URL: the first fills the
        // segment before the brand, the second follows bootpage/, and the third becomes the
        // entranceid value, so three values must be supplied in that order; source is already
        // filled from clientType. It does not go through UrlUtils2.join.
        return LoginSettings.passportHost + "%s/" + LoginSettings.brand + "/bootpage/%s?entranceid=%s&source=" + LoginSettings.clientType;
    }

    /**
     * 退出登录
     */
    public static final String getLogoutUrl() {
        // Relative paths are passed without a leading slash, and joining them onto the base is
        // left to UrlUtils2.join.
        return UrlUtils2.join(getBaseUrl(), "logout");
    }

    /**
     * 获取验证码
     */
    public static final String getMobileCodeUrl() {
        return UrlUtils2.join(getBaseUrl(), "mobile/getcode");
    }

    public static final String getSecMobileCodeUrl() {
        // Same relative path as getMobileCodeUrl, but under the sec/ prefix, so the two differ
        // only in their base.
        return UrlUtils2.join(getSecUrl(), "mobile/getcode");
    }


    public static final String getChallengeBindUrl() {
        return UrlUtils2.join(getSecUrl(), "challengebind/app/bind");
    }

    /**
     * 获取个人信息
     */
    public static final String getUserInfoUrl() {
        return UrlUtils2.join(getBaseUrl(), "user/info");
    }

    /**
     * 人脸验证检查
     */
    public static final String getFaceCheckUrl() {
        return UrlUtils2.join(getSecUrl(), "face/checkface");
    }

    /**
     * 登录提醒删除
     */
    public static final String getWarnRemoveUrl() {
        return UrlUtils2.join(getSecUrl(), "warn/app/remove");
    }

    /**
     * 特征码提醒删除
     */
    public static final String getFeatureRemoveUrl() {
        return UrlUtils2.join(getSecUrl(), "feature/app/remove");
    }

    /**
     * 用户登录
     */
    public static final String getDoLoginUrl() {
        return UrlUtils2.join(getBaseUrl(), "login/app/dologin");
    }

    /**
     * 网关登录
     */
    public static final String getGatewayLoginUrl() {
        return UrlUtils2.join(getBaseUrl(), "gateway/app/login");
    }

    /**
     * 手机号登录
     */
    public static final String getMobileLoginUrl() {
        return UrlUtils2.join(getBaseUrl(), "mobile/app/login");
    }

    /**
     * 代理注册
     */
    public static final String getProxyRegUrl() {
        return UrlUtils2.join(getBaseUrl(), "proxy/app/reg");
    }


    /**
     * 一般图形验证码
     */
    public static final String getValidCodeUrl() {
        return UrlUtils2.join(getBaseUrl(), "validcode/get");
    }

    /**
     * 私信场景图形验证
     */
    public static final String getSecValidCodeUrl() {
        // Pairs with getValidCodeUrl the same way: identical path validcode/get, with the sec/
        // prefix in place of the plain base.
        return UrlUtils2.join(getSecUrl(), "validcode/get");
    }

    /**
     * 手机注册
     */
    public static final String getMobileRegUrl() {
        return UrlUtils2.join(getBaseUrl(), "mobile/app/doreg");
    }

    /**
     * 忘记密码--重置密码页面
     */
    public static final String getForgetPasswordUrl() {
        return UrlUtils2.join(getBaseUrl(), "forget/app/forgetpassword");
    }

    /**
     * 无密码登录-验证码校验接口
     */
    public static final String getConfirmPwdChallengeUrl() {
        return UrlUtils2.join(getSecUrl(), "confirmpwdchallenge/app/confirm");
    }

    /**
     * 绑定信息变更
     */
    public static final String getBindChangeUrl() {
        return UrlUtils2.join(getThirdUrl(), "app/bind_change");
    }

    /**
     * 第三方-部分信息变更
     */
    public static final String getChangeBindUrl() {
        // The unversioned, v1 and v2 changebind getters share the thd/ prefix and differ only in
        // the version segment placed before changebind.
        return UrlUtils2.join(getThdUrl(), "changebind/android");
    }


    public static final String getChangeBindV1Url() {
        return UrlUtils2.join(getThdUrl(), "v1/changebind/android");
    }


    public static final String getChangeBindV2Url() {
        return UrlUtils2.join(getThdUrl(), "v2/changebind/android");
    }

    /**
     * 第三方-直接登录
     */
    public static final String getDirectLoginUrl() {
        return UrlUtils2.join(getThdUrl(), "directlogin/android");
    }

    /**
     * 第三方-授权登录(旧版接口)
     */
    @Deprecated
    public static final String getOauthLoginUrl() {
        return UrlUtils2.join(getThdUrl(), "oauthlogin/android");
    }

    /**
     * 第三方-授权登录
     */
    public static final String getOauthLoginV2Url() {
        // The v2 segment comes before the operation name, giving the thd/ prefix plus
        // "v2/oauthlogin/android".
        return UrlUtils2.join(getThdUrl(), "v2/oauthlogin/android");
    }

    public static final String getOauthBindV2Url() {
        return UrlUtils2.join(getThdUrl(), "v2/oauthbind/android");
    }


    /**
     * 第三方–绑定数据
     */
    public static final String getDataBindUrl() {
        return UrlUtils2.join(getThdUrl(), "databind/android");
    }

    /**
     * 第三方-绑定
     */
    public static final String getBindUrl() {
        return UrlUtils2.join(getThdUrl(), "bind/android");
    }

    public static final String getBindV2Url() {
        return UrlUtils2.join(getThdUrl(), "v2/bind/android");
    }


    /**
     * 获取手机授权页面显示信息
     */
    public static final String getMobileAuthUrl() {
        return UrlUtils2.join(getAuthUrl(), "app/mobileauth");
    }


    /**
     * Ticket登录
     */
    public static final String getTicketExchangeUrl() {
        return UrlUtils2.join(getBaseUrl(), "ticketexchange/app/login");
    }


    /**
     * PPU 验证
     */
    public static final String getPpuValidateUrl() {
        return UrlUtils2.join(getBaseUrl(), "ppu/validate");
    }

    /**
     * 切换账户使用PPU验证
     * @return host+version+ppu/validateswitchaccount
     */
    public static String getPpuValidateSwitchAccountUrl() {
        // Shares the ppu/ path with getPpuValidateUrl and swaps only the final segment.
        return UrlUtils2.join(getBaseUrl(), "ppu/validateswitchaccount");
    }


    /**
     * 保存用户信息
     */
    public static final String getUsrSaveUserInfoUrl() {
        return UrlUtils2.join(getUsrUrl(), "save/app/userinfo");
    }


    /**
     * 保存用户信息（固定地址）
     */
    public static final String getSaveUserInfoUrl() {
        // Returns a literal absolute address that ignores passportHost, brand and clientType, so
        // changing LoginSettings does not move it, unlike getUsrSaveUserInfoUrl.
        return "https://my.passport-host.example/save/app/userinfo";
    }


    /**
     * 解除绑定
     */
    public static final String getUnbindUrl() {
        return UrlUtils2.join(getThdUrl(), "unbind/android");
    }

    /**
     * 换取token
     */
    public static final String getRefreshUrl() {
        return UrlUtils2.join(getThdUrl(), "refresh/android");
    }

    /**
     * soter指纹直接登录
     */
    public static final String getFingerSoterLoginUrl() {
        // Lives under the plain base, while the finger/android management endpoints use the sec/
        // prefix.
        return UrlUtils2.join(getBaseUrl(), "finger/soter/login");
    }

    /**
     * 指纹开启
     */
    public static final String getFingerOpenUrl() {
        // The finger/android endpoints from here through getFingerVerifyUrl share the sec/ prefix;
        // only the trailing action word changes.
        return UrlUtils2.join(getSecUrl(), "finger/android/open");
    }

    /**
     * 指纹换token
     */
    public static final String getFingerTokenUrl() {
        return UrlUtils2.join(getSecUrl(), "finger/android/token");
    }


    /**
     * 检查指纹支持
     */
    public static final String getFingerSupportUrl() {
        return UrlUtils2.join(getSecUrl(), "finger/android/support");
    }

    /**
     * 是否已开启指纹
     */
    public static final String getFingerAskUrl() {
        return UrlUtils2.join(getSecUrl(), "finger/android/ask");
    }

    /**
     * 获取authKey
     */
    public static final String getFingerAuthKeyUrl() {
        return UrlUtils2.join(getSecUrl(), "finger/android/authkey");
    }

    /**
     * 指纹关闭接口
     */
    public static final String getFingerCloseUrl() {
        return UrlUtils2.join(getSecUrl(), "finger/android/close");
    }


    /**
     * 指纹验证接口
     */
    public static final String getFingerVerifyUrl() {
        return UrlUtils2.join(getSecUrl(), "finger/android/verify");
    }

    //-----------------------------------------------H5------------------------------------------>

    /**
     * 私信退订界面
     */
    public static final String getSecUnsubscribeUrl() {
        // Joins onto passportHost directly rather than getSecUrl, so the brand is absent: with
        // host "h/", the path is sec/unsubscribe/app/ui followed by the source query.
        return UrlUtils2.join(LoginSettings.passportHost, "sec/unsubscribe/app/ui?source=" + LoginSettings.clientType);
    }

    /**
     * 绑定手机页面
     */
    public static final String getBindMobileUiUrl() {
        // The query string travels inside the path argument to UrlUtils2.join, and source takes
        // clientType at call time, so clientType "x" ends the URL with bindmobile/app/ui?source=x.
        return UrlUtils2.join(getSecUrl(), "bindmobile/app/ui?source=" + LoginSettings.clientType);
    }


    /**
     * 换绑手机号前环境检测页
     */
    public static final String getEnvirCheckChangeBindUrl() {
        // type and passportCallBackType are fixed and only source varies;
        // getEnvirCheckModifyPwdUrl differs in its path and uses type=1 instead of type=6.
        return UrlUtils2.join(getSecUrl(), "envircheck/changebind/app/ui?type=6&passportCallBackType=1&source=" + LoginSettings.clientType);
    }

    /**
     * 修改密码前环境检测页
     */
    public static final String getEnvirCheckModifyPwdUrl() {
        return UrlUtils2.join(getSecUrl(), "envircheck/modifypwd/app/ui?type=1&passportCallBackType=1&source=" + LoginSettings.clientType);
    }

    /**
     * 个人中心
     */
    public static String getUserCenterUrl() {
        return UrlUtils2.join(getSecUrl(), "usercenter/app/index?source=" + LoginSettings.clientType);

    }

    /**
     * 网关 短信校验
     */
    public static final String getChallengeGatewayCheckUrl() {
        return UrlUtils2.join(getSecUrl(), "challenge/gateway/app/check");
    }


    /**
     * 网关 人脸校验
     */
    public static final String getChallengeFaceCheckUrl() {
        return UrlUtils2.join(getSecUrl(), "challenge/face/app/check");
    }


    /**
     * 免密授权接口
     */
    public static final String getDoAuthUrl() {
        return UrlUtils2.join(getAuthUrl(), "app/doauth");

    }

    /**
     * 配置信息接口
     */
    public static final String getAuthConfigUrl() {
        return UrlUtils2.join(getAuthUrl(), "android/config");
    }

    /**
     * 运行时配置信息接口
     */
    public static final String getAuthInitUrl() {
        return UrlUtils2.join(getAuthUrl(), "app/init");
    }


    /**
     * 换取授权码接口
     */
    public static final String getAuthCodeUrl() {
        return UrlUtils2.join(getAuthUrl(), "getauthcode");
    }

    /**
     * 获取配置信息接口
     *
     * @return host+version+app/config
     */
    public static String getConfigUrl() {
        // Sits under the plain base; getAuthConfigUrl is a separate endpoint under auth/ with the
        // path android/config.
        return UrlUtils2.join(getBaseUrl(), "app/config");
    }


    /**
     * 网关免密授权接口
     */
    public static String getGatewayAuthUrl() {

        return UrlUtils2.join(getAuthUrl(), "app/gatewayauth");
    }

    /**
     * 特征码申诉
     */
    public static String getComplainUrl() {
        // Another H5 page with a fixed passportCallBackType, here 3 rather than the 1 used by the
        // environment-check pages.
        return UrlUtils2.join(getSecUrl(), "complainv2/app/index?passportCallBackType=3&source=" + LoginSettings.clientType);
    }


    /**
     * 初始化指纹服务
     */
    public static final String getFingerLoginInitUrl() {
        // Login-time fingerprint init and login use the plain base, unlike the sec/-prefixed
        // fingerprint management endpoints.
        return UrlUtils2.join(getBaseUrl(), "finger/android/login/init");
    }

    /**
     * 指纹直接登录
     */
    public static final String getFingerLoginUrl() {
        return UrlUtils2.join(getBaseUrl(), "finger/android/login");
    }

    /**
     * 私信换取token
     */
    public static final String getSecFingerTokenUrl() {
        // Builds exactly the same address as getFingerTokenUrl.
        return UrlUtils2.join(getSecUrl(), "finger/android/token");
    }

    /**
     * 扫码协议初始化接口
     */
    public static final String getScanInitUrl() {
        return UrlUtils2.join(getSecUrl(), "challenge/scan/app/init");
    }


    /**
     * 扫码协议校验接口
     */
    public static final String getScanCheckUrl() {
        return UrlUtils2.join(getSecUrl(), "challenge/scan/app/check");
    }

    /**
     * 获取真实的请求地址域名
     */
    public static String getRealUrl() {
        // Like getSecUnsubscribeUrl, this skips the brand and every prefix segment and joins
        // common/getrealurl straight onto passportHost.
        return UrlUtils2.join(LoginSettings.passportHost, "common/getrealurl");
    }

    /**
     * 获取网关预取号校验接口
     * 场景：登录场景
     */
    public static String getGatewayCheckMobileUrl() {
        return UrlUtils2.join(getBaseUrl(), "gateway/app/checkmobile");
    }

    /**
     * 发送邮件验证码接口
     *
     * @return host+version+email/app/sendmailcode
     */
    public static String getSendMailCodeUrl() {
        return UrlUtils2.join(getBaseUrl(), "email/app/sendmailcode");
    }

    /**
     * 邮箱注册接口
     *
     * @return host+version+emailreg/app/doregister
     */
    public static String getEmailRegisterUrl() {
        return UrlUtils2.join(getBaseUrl(), "emailreg/app/doregister");
    }

    /**
     * 邮箱找回密码接口
     *
     * @return host+version+email/app/forgetpassword
     */
    public static String getEmailForgetPasswordUrl() {
        return UrlUtils2.join(getBaseUrl(), "email/app/forgetpassword");
    }

}
