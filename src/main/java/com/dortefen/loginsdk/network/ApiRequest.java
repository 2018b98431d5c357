package com.dortefen.loginsdk.network;

import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.BrokerPhoneInfoBean;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.network.fingerprint.FingerPrintHolder;
import com.dortefen.loginsdk.utils.UrlUtils2;
import com.dortefen.uc.RsaCryptService;

import org.json.JSONObject;

import java.util.Map;

/**
 * The passport requests of the broker pages (bind another account, find the user, reset the
 * password), the SaaS login and the ticket exchange. Each is posted to the passport host with the
 * app's source and parsed into a PassportCommonBean; call execute() on the returned request.
 */
public final class ApiRequest {

    /**
     * Static factories only; the class is never instantiated.
     */
    private ApiRequest() {
    }

    private static String url(String path) {
        return UrlUtils2.join(ApiUrls.getBaseUrl(), path);
    }

    /**
     * Shared POST setup: the passport URL, the source body param and the common parser. Callers
     * add their params and call buildRequest.
     */
    private static RequestBuilder2<PassportCommonBean> post(String path, String source,
                                                           RequestCallback<PassportCommonBean> callback) {
        return new WuBaRequest.PostRequest<PassportCommonBean>(url(path))
                .addBodyParam("source", source)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback);
    }

    private static String encrypt(String value) {
        // The fingerprint is appended before RSA encryption, so "pw" is encrypted as "pw" followed
        // by the fingerprint. Requests that use it also send rsakeyversion "1".
        return RsaCryptService.encryptString(value + FingerPrintHolder.getFingerPoint());
    }

    /** The phone bound to the broker account in the product to bind, and whether it has a user. */
    public static WuBaRequest<BrokerPhoneInfoBean> requestBrokerPhoneInfo(String bindAccountProductId,
                                                                          RequestCallback<BrokerPhoneInfoBean> callback) {
        return new WuBaRequest.PostRequest<BrokerPhoneInfoBean>(url("broker/app/phoneinfo"))
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("bindsource", bindAccountProductId + "-android")
                .setParser(new ResponseParser<BrokerPhoneInfoBean>() {
                    @Override
                    public BrokerPhoneInfoBean parser(String responseStr) throws Exception {
                        BrokerPhoneInfoBean bean = new BrokerPhoneInfoBean();
                        // The raw text is kept on the bean as well as decoded. Text that is not a
                        // JSON object makes the parser throw.
                        bean.setJsonResult(responseStr);
                        bean.decode(new JSONObject(responseStr));
                        return bean;
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /** Makes the account's security phone its login phone. */
    public static WuBaRequest<PassportCommonBean> openMobile(RequestCallback<PassportCommonBean> callback) {
        return post("broker/app/openmobile", LoginSettings.clientType, callback).buildRequest();
    }

    /** Registers (or finds) the user of the phone in the product to bind, with the SMS code. */
    public static WuBaRequest<PassportCommonBean> bindRegister(String source, String mobileCode, boolean isPilotCity,
                                                               String mobile, String tokenCode,
                                                               RequestCallback<PassportCommonBean> callback) {
        // The phone is encrypted, while the SMS code and token code go as plain text. pilotcity is
        // always "1" or "0".
        return post("broker/app/bindregister", source, callback)
                .addBodyParam("mobile", encrypt(mobile))
                .addBodyParam("mobilecode", mobileCode)
                .addBodyParam("tokencode", tokenCode)
                .addBodyParam("pilotcity", isPilotCity ? "1" : "0")
                .addBodyParam("rsakeyversion", "1")
                .buildRequest();
    }

    /** Binds the user that bindRegister answered, by its auth token, to the current account. */
    public static WuBaRequest<PassportCommonBean> bindToken(String authToken, RequestCallback<PassportCommonBean> callback) {
        return post("broker/app/bindtoken", LoginSettings.clientType, callback)
                .addBodyParam("authtoken", authToken)
                .buildRequest();
    }

    /** Starts finding the users of this device; answers the token of the user list. */
    public static WuBaRequest<PassportCommonBean> retrieveUser(RequestCallback<PassportCommonBean> callback) {
        return post("broker/app/retrieveuser", LoginSettings.clientType, callback).buildRequest();
    }

    public static WuBaRequest<PassportCommonBean> getBrokerUserList(String token, RequestCallback<PassportCommonBean> callback) {
        return post("broker/app/userlist", LoginSettings.clientType, callback)
                .addBodyParam("token", token)
                .buildRequest();
    }

    /** Opens the forgotten-password flow; answers its challenge token. */
    public static WuBaRequest<PassportCommonBean> initForgetPwd(RequestCallback<PassportCommonBean> callback) {
        return post("broker/app/forgetpwd/init", LoginSettings.clientType, callback).buildRequest();
    }

    public static WuBaRequest<PassportCommonBean> confirmAccount(String userName, String challengeToken,
                                                                 SliderCodeReqBean sliderCodeReqBean,
                                                                 RequestCallback<PassportCommonBean> callback) {
        RequestBuilder2<PassportCommonBean> builder = post("broker/app/forgetpwd/confirm", LoginSettings.clientType, callback)
                .addBodyParam("username", userName)
                .addBodyParam("challengetoken", challengeToken);
        // Slider fields are written into the same body map, only when a slider bean is given.
        if (sliderCodeReqBean != null) {
            sliderCodeReqBean.fillRequestMap(builder.getBodyParams());
        }
        return builder.buildRequest();
    }

    public static WuBaRequest<PassportCommonBean> forgetPwdResetPwd(String password, String token,
                                                                    RequestCallback<PassportCommonBean> callback) {
        // Only the password is encrypted; the token is sent as given.
        return post("broker/app/forgetpwd/reset", LoginSettings.clientType, callback)
                .addBodyParam("password", encrypt(password))
                .addBodyParam("token", token)
                .addBodyParam("rsakeyversion", "1")
                .buildRequest();
    }

    public static WuBaRequest<PassportCommonBean> retrieveUserResetPwd(String userName, String password,
                                                                       String challengeToken, String token,
                                                                       RequestCallback<PassportCommonBean> callback) {
        return post("broker/app/retrieveuser/reset", LoginSettings.clientType, callback)
                .addBodyParam("username", userName)
                .addBodyParam("password", encrypt(password))
                .addBodyParam("challengetoken", challengeToken)
                .addBodyParam("token", token)
                .addBodyParam("rsakeyversion", "1")
                .buildRequest();
    }

    /** The first SaaS step: answers the token that fetchAccounts needs. */
    public static WuBaRequest<PassportCommonBean> preLogin(String appId, String source,
                                                           RequestCallback<PassportCommonBean> callback) {
        // The SaaS requests take the caller's source, unlike the broker requests, which use
        // LoginSettings.clientType.
        return post("saas/app/prelogin", source, callback)
                .addBodyParam("appid", appId)
                .buildRequest();
    }

    /** The SaaS accounts (companies) of the user. */
    public static WuBaRequest<PassportCommonBean> fetchAccounts(String appId, String source, String token,
                                                                RequestCallback<PassportCommonBean> callback) {
        return post("saas/app/accounts", source, callback)
                .addBodyParam("appid", appId)
                .addBodyParam("token", token)
                .buildRequest();
    }

    public static WuBaRequest<PassportCommonBean> saasLogin(String source, String accountToken,
                                                            RequestCallback<PassportCommonBean> callback) {
        return post("saas/app/login", source, callback)
                .addBodyParam("accounttoken", accountToken)
                .buildRequest();
    }

    /** Exchanges a business user's ticket for a passport login; extParams go along as they are. */
    public static WuBaRequest<PassportCommonBean> create(String businessUserId, String businessTicket, int exchangeType,
                                                         Map<String, String> extParams,
                                                         RequestCallback<PassportCommonBean> callback) {
        // Built without post because it goes to the ticket-exchange URL rather than the passport
        // base path.
        RequestBuilder2<PassportCommonBean> builder = new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getTicketExchangeUrl())
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("uid", businessUserId)
                .addBodyParam("ticket", businessTicket)
                .addBodyParam("exchangetype", String.valueOf(exchangeType))
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback);
        // The extra params are added after the fixed ones; a null map adds nothing.
        if (extParams != null) {
            builder.addBodyParams(extParams);
        }
        return builder.buildRequest();
    }
}
