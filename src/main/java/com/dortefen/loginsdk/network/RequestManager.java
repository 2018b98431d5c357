/*
 * Builds the HTTP requests for passport login, registration, verification, third-party
 * authorization, biometric and QR flows, with one static method per endpoint. Each method collects
 * its fields in a map or on a RequestBuilder2, adds LoginSettings.clientType as source, and often
 * adds a security field made by encrypting FingerPrintHolder.getFingerPoint(). It then picks a URL
 * from ApiUrls, attaches a ResponseParser that turns the response text into a bean through
 * ResponseParsers, and sets the caller's callback. Sensitive values such as mobiles, passwords,
 * secret keys and tokens are concatenated with the fingerpoint value, often joined by the
 * full-width ＃ separator, before RsaCryptService.encryptString. Most methods return the built
 * WuBaRequest without calling start(), while a few start it themselves; private helpers share map
 * flattening, the OAuth-style POST tail, code-type checks and operator mapping.
 */
package com.dortefen.loginsdk.network;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.AuthInfoBean;
import com.dortefen.loginsdk.model.LoginBasicInfoBean;
import com.dortefen.loginsdk.model.NameAvatarResponse;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.network.fingerprint.FingerPrintHolder;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.thirdapi.qqauth.QQAuthClient;
import com.dortefen.loginsdk.thirdapi.wxauth.WXAuth;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.UrlUtils2;
import com.dortefen.uc.RsaCryptService;
import com.dortefen.wblog.WLog;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * All network request APIs.
 * <p>
 * Each request API is implemented by one static method.
 * </p>
 */
public final class RequestManager<T> {
    private final static String TAG = "RequestManager";

    /**
     * Asks the config URL for a security token, sending only source, the encrypted fingerpoint as
     * security and rsakeyversion. The request is started here instead of being returned, so the
     * caller gets the result only through the callback.
     */
    public static void fetchSecurityToken(RequestCallback<String> callback) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("source", LoginSettings.clientType);
        // security is encryptString applied to the fingerpoint value alone, with nothing appended;
        // most methods below build their security field the same way.
        paramMap.put("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()));
        paramMap.put("rsakeyversion", "1");
        RequestBuilder2<String> builder2 = new WuBaRequest.PostRequest<String>(ApiUrls.getConfigUrl());
        builder2.addBodyParams(paramMap)
                .setParser(new ResponseParser<String>() {
                    @Override
                    public String parser(String responseStr) throws Exception {
                        // Identity parser: the callback receives the response body exactly as
                        // text, so any JSON handling is left to the caller.
                        return responseStr;
                    }
                }).setCallback(callback).buildRequest().start();
    }

    /**
     * Generic passport call: the three JSON objects are flattened by buildParamMap, then source
     * and security are put on top, so a source or security key coming from the JSON is always
     * replaced. An httpMethod of "POST" in any letter case sends the map as body fields; any other
     * value sends it as URL parameters of a GET. The request is returned unstarted.
     */
    public static WuBaRequest<PassportCommonBean> sendPassportRequest(final String api,
                                                                      String httpMethod,
                                                                      final JSONObject needEncryptParams,
                                                                      final JSONObject encryptParam,
                                                                      final JSONObject paramJson,
                                                                      RequestCallback<PassportCommonBean> callback) {
        RequestBuilder2<PassportCommonBean> builder2;
        Map<String, String> paramMap = buildParamMap(needEncryptParams, encryptParam, paramJson);
        // Put after buildParamMap so it overrides any source from the JSON objects; for example,
        // paramJson {"source":"x"} still sends LoginSettings.clientType.
        paramMap.put("source", LoginSettings.clientType);
        //指纹化加密
        paramMap.put("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()));
        // Calling equalsIgnoreCase on the literal means a null httpMethod falls into the GET
        // branch instead of throwing.
        if ("POST".equalsIgnoreCase(httpMethod)) {
            builder2 = new WuBaRequest.PostRequest<PassportCommonBean>(api);
            builder2.addBodyParams(paramMap);
        } else {
            builder2 = new WuBaRequest.GetRequest<PassportCommonBean>(api);
            builder2.addUrlParams(paramMap);
        }
        // Unlike most methods in this class, this one switches off both auto retry and auto
        // trigger on the builder before building.
        builder2.setAutoRetry(false);
        builder2.setAutoTrigger(false);
        // setMultipart(true) is applied to both the GET and the POST builders, and
        // parsePassportCommon turns the body into a PassportCommonBean.
        return builder2.setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * 发送passport请求，source，main_source, security，组装统一加进去了
     */
    public static WuBaRequest<PassportCommonBean> sendPassportRequestWithSource(
            final String api,
            String httpMethod,
            final JSONObject needEncryptParams,
            final JSONObject encryptParam,
            final JSONObject paramJson,
            RequestCallback<PassportCommonBean> callback) {
        // Same flow as sendPassportRequest, except that a source key from the JSON objects is kept
        // and the client type always goes into main_source. For example, paramJson {"source":"h5"}
        // sends source=h5 and main_source=clientType, while no source key sends clientType in both
        // fields.
        RequestBuilder2<PassportCommonBean> builder2;
        Map<String, String> paramMap = buildParamMap(needEncryptParams, encryptParam, paramJson);
        // Only a missing source key is filled in; an existing one, even an empty string, is left
        // as the caller set it.
        if (!paramMap.containsKey("source")) {
            paramMap.put("source", LoginSettings.clientType);
        }
        paramMap.put("main_source", LoginSettings.clientType);
        //指纹化加密
        paramMap.put("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()));
        if ("POST".equalsIgnoreCase(httpMethod)) {
            builder2 = new WuBaRequest.PostRequest<PassportCommonBean>(api);
            builder2.addBodyParams(paramMap);
        } else {
            builder2 = new WuBaRequest.GetRequest<PassportCommonBean>(api);
            builder2.addUrlParams(paramMap);
        }
        builder2.setAutoRetry(false);
        builder2.setAutoTrigger(false);
        return builder2.setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * Flattens three optional JSON objects into one string map. needEncryptParams values are
     * encrypted with the fingerpoint appended, encryptParam values are encrypted as they are, and
     * paramJson values are copied in plain. The groups are applied in that order with put, so a
     * key present in several groups keeps the last group's value; for example, "mobile" in both
     * needEncryptParams and paramJson ends up plain.
     */
    private static Map<String, String> buildParamMap(JSONObject needEncryptParams, JSONObject encryptParam,
            JSONObject paramJson) {
        Map<String, String> paramMap = new HashMap<String, String>();
        try {
            // A null object is skipped, so a call with all three null returns an empty map that
            // the callers then fill with source and security.
            if (needEncryptParams != null) {
                Iterator<?> keyIterator = needEncryptParams.keys();
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    String enCryptValue = needEncryptParams.getString(key);
                    // Value and fingerpoint are encrypted as one string; for example, "abc"
                    // becomes encryptString("abc" + fingerpoint).
                    paramMap.put(key, RsaCryptService.encryptString(enCryptValue + FingerPrintHolder.getFingerPoint()));
                }
            }

            if (encryptParam != null) {
                Iterator<?> keyIterator = encryptParam.keys();
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    String enCryptValue = encryptParam.getString(key);
                    paramMap.put(key, RsaCryptService.encryptString(enCryptValue));
                }
            }

            if (paramJson != null) {
                Iterator<?> keyIterator = paramJson.keys();
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    paramMap.put(key, paramJson.getString(key));
                }
            }
        } catch (Exception e) {
            // Any exception while reading a value ends the whole copy: keys already put stay in
            // the map, the remaining keys and groups are not added, and the partial map is still
            // returned after a debug log.
            LOGGER.d("webHttpsRequest", "request-error");
        }
        return paramMap;
    }

    /**
     * 请求短信验证码，并返回RequestCode
     */
    public static WuBaRequest<VerifyMsgBean> requestVerifyCode(final String mobile,
            String codeType,
            String imgCaptchaCode,
            String imgCaptchaKey,
            String warnKey,
            int voiceCode,
            String bizToken,
            SliderCodeReqBean captchaInfo,
            RequestCallback<VerifyMsgBean> callback) {
        //部分codetype需要走风控安全接口
        String sendMsgCodeUrl = ApiUrls.getMobileCodeUrl();
        // Code types "5", "6" and "15" switch to the secure mobile-code URL, while any other or
        // empty type keeps the default URL. For example, codetype "6" posts to
        // getSecMobileCodeUrl() and "1" posts to getMobileCodeUrl().
        if (needAppChange(codeType)) {
            sendMsgCodeUrl = ApiUrls.getSecMobileCodeUrl(); //走风控安全接口
        }
        // The mobile is encrypted together with the appended fingerpoint, and only that encrypted
        // form goes into the mobile field.
        String encryptMobile = RsaCryptService.encryptString(mobile + FingerPrintHolder.getFingerPoint());
        Map<String, String> requestCodeMap = new HashMap<String, String>();
        requestCodeMap.put("source", LoginSettings.clientType);
        requestCodeMap.put("rsakeyversion", "1"); //rsa加密密钥的版本
        requestCodeMap.put("mobile", encryptMobile);
        requestCodeMap.put("codetype", codeType);
        // validcodetype here is the fixed string "180", unlike the "200" used by the login and
        // captcha calls further down.
        requestCodeMap.put("validcodetype", "180");
        // Concatenating with "" turns the int into its decimal text, so voiceCode 1 sends
        // voicetype "1" and 0 sends "0".
        requestCodeMap.put("voicetype", "" + voiceCode);
        //安全风控需要的warnKey参数
        requestCodeMap.put("warnkey", warnKey);

        // biztoken is added only for a non-empty token, so both null and "" leave the key out.
        if (!TextUtils.isEmpty(bizToken)) {
            requestCodeMap.put("biztoken", bizToken);
        }

        // vcodekey is sent only together with a non-empty image code; a key passed without a code
        // is dropped.
        if (!TextUtils.isEmpty(imgCaptchaCode)) {
            requestCodeMap.put("validcode", imgCaptchaCode); //图形验证码
            requestCodeMap.put("vcodekey", imgCaptchaKey);
        }

        // captchaInfo writes its own fields into the same map after all the fixed keys are in
        // place.
        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(requestCodeMap); //滑块验证码/验证组件等验证需要的参数
        }

        // Unlike most methods, this one calls start() and returns the already started request; the
        // reply is parsed into a VerifyMsgBean.
        return new WuBaRequest.PostRequest<VerifyMsgBean>(sendMsgCodeUrl)
                .addBodyParams(requestCodeMap).setMultipart(true)
                .setParser(new ResponseParser<VerifyMsgBean>() {
                    @Override
                    public VerifyMsgBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parseVerifyMsg(responseStr);
                    }
                }).setCallback(callback).buildRequest().start();
    }

    /**
     * Checks an SMS code: posts the encrypted mobile with tokencode, mobilecode, warnkey, source
     * and rsakeyversion to the challenge bind URL. The request is returned without start().
     */
    public static WuBaRequest<PassportCommonBean> verifyMobileCode(String mobile,
            String tokenCode,
            String mobileCode,
            String warnKey,
            RequestCallback<PassportCommonBean> callback) {
        // saveUserInfo receives the plain mobile, before encryption and before any network call.
        WLog.saveUserInfo(mobile);
        String encryptMobile = RsaCryptService.encryptString(mobile + FingerPrintHolder.getFingerPoint());
        String mobileCodeCheckUrl = ApiUrls.getChallengeBindUrl();
        Map<String, String> requestCodeMap = new HashMap<String, String>();
        requestCodeMap.put("rsakeyversion", "1"); //rsa加密密钥的版本
        requestCodeMap.put("mobile", encryptMobile);
        requestCodeMap.put("source", LoginSettings.clientType);
        requestCodeMap.put("tokencode", tokenCode);
        requestCodeMap.put("mobilecode", mobileCode);
        requestCodeMap.put("warnkey", warnKey);

        return new WuBaRequest.PostRequest<PassportCommonBean>(mobileCodeCheckUrl)
                .addBodyParams(requestCodeMap)
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * Builds a POST to the caller's full URL that carries only source and the encrypted
     * fingerpoint as security, plus a cookie-policy header with the value "compatibility". The
     * request is started before it is returned.
     */
    public static WuBaRequest<PassportCommonBean> sendSecureGet(String url,
                                                                RequestCallback<PassportCommonBean> callback) {
        // The URL is used as given, without ApiUrls or UrlUtils2, so the caller controls the host
        // and path.
        return new WuBaRequest.PostRequest<PassportCommonBean>(url)
                .addHeaderParam("http.protocol.cookie-policy",
                        "compatibility")
                .setMultipart(true)
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback).buildRequest().start();
    }

    // 人脸校验
    public static WuBaRequest<PassportCommonBean> requestFaceVerify(int code, String sessionId,
                                                                    String faceType,
                                                                    String ext,
                                                                    RequestCallback<PassportCommonBean> callback) {
        // Face check: code is sent as decimal text, and sessionid, facetype and ext fall back to
        // "" when null or empty, so all three keys are always in the body. Like requestVerifyCode,
        // the request is started immediately.
        String faceCheckUrl = ApiUrls.getFaceCheckUrl();
        Map<String, String> requestParamMap = new HashMap<String, String>();
        // For example, code 0 is sent as "0" and -1 as "-1".
        requestParamMap.put("code", "" + code);
        // sessionId
        requestParamMap.put("sessionid", TextUtils.isEmpty(sessionId) ? "" : sessionId);
        // facetype
        requestParamMap.put("facetype", TextUtils.isEmpty(faceType) ? "" : faceType);
        requestParamMap.put("ext", TextUtils.isEmpty(ext) ? "" : ext);
        requestParamMap.put("source", LoginSettings.clientType);
        requestParamMap.put("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()));
        return new WuBaRequest.PostRequest<PassportCommonBean>(faceCheckUrl)
                .addBodyParams(requestParamMap)
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback).buildRequest().start();
    }

    /**
     * Returns true only for the exact strings "5", "6" and "15". Null or "" returns false before
     * any comparison, and a value with extra characters, such as " 5", does not match.
     */
    private static boolean needAppChange(String codetype) {
        if (TextUtils.isEmpty(codetype)) {
            return false;
        }

        return "5".equals(codetype) ||
                "6".equals(codetype) ||
                "15".equals(codetype);

    }

    /**
     * 退出登录
     */
    public static WuBaRequest<PassportCommonBean> sendJsonBack(Map<String, String> param) {
        // The caller's map is copied first, so adding jsonback=true leaves it unchanged; a null
        // map makes the HashMap copy constructor throw NullPointerException. All fields, including
        // source and security, go out as URL parameters of a GET to the logout URL.
        Map<String, String> requestParams = new HashMap<>(param);
        requestParams.put("jsonback", "true");
        // No parser or callback is set on this request, and it is started before it is returned.
        return new WuBaRequest.GetRequest<PassportCommonBean>(ApiUrls.getLogoutUrl())
                .addUrlParams(requestParams)
                .addUrlParam("source", LoginSettings.clientType)
                .addUrlParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .buildRequest().start();
    }

    /**
     * 密保设置手机验证码介质
     *
     * @param imgCaptcha  图形验证码
     */
    public static WuBaRequest<PassportCommonBean> loginWithSecretKey(String secretKey, String mobileNum,
            String mobileCode, String warnKey, String tokenCode, String imgCaptcha, String captchaKey,
            SliderCodeReqBean captchaInfo, RequestCallback<PassportCommonBean> callback) {
        // The plain mobile number is recorded through saveUserInfo before anything is encrypted.
        WLog.saveUserInfo(mobileNum);
        //对secretKey进行rsa加密
        String originSecretKey = mobileNum + "＃" + secretKey + FingerPrintHolder.getFingerPoint();
        // The secret key is sent as one encrypted string made of the mobile, the full-width ＃
        // separator, the key and the fingerpoint; for example, mobile "m" and key "k" give
        // encryptString("m＃k" + fingerpoint).
        String encryptSecretKey = RsaCryptService.encryptString(originSecretKey);
        LOGGER.d("PassportCommonBean", "secretkey = " + encryptSecretKey);

        HashMap<String, String> infos = new HashMap<String, String>();
        // A null or empty encryption result is replaced by "", so secretkey is always present but
        // may be blank.
        if (!TextUtils.isEmpty(encryptSecretKey)) {
            infos.put("secretkey", encryptSecretKey);
        } else {
            infos.put("secretkey", "");
        }
        infos.put("warnkey", warnKey);
        infos.put("tokencode", tokenCode);
        infos.put("mobilecode", mobileCode);
        //rsa加密密钥的版本
        infos.put("rsakeyversion", "1");
        infos.put("source", LoginSettings.clientType);
        // validcode, vcodekey and validcodetype "200" are added only as a group, when the image
        // captcha is non-empty; without a captcha none of the three is sent.
        if (!TextUtils.isEmpty(imgCaptcha)) {
            infos.put("validcode", imgCaptcha);
            infos.put("vcodekey", captchaKey);
            infos.put("validcodetype", "200");
        }
        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(infos);
        }
        // The map is posted as a multipart body to the warn-remove URL, and the request is
        // returned unstarted.
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getWarnRemoveUrl())
                .setMultipart(true)
                .addBodyParams(infos)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * 短信验证码登陆(主登录)
     *
     * @param imgCaptcha  图形验证码
     */
    public static WuBaRequest<PassportCommonBean> loginByMobile(String warnKey, String tokenCode, String mobileNum,
            String mobileCode, String imgCaptcha, String captchaKey,
            SliderCodeReqBean captchaInfo, RequestCallback<PassportCommonBean> callback) {
        WLog.saveUserInfo(mobileNum);
        //对手机号做了rsa加密
        String mobileEncrypt = RsaCryptService.encryptString(mobileNum + FingerPrintHolder.getFingerPoint());
        LOGGER.d("PassportCommonBean", "mobileEncrypt = " + mobileEncrypt);
        // A null or empty encryption result becomes "", so the mobile key is always present in the
        // body.
        if (TextUtils.isEmpty(mobileEncrypt)) {
            mobileEncrypt = "";
        }

        // The field set matches loginWithSecretKey, except that mobile replaces secretkey; the
        // captcha group follows the same rule.
        HashMap<String, String> infos = new HashMap<String, String>();
        infos.put("warnkey", warnKey);
        infos.put("tokencode", tokenCode);
        infos.put("mobile", mobileEncrypt);
        infos.put("mobilecode", mobileCode);
        infos.put("source", LoginSettings.clientType);
        //rsa加密密钥的版本
        infos.put("rsakeyversion", "1");
        if (!TextUtils.isEmpty(imgCaptcha)) {
            infos.put("validcode", imgCaptcha);
            infos.put("vcodekey", captchaKey);
            infos.put("validcodetype", "200");
        }

        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(infos);
        }

        // Posted to the mobile login URL, and the request is returned without start().
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getMobileLoginUrl())
                .setMultipart(true)
                .addBodyParams(infos)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * 用户名密码登陆
     *
     * @param needRecord  是否记住登录
     * @param imgCaptcha  图片验证码
     */
    public static WuBaRequest<PassportCommonBean> loginWithPassword(String userName, String pwd, boolean needRecord,
            String imgCaptcha, String captchaKey, SliderCodeReqBean captchaInfo, RequestCallback<PassportCommonBean> callback) {
        // The username is recorded and sent in plain text; only the password is encrypted further
        // down.
        WLog.saveUserInfo(userName);

        HashMap<String, String> infos = new HashMap<String, String>();
        infos.put("username", userName);
        // isremember is always sent, as the text "true" or "false".
        if (needRecord) {
            infos.put("isremember", "true");
        } else {
            infos.put("isremember", "false");
        }

        // validcode and vcodekey are checked separately here, so either can be sent alone, while
        // validcodetype "200" is always sent.
        if (!TextUtils.isEmpty(imgCaptcha)) {
            infos.put("validcode", imgCaptcha);
        }
        if (!TextUtils.isEmpty(captchaKey)) {
            infos.put("vcodekey", captchaKey);
        }
        infos.put("validcodetype", "200");
        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(infos);
        }
        //增加序列化对象标识passportCallBackType
        infos.put("passportCallBackType", "2");

        //对密码加密，加密需要拼接指纹
        String encryptPassword = RsaCryptService.encryptString(pwd + FingerPrintHolder.getFingerPoint());
        // vptype "RSA2" and rsakeyversion go with the password only when encryption returned text.
        // Otherwise the password is "" and neither of those two fields is sent.
        if (!TextUtils.isEmpty(encryptPassword)) {
            infos.put("password", encryptPassword);
            infos.put("vptype", "RSA2");
            infos.put("rsakeyversion", "1");
        } else {
            infos.put("password", "");
        }
        infos.put("source", LoginSettings.clientType);
        // Posted with the cookie-policy header to the do-login URL, and returned unstarted.
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getDoLoginUrl())
                .setMultipart(true)
                .addBodyParams(infos)
                .addHeaderParam("http.protocol.cookie-policy",
                        "compatibility")
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * Posts a mobile verification to the same mobile login URL that loginByMobile uses. verifyType
     * is passed through addExtraParam rather than as a body field, and passportCallBackType is the
     * fixed "2".
     */
    public static WuBaRequest<PassportCommonBean> sendVerifyType(String verifyType,
                                                                 String mobileNum,
                                                                 String mobileCode,
                                                                 String tokenCode,
                                                                 String imgCaptcha,
                                                                 String captchaKey,
                                                                 SliderCodeReqBean captchaInfo,
                                                                 RequestCallback<PassportCommonBean> callback) {
        WLog.saveUserInfo(mobileNum);
        String mobileEncrypt = RsaCryptService.encryptString(mobileNum + FingerPrintHolder.getFingerPoint());
        HashMap<String, String> infos = new HashMap<String, String>();
        infos.put("source", LoginSettings.clientType);
        // When encryption yields null or "", the mobile number is put into the mobile field
        // unchanged.
        if (!TextUtils.isEmpty(mobileEncrypt)) {
            infos.put("mobile", mobileEncrypt);
        } else {
            infos.put("mobile", mobileNum);
        }
        infos.put("mobilecode", mobileCode);
        infos.put("tokencode", tokenCode);
        infos.put("rsakeyversion", "1");

        //图片验证码相关参数
        if (!TextUtils.isEmpty(imgCaptcha)) {
            infos.put("validcode", imgCaptcha);
        }
        if (!TextUtils.isEmpty(captchaKey)) {
            infos.put("vcodekey", captchaKey);
        }
        // validcodetype "200" is sent whether or not an image code or key is present.
        infos.put("validcodetype", "200");
        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(infos);
        }

        //增加序列化对象标识passportCallBackType

        infos.put("passportCallBackType", "2");
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getMobileLoginUrl())
                .addExtraParam("verifyType", verifyType)
                .setMultipart(true)
                .addBodyParams(infos)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * 以注册令牌注册
     */
    public static WuBaRequest<PassportCommonBean> registerWithToken(String token,
            RequestCallback<PassportCommonBean> callback) {
        // The body holds only source and regtoken, taken as given, and is posted to the proxy
        // registration URL; the request is returned unstarted.
        HashMap<String, String> infos = new HashMap<String, String>();
        infos.put("source", LoginSettings.clientType);
        infos.put("regtoken", token);

        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getProxyRegUrl())
                .setMultipart(true)
                .addBodyParams(infos)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * 密保手机登陆与注册共用的一个接口
     *
     * @param userName   不为null时一并上传
     * @param captcha    图形验证码
     * @param compInfo   行为验证码（包括验证组件和滑块）
     */
    public static WuBaRequest<PassportCommonBean> loginBySecret(String mobile, String mobileCode, String secretKey,
            String warnkey, String userName, String captcha,
            String vcodeKey, SliderCodeReqBean compInfo, RequestCallback<PassportCommonBean> callback) {
        // Shared by secret-protected login and registration; the plain mobile is recorded through
        // saveUserInfo first.
        WLog.saveUserInfo(mobile);
        //对secretKey进行rsa加密
        String originSecretKey = mobile + "＃" + secretKey + FingerPrintHolder.getFingerPoint();
        // Built the same way as in loginWithSecretKey: mobile, ＃, secret key and fingerpoint,
        // encrypted as one string.
        String encryptSecretKey = RsaCryptService.encryptString(originSecretKey);
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("mobilecode", mobileCode);
        //rsa加密密钥的版本
        postParams.put("rsakeyversion", "1");
        // The tokencode field is filled from the warnkey parameter.
        postParams.put("tokencode", warnkey);
        postParams.put("secretkey", encryptSecretKey);
        // Only null is skipped; an empty userName is still sent as username="".
        if (userName != null) {
            postParams.put("username", userName);
        }

        // Here compInfo fills the map before the image captcha fields, which is the reverse of the
        // order used in the other login methods.
        if (compInfo != null) {
            compInfo.fillRequestMap(postParams);
        }
        // For a non-empty captcha, validcode, validcodetype "200" and vcodekey are added together,
        // and vcodeKey is put even if it is null.
        if (!TextUtils.isEmpty(captcha)) {
            postParams.put("validcode", captcha);
            postParams.put("validcodetype", "200");
            postParams.put("vcodekey", vcodeKey);
        }

        // 增加序列化对象标识passportCallBackType
        postParams.put("passportCallBackType", "2");

        // Posted to the mobile registration URL with the cookie-policy header; source is added on
        // the builder rather than in the map.
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getMobileRegUrl())
                .setMultipart(true)
                .addBodyParams(postParams)
                .addBodyParam("source", LoginSettings.clientType)
                .addHeaderParam("http.protocol.cookie-policy",
                        "compatibility")
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * 提交密保登录的接口
     */
    public static WuBaRequest<PassportCommonBean> submitSecretLogin(String userName,
                                                                    String secretkey,
                                                                    String mobilecode,
                                                                    String tokencode,
                                                                    String imgCaptcha,
                                                                    String captchaKey,
                                                                    SliderCodeReqBean captchaInfo,
                                                                    RequestCallback<PassportCommonBean> callback) {
        // The userName, not a mobile, is what gets recorded here.
        WLog.saveUserInfo(userName);
        // Fields go straight onto the builder. secretkey is encryptString(userName + "＃" +
        // secretkey + fingerpoint), so its first part is the user name, and vptype "RSA2" is
        // always sent.
        RequestBuilder2<PassportCommonBean> builder2 = new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getForgetPasswordUrl())
                .setMultipart(true)
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("secretkey", RsaCryptService.encryptString(userName + "＃"
                        + secretkey + FingerPrintHolder.getFingerPoint()))
                .addBodyParam("mobilecode", mobilecode)
                .addBodyParam("tokencode", tokencode)
                .addBodyParam("vptype", "RSA2")
                //rsa加密密钥的版本
                .addBodyParam("rsakeyversion", "1")
                .addBodyParam("passportCallBackType", "2")
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback);
        //图片验证码相关字段
        if (!TextUtils.isEmpty(imgCaptcha)) {
            // The image-captcha trio is added only for a non-empty code, on the same builder after
            // the parser and callback were set and before buildRequest().
            builder2.addBodyParam("validcode", imgCaptcha);
            builder2.addBodyParam("vcodekey", captchaKey);
            builder2.addBodyParam("validcodetype", "200");
        }

        if (captchaInfo != null) {
            // getBodyParams hands the builder's body map to captchaInfo, so the fields it fills
            // end up in the posted body.
            captchaInfo.fillRequestMap(builder2.getBodyParams());
        }
        return builder2.buildRequest();
    }

    /**
     * 注册流程中密码校验的接口
     */
    public static WuBaRequest<PassportCommonBean> loginWithToken(String regToken, String pwd,
            String imgCaptcha, String captchaKey, String warnKey, SliderCodeReqBean captchaInfo,
            RequestCallback<PassportCommonBean> callback) {
        // Posts a password check during registration, with the password encrypted together with
        // the appended fingerpoint. validcode, vcodekey and warnkey are added unconditionally, so
        // null or empty values are passed to the builder as they are.
        RequestBuilder2<PassportCommonBean> builder2 = new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getConfirmPwdChallengeUrl())
                .setMultipart(true)
                .addBodyParam("token", regToken)
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("password",
                        RsaCryptService.encryptString(pwd + FingerPrintHolder.getFingerPoint()))
                .addBodyParam("validcode", imgCaptcha)
                .addBodyParam("vcodekey", captchaKey)
                .addBodyParam("warnkey", warnKey)
                .addBodyParam("rsakeyversion", "1")
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback);

        // As in submitSecretLogin, the component captcha fields are written into the builder's
        // body map before the request is built.
        if (null != captchaInfo) {
            captchaInfo.fillRequestMap(builder2.getBodyParams());
        }

        return builder2.buildRequest();
    }

    public static WuBaRequest<PassportCommonBean> sendSecureGetB(String url,
                                                                 RequestCallback<PassportCommonBean> callback) {
        // Same body as sendSecureGet, source plus the encrypted fingerpoint, but without the
        // cookie-policy header and without start(), so the caller receives an unstarted request.
        return new WuBaRequest.PostRequest<PassportCommonBean>(url)
                .setMultipart(true)
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback).buildRequest();
    }

    /**
     * 更新用户信息（头像，昵称，性别，生日等）
     *
     * @param entranceId 入口id
     * @param url 接口url
     * @param username 昵称
     * @param avatarfile 头像文件，没有头像url时上传
     * @param avatarUrl 头像url
     * @param sex 性别
     * @param birthday 生日
     */
    public static WuBaRequest<NameAvatarResponse> updateUserInfo(String entranceId,
                                                                 String url,
                                                                 String username,
                                                                 File avatarfile,
                                                                 String avatarUrl,
                                                                 String sex,
                                                                 String birthday,
                                                                 RequestCallback<NameAvatarResponse> callback) {
        // Posts to the caller-supplied URL, and the reply is parsed into a NameAvatarResponse.
        // Each optional field below is added only when it is non-empty, so a call with all of them
        // empty sends just source and security.
        RequestBuilder2<NameAvatarResponse> reqBuilder = new WuBaRequest.PostRequest<NameAvatarResponse>(url)
                .setMultipart(true)
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setParser(new ResponseParser<NameAvatarResponse>() {
                    @Override
                    public NameAvatarResponse parser(String responseStr) throws Exception {
                        return ResponseParsers.parseNameAvatar(responseStr);
                    }
                }).setCallback(callback);

        if (!TextUtils.isEmpty(username)) {
            reqBuilder.addBodyParam("nickName", username);
        }

        // A non-empty avatarUrl takes precedence: faceUrl plus uploadFaceType "1" is sent and
        // avatarfile is ignored. Only when there is no URL does a non-null file go up as the part
        // "facebyte" with uploadFaceType "2"; with neither, no face field is sent.
        if (!TextUtils.isEmpty(avatarUrl)) {
            reqBuilder.addBodyParam("faceUrl", avatarUrl);
            reqBuilder.addBodyParam("uploadFaceType", "1");
        } else if (avatarfile != null) {
            reqBuilder.addBodyParam("uploadFaceType", "2");
            reqBuilder.setFile("facebyte", avatarfile);
        }

        if (!TextUtils.isEmpty(sex)) {
            reqBuilder.addBodyParam("sex", sex);
        }

        if (!TextUtils.isEmpty(birthday)) {
            reqBuilder.addBodyParam("birthday", birthday);
        }
        //设置入口id
        if (!TextUtils.isEmpty(entranceId)) {
            reqBuilder.addBodyParam("entranceId", entranceId);
        }
        return reqBuilder.buildRequest();
    }

    /**
     * 网关登陆接口
     */
    public static WuBaRequest<PassportCommonBean> gatewayLogin(String gatewaySessionId,
                                                               String gatewayData,
                                                               String gatewayAppId,
                                                               String imgCaptcha,
                                                               String captchaKey,
                                                               int operatorType,
                                                               SliderCodeReqBean captchaInfo,
                                                               RequestCallback<PassportCommonBean> callback) {
        // simtype comes from operatorType through toSimTypeCode, so 2 gives "2" and 7 gives "0";
        // the same value is logged here and then sent.
        LOGGER.d("RequestManager", "gateway/app/login接口传递给服务端的运营商信息是：" + toSimTypeCode(operatorType));
        // sessionid, data, validcode and vcodekey are added as given, even when null or empty, and
        // passportCallBackType is the fixed "2".
        RequestBuilder2<PassportCommonBean> builder2 = new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getGatewayLoginUrl())
                .addBodyParam("sessionid", gatewaySessionId)
                .addBodyParam("appid", gatewayAppId)
                .addBodyParam("data", gatewayData)
                .addBodyParam("appid", gatewayAppId)
                .addBodyParam("validcode", imgCaptcha)
                .addBodyParam("vcodekey", captchaKey)
                .addBodyParam("simtype", toSimTypeCode(operatorType))
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .addBodyParam("passportCallBackType", "2")
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback);

        // Component captcha fields are merged into the builder's body map before the request is
        // built.
        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(builder2.getBodyParams());
        }

        return builder2.buildRequest();
    }

    public static WuBaRequest<PassportCommonBean> gatewayAuthInit(String authsource, String appToken,
            RequestCallback<PassportCommonBean> callback) {
        // The appToken parameter is replaced by its encrypted form (token plus fingerpoint) before
        // use, so only the encrypted value is posted. It goes to the auth config URL with
        // authsource, source and rsakeyversion, without a security field.
        appToken = RsaCryptService.encryptString(appToken + FingerPrintHolder.getFingerPoint());
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getAuthConfigUrl())
                .addBodyParam("authsource", authsource)
                .addBodyParam("rsakeyversion", "1")
                .addBodyParam("apptoken", appToken)
                .addBodyParam("source", LoginSettings.clientType)
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * 请求授权信息
     */
    public static WuBaRequest<AuthInfoBean> requestAuthInfo(String authSource, String appToken, String imgCaptcha,
            String captchaKey, SliderCodeReqBean captchaInfo, RequestCallback<AuthInfoBean> callback) {
        // Uses the same apptoken encryption as gatewayAuthInit, but this variant posts to the auth
        // init URL and parses the reply into an AuthInfoBean.
        appToken = RsaCryptService.encryptString(appToken + FingerPrintHolder.getFingerPoint());
        RequestBuilder2<AuthInfoBean> builder2 = new WuBaRequest.PostRequest<AuthInfoBean>(
                ApiUrls.getAuthInitUrl())
                .addBodyParam("authsource", authSource)
                .addBodyParam("rsakeyversion", "1")
                .addBodyParam("apptoken", appToken)
                .addBodyParam("source", LoginSettings.clientType)
                .setMultipart(true)
                .setParser(new ResponseParser<AuthInfoBean>() {
                    @Override
                    public AuthInfoBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parseAuthInfo(responseStr);
                    }
                })
                .setCallback(callback);

        // Image code and key are each added when non-empty, and validcodetype "200" follows
        // unconditionally.
        if (!TextUtils.isEmpty(imgCaptcha)) {
            builder2.addBodyParam("validcode", imgCaptcha);
        }
        if (!TextUtils.isEmpty(captchaKey)) {
            builder2.addBodyParam("vcodekey", captchaKey);
        }
        builder2.addBodyParam("validcodetype", "200");

        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(builder2.getBodyParams());
        }

        return builder2.buildRequest();
    }

    /**
     * 请求授权信息
     */
    public static WuBaRequest<AuthInfoBean> requestAuthInfoWithSecurity(String authSource, String appToken,
            String imgCaptcha, String captchaKey, SliderCodeReqBean captchaInfo, RequestCallback<AuthInfoBean> callback) {
        // Differs from requestAuthInfo only in the URL, getAuthCodeUrl(), and in also sending the
        // encrypted fingerpoint as security.
        appToken = RsaCryptService.encryptString(appToken + FingerPrintHolder.getFingerPoint());
        RequestBuilder2<AuthInfoBean> builder2 = new WuBaRequest.PostRequest<AuthInfoBean>(
                ApiUrls.getAuthCodeUrl())
                .addBodyParam("authsource", authSource)
                .addBodyParam("rsakeyversion", "1")
                .addBodyParam("apptoken", appToken)
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setMultipart(true)
                .setParser(new ResponseParser<AuthInfoBean>() {
                    @Override
                    public AuthInfoBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parseAuthInfo(responseStr);
                    }
                })
                .setCallback(callback);

        if (!TextUtils.isEmpty(imgCaptcha)) {
            builder2.addBodyParam("validcode", imgCaptcha);
        }
        if (!TextUtils.isEmpty(captchaKey)) {
            builder2.addBodyParam("vcodekey", captchaKey);
        }
        builder2.addBodyParam("validcodetype", "200");

        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(builder2.getBodyParams());
        }

        return builder2.buildRequest();
    }

    /**
     * doAuth授权接口
     */
    public static WuBaRequest<PassportCommonBean> requestAuthByAppId(String appid, String authSource, String imgCaptcha,
            String captchaKey, SliderCodeReqBean captchaInfo, RequestCallback<PassportCommonBean> callback) {
        // validcodetype "200" is placed on the builder up front, while validcode and vcodekey are
        // added afterwards only when they are non-empty.
        RequestBuilder2<PassportCommonBean> builder2 = new WuBaRequest.PostRequest<PassportCommonBean>(
                ApiUrls.getDoAuthUrl())
                .addBodyParam("authsource", authSource)
                .addBodyParam("authappid", appid)
                .addBodyParam("validcodetype", "200")
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback);

        if (!TextUtils.isEmpty(imgCaptcha)) {
            builder2.addBodyParam("validcode", imgCaptcha);
        }
        if (!TextUtils.isEmpty(captchaKey)) {
            builder2.addBodyParam("vcodekey", captchaKey);
        }

        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(builder2.getBodyParams());
        }

        return builder2.buildRequest();
    }

    public static WuBaRequest<PassportCommonBean> checkChallenge(String appID, String sessionId, String challengeToken,
            String data, int operatorType, RequestCallback<PassportCommonBean> callback) {
        // Logs and sends the simtype that toSimTypeCode derives, together with appid, sessionid,
        // challengeToken and data as given, to the challenge gateway check URL.
        LOGGER.d("RequestManager", "challenge/gateway/app/check接口传递给服务端的运营商信息（本地API获取）是："
                + toSimTypeCode(operatorType));
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getChallengeGatewayCheckUrl())
                .addBodyParam("appid", appID)
                .addBodyParam("sessionid", sessionId)
                .addBodyParam("challengeToken", challengeToken)
                .addBodyParam("data", data)
                .addBodyParam("simtype", toSimTypeCode(operatorType))
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * 挑战流程中的人脸校验接口
     */
    public static WuBaRequest<PassportCommonBean> bindAccount(String appID, String faceType, String code,
            String ext, String sessionID, String challengeToken, RequestCallback<PassportCommonBean> callback) {
        // Face check within a challenge flow: every string field is passed to the builder as
        // given, null included, with source and the encrypted fingerpoint as security.
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getChallengeFaceCheckUrl())
                .addBodyParam("facetype", faceType)
                .addBodyParam("code", code)
                .addBodyParam("ext", ext)
                .addBodyParam("appid", appID)
                .addBodyParam("sessionid", sessionID)
                .addBodyParam("challengeToken", challengeToken)
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * 用memberId和memberToken进行登陆
     */
    public static WuBaRequest<PassportCommonBean> loginByMemberToken(String memberId, String memberToken,
            String imei, String macId,
            String appName, String clientVersion, RequestCallback<PassportCommonBean> callback) {
        // Exchanges a member id and token for a login. imei, macid, the app name and the client
        // version are passed through unchanged under ajkimei, macid, app and cv.
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getTicketExchangeUrl())
                .addBodyParam("member_id", memberId)
                .addBodyParam("member_token", memberToken)
                .addBodyParam("ajkimei", imei)
                .addBodyParam("macid", macId)
                .addBodyParam("app", appName)
                .addBodyParam("cv", clientVersion)
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    public static WuBaRequest<PassportCommonBean> requestSecureCompat(RequestCallback<PassportCommonBean> callback) {
        // Posts only source and security to getPpuValidateUrl(), with the cookie-policy header
        // set.
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getPpuValidateUrl())
                .addHeaderParam("http.protocol.cookie-policy", "compatibility")
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setMultipart(true)
                .setCallback(callback)
                .buildRequest();
    }

    public static WuBaRequest<PassportCommonBean> requestSecure(RequestCallback<PassportCommonBean> callback) {
        // Same body as requestSecureCompat, posted to getPpuValidateSwitchAccountUrl() without the
        // cookie-policy header.
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getPpuValidateSwitchAccountUrl())
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setMultipart(true)
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * 获取loginbasicinfo接口
     */
    public static WuBaRequest<LoginBasicInfoBean> requestBasicInfo(RequestCallback<LoginBasicInfoBean> callback) {
        // Everything goes out as URL parameters of a GET: the IMEI from DeviceUtils for
        // LoginSettings.appContext, the passport host, a fixed pipe-separated params list passed
        // as is, source and security. The reply is parsed into a LoginBasicInfoBean.
        return new WuBaRequest.GetRequest<LoginBasicInfoBean>(ApiUrls.getUserInfoUrl())
                .addUrlParam("imei", DeviceUtils.getImei(LoginSettings.appContext))
                .addUrlParam("requesturl", LoginSettings.passportHost)
                .addUrlParam("params", "1000|1001|1002|2001|2002|2003|2005|2006")
                .addUrlParam("source", LoginSettings.clientType)
                .addUrlParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setMultipart(true)
                .setParser(new ResponseParser<LoginBasicInfoBean>() {
                    @Override
                    public LoginBasicInfoBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parseLoginBasicInfo(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * sina类的oauth接口请求
     *
     * @param action  'login'为登录请求；'bind'为绑定请求
     * @param userId  sina的userId
     * @param expires sina的expires
     */
    public static WuBaRequest<PassportCommonBean> requestSinaAuth(String action, String userId, String accessToken,
            String expires, String appID, RequestCallback<PassportCommonBean> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // info joins userId, accessToken and expires with ＃ and appends the fingerpoint before
        // encryption; for example, "u", "t" and "e" give encryptString("u＃t＃e" + fingerpoint).
        String info = userId + "＃" + accessToken + "＃" + expires
                + FingerPrintHolder.getFingerPoint();
        params.put("info", RsaCryptService.encryptString(info));
        params.put("resultFormat", "0");
        String url = "";
        // "login" in any letter case uses the OAuth login URL, with appId in camel case and
        // passportCallBackType "2"; "bind" uses the bind URL with a lowercase appid. Any other
        // action leaves url as "" and hands that empty URL to sendRequest.
        if ("login".equalsIgnoreCase(action)) {
            // buildUrl combines the base URL with the provider name "sina".
            url = UrlUtils2.buildUrl(ApiUrls.getOauthLoginV2Url(), "sina");
            params.put("appId", appID);
            params.put("passportCallBackType", "2");
        } else if ("bind".equalsIgnoreCase(action)) {
            url = UrlUtils2.buildUrl(ApiUrls.getOauthBindV2Url(), "sina");
            params.put("appid", appID);
        }

        // sendRequest adds source and the passport parser, then returns the request unstarted.
        return sendRequest(url, params, callback);
    }

    /**
     * qq类的oauth接口请求
     *
     * @param action  'login'为登录请求；'bind'为绑定请求
     * @param userId  qq的userId
     */
    public static WuBaRequest<PassportCommonBean> requestQqAuth(String action, String userId, String accessToken,
            RequestCallback<PassportCommonBean> callback) {
        Map<String, String> params = new HashMap<String, String>();
        String url = "";
        // The middle field is empty here, so userId "u" and token "t" give encryptString("u＃＃t" +
        // fingerpoint).
        String info = userId + "＃" + "＃" + accessToken
                + FingerPrintHolder.getFingerPoint();
        params.put("info", RsaCryptService.encryptString(info));
        params.put("resultFormat", "0");
        // Action handling is the same as in requestSinaAuth, with the app id taken from
        // QQAuthClient.getAppId() and the provider name "qq".
        if ("login".equalsIgnoreCase(action)) {
            url = UrlUtils2.buildUrl(ApiUrls.getOauthLoginV2Url(), "qq");
            params.put("appId", QQAuthClient.getAppId());
            params.put("passportCallBackType", "2");
        } else if ("bind".equalsIgnoreCase(action)) {
            url = UrlUtils2.buildUrl(ApiUrls.getOauthBindV2Url(), "qq");
            params.put("appid", QQAuthClient.getAppId());
        }

        return sendRequest(url, params, callback);
    }

    /**
     * 微信授权请求
     */
    public static WuBaRequest<PassportCommonBean> requestWeixinAuth(int loginType,
                                                                    int scope,
                                                                    String authCode,
                                                                    RequestCallback<PassportCommonBean> callback) {

        // buildCodeMap supplies the encrypted code and resultFormat "0", and this call sets
        // passportCallBackType to "8".
        Map<String, String> params = buildCodeMap(authCode);
        params.put("passportCallBackType", "8");

        String url;
        // loginType 2 selects the data bind URL, and every other value, for example 1, selects the
        // OAuth bind URL; both use the provider name "weixin".
        if (loginType == 2) {
            url = UrlUtils2.buildUrl(ApiUrls.getDataBindUrl(), "weixin");
        } else {
            url = UrlUtils2.buildUrl(ApiUrls.getOauthBindV2Url(), "weixin");
        }

        // appid comes from WXAuth.getOpenId(), and scope is sent as its decimal text in
        // authScenes.
        params.put("appid", WXAuth.getOpenId());
        params.put("authScenes", String.valueOf(scope));

        return sendRequest(url, params, callback);
    }

    /**
     * 微信登陆请求
     */
    public static WuBaRequest<PassportCommonBean> requestWeixinLogin(String authCode,
                                                                     RequestCallback<PassportCommonBean> callback) {

        // Reuses buildCodeMap, then posts to the OAuth login URL with appId from
        // WXAuth.getOpenId() and passportCallBackType "2".
        Map<String, String> params = buildCodeMap(authCode);
        String url = UrlUtils2.buildUrl(ApiUrls.getOauthLoginV2Url(), "weixin");
        params.put("appId", WXAuth.getOpenId());
        params.put("passportCallBackType", "2");

        return sendRequest(url, params, callback);
    }

    /**
     * Returns a new map holding code = encryptString(authCode + fingerpoint) and resultFormat "0".
     * Each caller adds its own keys to this map, so the callers never share one map.
     */
    private static HashMap<String, String> buildCodeMap(String authCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        // 对code进行rsa加密
        String code = authCode + FingerPrintHolder.getFingerPoint();
        String encryptCode = RsaCryptService.encryptString(code);
        params.put("code", encryptCode);
        params.put("resultFormat", "0");
        return params;
    }

    public static WuBaRequest<PassportCommonBean> requestWeixinInfo(String code, RequestCallback<PassportCommonBean> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The code is encrypted with the fingerpoint appended and sent as info, together with the
        // app id from WXAuth, to the refresh URL for "weixin".
        String info = code;
        //rsa加密
        info = RsaCryptService.encryptString(info + FingerPrintHolder.getFingerPoint());
        params.put("info", info);
        params.put("appId", WXAuth.getOpenId());
        //设置请求
        String url = UrlUtils2.buildUrl(ApiUrls.getRefreshUrl(), "weixin");
        return sendRequest(url, params, callback);
    }

    /**
     * Common tail for the OAuth-style methods: posts the given map as a multipart body, adds
     * source from LoginSettings, parses the reply into a PassportCommonBean and returns the
     * request unstarted. The map is used as it is, so every other field must already be in it.
     */
    private static WuBaRequest<PassportCommonBean> sendRequest(String url, Map<String, String> params,
            RequestCallback<PassportCommonBean> callback) {
        WuBaRequest<PassportCommonBean> request = new WuBaRequest.PostRequest<PassportCommonBean>(url)
                .setMultipart(true)
                .addBodyParams(params)
                .addBodyParam("source", LoginSettings.clientType)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback).buildRequest();
        return request;
    }

    /**
     * The access token plus the fingerpoint is encrypted and sent as code with resultFormat "0"
     * and appId, the same shape buildCodeMap produces.
     */
    public static WuBaRequest<PassportCommonBean> requestAccountAccess(String action, String accessToken, String appId,
            RequestCallback<PassportCommonBean> callback) {
        Map<String, String> params = new HashMap<String, String>();
        String code = accessToken + FingerPrintHolder.getFingerPoint();
        String encryptCode = RsaCryptService.encryptString(code);
        params.put("code", encryptCode);
        params.put("resultFormat", "0");
        params.put("appId", appId);
        String url = "";
        // Only "login" in any letter case picks the login URL and passportCallBackType "2". Every
        // other action, null included, goes to the bind URL, whereas the sina and qq methods leave
        // the URL empty in that case.
        if ("login".equalsIgnoreCase(action)) {
            url = UrlUtils2.buildUrl(ApiUrls.getOauthLoginV2Url(), "accountAccess");
            params.put("passportCallBackType", "2");
        } else {
            url = UrlUtils2.buildUrl(ApiUrls.getOauthBindV2Url(), "accountAccess");
        }

        return sendRequest(url, params, callback);
    }

    /**
     * 第三方授权解绑
     */
    public static WuBaRequest<PassportCommonBean> requestOpenAuth(String from, RequestCallback<PassportCommonBean> callback) {
        // Unbinds a third-party account: from becomes the provider segment passed to buildUrl, and
        // the body is just source, passportCallBackType "8" and security.
        String url = UrlUtils2.buildUrl(ApiUrls.getUnbindUrl(), from);

        WuBaRequest<PassportCommonBean> request = new WuBaRequest.PostRequest<PassportCommonBean>(url)
                .setMultipart(true)
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("passportCallBackType", "8")
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback).buildRequest();
        return request;
    }

    /**
     * 第三方授权快捷登录
     *
     * @param from     第三方标识，拼接到url中
     * @param callback 结果回调
     */
    public static WuBaRequest<PassportCommonBean> requestTokenLogin(String from, String resp, boolean withToken,
            RequestCallback<PassportCommonBean> callback) {
        // withToken true selects the change-bind V1 URL and false the V2 URL, and each is joined
        // with from.
        String url = UrlUtils2.buildUrl(
                withToken ? ApiUrls.getChangeBindV1Url()
                        : ApiUrls.getChangeBindV2Url(), from);
        // resp is encrypted with the fingerpoint appended and sent as token, next to a separate
        // security field holding only the encrypted fingerpoint.
        String encryptResp = RsaCryptService.encryptString(resp + FingerPrintHolder.getFingerPoint());
        WuBaRequest<PassportCommonBean> request = new WuBaRequest.PostRequest<PassportCommonBean>(url)
                .setMultipart(true)
                .addBodyParam("token", encryptResp)
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("resultFormat", "0")
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback).buildRequest();
        return request;
    }

    /**
     * 校验第三方授权（token校验）
     */
    public static WuBaRequest<PassportCommonBean> requestTokenVerify(String from, String token,
            RequestCallback<PassportCommonBean> callback) {
        // Posts the encrypted token, source and resultFormat "0" to the direct login URL for the
        // provider in from; no security field is added here.
        String url = UrlUtils2.buildUrl(ApiUrls.getDirectLoginUrl(), from);
        String encryptToken = RsaCryptService.encryptString(token + FingerPrintHolder.getFingerPoint());

        WuBaRequest<PassportCommonBean> request = new WuBaRequest.PostRequest<PassportCommonBean>(url)
                .setMultipart(true)
                .addBodyParam("token", encryptToken)
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("resultFormat", "0")
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback).buildRequest();
        return request;
    }

    /**
     * 请求用户注册（非sms握手）
     *
     * @param from 第三方绑定的from字段
     * @param token 授权token
     * @param userToken 授权用户的token
     * @param callback 回调
     */
    public static WuBaRequest<PassportCommonBean> requestUserToken(String from, String token, String userToken,
            RequestCallback<PassportCommonBean> callback) {
        String url = UrlUtils2.buildUrl(ApiUrls.getBindV2Url(), from);
        Map<String, String> param = new HashMap<String, String>();
        // Only token is encrypted, with the fingerpoint appended; userToken is sent as given.
        param.put("token", RsaCryptService.encryptString(token + FingerPrintHolder.getFingerPoint()));
        param.put("source", LoginSettings.clientType);
        param.put("userToken", userToken);
        param.put("resultFormat", "0");

        WuBaRequest<PassportCommonBean> request = new WuBaRequest.PostRequest<PassportCommonBean>(url)
                .setMultipart(true)
                .addBodyParams(param)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback).buildRequest();
        return request;
    }

    /**
     * 绑定手机的授权接口
     *
     * @param authToken 不为空时上传
     */
    public static WuBaRequest<PassportCommonBean> bindMobileVerify(String mobile, String mobileCode, String tokenCode,
            String authToken, String imgCaptcha, String keyCode, SliderCodeReqBean captchaInfo,
            RequestCallback<PassportCommonBean> callback) {
        // The plain mobile is recorded through saveUserInfo before the map is built.
        WLog.saveUserInfo(mobile);
        HashMap<String, String> params = new HashMap<String, String>();
        //对mobile加密
        String encryptMobile = RsaCryptService.encryptString(mobile + FingerPrintHolder.getFingerPoint());
        // When encryption yields null or "", the mobile is put into the mobile field unchanged.
        if (!TextUtils.isEmpty(encryptMobile)) {
            params.put("mobile", encryptMobile);
        } else {
            params.put("mobile", mobile);
        }
        params.put("mobilecode", mobileCode);
        params.put("tokencode", tokenCode);
        params.put("rsakeyversion", "1");

        //图片验证码相关参数
        if (!TextUtils.isEmpty(imgCaptcha)) {
            params.put("validcode", imgCaptcha);
        }
        if (!TextUtils.isEmpty(keyCode)) {
            params.put("vcodekey", keyCode);
        }
        // validcodetype "200" is unconditional, while validcode and vcodekey each depend on their
        // own input.
        params.put("validcodetype", "200");
        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(params);
        }

        // authtoken is put last and only when non-empty, after captchaInfo has filled the map.
        if (!TextUtils.isEmpty(authToken)) {
            params.put("authtoken", authToken);
        }

        // source and security are added on the builder rather than in the map, and the request
        // goes to the mobile auth URL.
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getMobileAuthUrl())
                .setMultipart(true)
                .addBodyParams(params)
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    public static WuBaRequest<PassportCommonBean> gatewayAuth(String gatewaySessionId,
                                                              String gatewayData,
                                                              String gatewayAppId,
                                                              String authToken,
                                                              String imgCaptcha,
                                                              String captchaKey,
                                                              int operatorType,
                                                              SliderCodeReqBean captchaInfo,
                                                              RequestCallback<PassportCommonBean> callback) {
        //单点授权调用接口传递给服务端的数据
        LOGGER.d("RequestManager", "gatewayAuth:sessionId :" + gatewaySessionId + "  gatewayData:"
                + gatewayAppId + "  gatewayAppId:" + gatewayAppId);
        // Logs the simtype that toSimTypeCode derives from operatorType, which is the same value
        // sent below.
        LOGGER.d("RequestManager", "app/gatewayauth传递给服务端的运营商信息是："
                + toSimTypeCode(operatorType));

        // authtoken and sessionid are put as given, even when null; vcodekey is added only for a
        // non-empty captchaKey, and validcodetype "200" is always sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sessionid", gatewaySessionId);
        params.put("appid", gatewayAppId);
        params.put("data", gatewayData);
        params.put("validcode", imgCaptcha);
        params.put("simtype", toSimTypeCode(operatorType));
        params.put("source", LoginSettings.clientType);
        params.put("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()));
        params.put("rsakeyversion", "1");
        params.put("authtoken", authToken);
        if (!TextUtils.isEmpty(imgCaptcha)) {
            params.put("validcode", imgCaptcha);
        }

        if (!TextUtils.isEmpty(captchaKey)) {
            params.put("vcodekey", captchaKey);
        }
        params.put("validcodetype", "200");

        // captchaInfo fills the map after all the fixed keys have been put.
        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(params);
        }

        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getGatewayAuthUrl())
                .addBodyParams(params)
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * 请求图形验证码
     */
    public static Call requestImageCaptcha(String captchaKey, String codeType,
            ICallback<Bitmap> callback) {
        //获取验证码分为风控时的url和普通的验证码url
        String captchaLoadUrl = ApiUrls.getValidCodeUrl();
        if (isAltVerify(codeType)) {
            captchaLoadUrl = ApiUrls.getSecValidCodeUrl();
        }

        LOGGER.d("getImageAuthenticationUrl", "url = " + captchaLoadUrl);
        // The parameters are encoded into the URL by UrlUtils2.buildUrlWithParams, and that URL is
        // handed to RequestClient.loadImage instead of being sent as a WuBaRequest body.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", LoginSettings.clientType);
        params.put("vcodekey", captchaKey);
        params.put("validcodetype", "200");
        //指纹化加密
        params.put("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()));
        // Returns the okhttp Call from loadImage; the callback here is an ICallback typed for a
        // Bitmap rather than a RequestCallback.
        return RequestClient.loadImage(UrlUtils2.buildUrlWithParams(captchaLoadUrl, params), callback);
    }

    /**
     * 请求开启指纹功能所需的token
     *
     * @param fingerSdkSceneId 指纹使用场景
     */
    public static WuBaRequest<PassportCommonBean> requestBiometricToken(int fingerSdkSceneId, RequestCallback<PassportCommonBean> callback) {
        // Posts source, security, rsakeyversion and the scene id as decimal text to the secure
        // finger-token URL, with auto retry switched off.
        LOGGER.d("RequestManager", "biometricToken");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", LoginSettings.clientType);
        params.put("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()));
        params.put("rsakeyversion", "1");
        params.put("fingerSceneId", String.valueOf(fingerSdkSceneId));

        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getSecFingerTokenUrl())
                .addBodyParams(params)
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .setAutoRetry(false)
                .buildRequest();
    }

    /**
     * 用于生物识别登录的请求
     */
    public static WuBaRequest<PassportCommonBean> biometricLogin(UserBiometricBean biometricBean, RequestCallback<PassportCommonBean> callback) {
        // biometricBean must be non-null, because its getUid() is read for this log line before
        // anything else runs.
        LOGGER.d("RequestManager", "biometricLogin:userId:" + biometricBean.getUid());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", LoginSettings.clientType);
        // usertoken joins uid, user name, mobile and biometric token with ＃ and appends the
        // fingerpoint before encryption; for example, "1", "n", "m" and "t" give
        // encryptString("1＃n＃m＃t" + fingerpoint). A null field is concatenated as the text "null".
        String usertoken = biometricBean.getUid() + "＃"
                + biometricBean.getUserName() +
                "＃" + biometricBean.getMobile() +
                "＃" + biometricBean.getBiometricToken() + FingerPrintHolder.getFingerPoint();
        params.put("usertoken", RsaCryptService.encryptString(usertoken));
        params.put("rsakeyversion", "1");
        // Auto retry is off for this login, as it is for requestBiometricToken and biometricClose.
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getFingerLoginInitUrl())
                .addBodyParams(params)
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .setAutoRetry(false)
                .buildRequest();
    }

    /**
     * The login URL comes from the caller, unlike in the other biometric calls. type carries
     * fingerSdkType as decimal text alongside passportCallBackType "2", and auto retry is not
     * switched off here.
     */
    public static WuBaRequest<PassportCommonBean> biometricLoginUrl(String loginUrl, int fingerSdkType, RequestCallback<PassportCommonBean> callback) {
        LOGGER.d("RequestManager", "biometricLogin:loginUrl :"
                + loginUrl + "  biometricType:" + fingerSdkType);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", LoginSettings.clientType);
        params.put("rsakeyversion", "1");
        params.put("type", String.valueOf(fingerSdkType));
        params.put("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()));
        params.put("passportCallBackType", "2");
        return new WuBaRequest.PostRequest<PassportCommonBean>(loginUrl)
                .addBodyParams(params)
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * 关闭指纹
     *
     * @param biometricType 关闭类型
     * @param fingerSdkSceneId 指纹SDK场景id
     * @param openToken  用于开启指纹时的校验
     * @param challengeToken  挑战token
     */
    public static WuBaRequest<PassportCommonBean> biometricClose(int biometricType, int fingerSdkSceneId, String openToken, String challengeToken, RequestCallback<PassportCommonBean> callback) {
        LOGGER.d("RequestManager", "biometricLogin:biometricClose : closeType :"
                + biometricType);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", LoginSettings.clientType);
        params.put("type", String.valueOf(biometricType));
        params.put("rsakeyversion", "1");
        params.put("fingerSceneId", String.valueOf(fingerSdkSceneId));
        // security is challengeToken＃openToken plus the fingerpoint, with a null or empty token
        // replaced by ""; for example, no challenge token and openToken "o" give
        // encryptString("＃o" + fingerpoint).
        String security = (TextUtils.isEmpty(challengeToken) ? "" : challengeToken) + "＃"
                + (TextUtils.isEmpty(openToken) ? "" : openToken) + FingerPrintHolder.getFingerPoint();
        params.put("security", RsaCryptService.encryptString(security));

        RequestBuilder2<PassportCommonBean> request = new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getFingerCloseUrl())
                .addBodyParams(params)
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback);
        // Retry is disabled on the builder before buildRequest(), after the parser and callback
        // are set.
        request.setAutoRetry(false);
        return request.buildRequest();
    }

    /**
     * 二维码登录 扫描二维码至服务端进行校验
     *
     * @param challengeToken 验证token
     * @param subject      请求权限主题
     */
    public static WuBaRequest<PassportCommonBean> qrAuthInit(String challengeToken, String subject, RequestCallback<PassportCommonBean> callback) {
        LOGGER.d("RequestManager", "qrAuthInit: challengeToken:" + challengeToken);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", LoginSettings.clientType);
        // The local named security holds the challenge token, which is sent in plain as
        // challengeToken with null mapped to ""; the security field itself is only the encrypted
        // fingerpoint.
        String security = TextUtils.isEmpty(challengeToken) ? "" : challengeToken;
        params.put("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()));
        params.put("challengeToken", security);
        params.put("subject", subject);

        // Posted to the scan-init URL with auto retry off, and returned unstarted.
        RequestBuilder2<PassportCommonBean> request = new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getScanInitUrl())
                .addBodyParams(params)
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback);
        request.setAutoRetry(false);
        return request.buildRequest();

    }

    /**
     * 二维码登录 扫描二维码至服务端进行校验
     *
     * @param challengeToken 验证token
     * @param subject      请求权限主题
     */
    public static WuBaRequest<PassportCommonBean> qrAuth(String challengeToken, String subject, RequestCallback<PassportCommonBean> callback) {
        // Same fields, null handling and retry setting as qrAuthInit, posted to getScanCheckUrl()
        // instead.
        LOGGER.d("RequestManager", "qrAuth: challengeToken:" + challengeToken);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", LoginSettings.clientType);
        String security = TextUtils.isEmpty(challengeToken) ? "" : challengeToken;
        params.put("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()));
        params.put("challengeToken", security);
        params.put("subject", subject);

        RequestBuilder2<PassportCommonBean> request = new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getScanCheckUrl())
                .addBodyParams(params)
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback);
        request.setAutoRetry(false);
        return request.buildRequest();
    }

    /**
     * 请求接口，不对此接口做任何JSONObject转化, source, security会直接加在params中
     *
     * @param httpMethod POST走body参数，其他方式走url参数
     */
    public static WuBaRequest<String> requestRaw(final String api, String httpMethod,
            HashMap<String, String> headerMaps,
            HashMap<String, String> params,
            RequestCallback<String> callback) {
        RequestBuilder2<String> builder2 = null;

        // A null map is replaced by a new one. A non-null map is the caller's own and receives
        // source and security directly, so it still holds those keys after the call.
        if (params == null) {
            params = new HashMap<>();
        }

        params.put("source", LoginSettings.clientType);
        //指纹化加密
        params.put("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()));

        // "POST" in any letter case puts the params in the body; any other method, null included,
        // sends them as URL parameters of a GET.
        if ("POST".equalsIgnoreCase(httpMethod)) {
            builder2 = new WuBaRequest.PostRequest<String>(api);
            builder2.addBodyParams(params);
        } else {
            builder2 = new WuBaRequest.GetRequest<String>(api);
            builder2.addUrlParams(params);
        }

        // Headers are added only when the map is non-null and non-empty.
        if (headerMaps != null && headerMaps.size() > 0) {
            builder2.addHeaderParams(headerMaps);
        }

        // Multipart is off here, unlike in the other requests, and the parser hands back the raw
        // body text.
        return builder2.setAutoRetry(false)
                .setMultipart(false)
                .setParser(new ResponseParser<String>() {
                    @Override
                    public String parser(String responseStr) throws Exception {
                        return responseStr;
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    public static WuBaRequest<PassportCommonBean> requestWithParams(Map<String, String> params, RequestCallback<PassportCommonBean> callback) {
        // The caller's params are copied into a fresh map, so the caller's map is left unchanged.
        // security and source are put afterwards and replace any values under those keys; for
        // example, params containing source "x" still sends the client type.
        HashMap<String, String> postParams = new HashMap<String, String>();
        if (params != null && params.size() > 0) {
            postParams.putAll(params);
        }
        postParams.put("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()));
        postParams.put("source", LoginSettings.clientType);
        // The merged map is posted as a multipart body to getRealUrl().
        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getRealUrl())
                .setMultipart(true)
                .addBodyParams(postParams)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback)
                .buildRequest();
    }

    /**
     * Posts source and security to the gateway check-mobile URL and starts the request without
     * returning it, so the callback is the only way to see the result.
     */
    public static void requestSecureVoid(RequestCallback<PassportCommonBean> callback) {
        new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getGatewayCheckMobileUrl())
                .addBodyParam("source", LoginSettings.clientType)
                .addBodyParam("security", RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint()))
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback).buildRequest().start();
    }

    /**
     * 邮箱注册验证码
     */
    public static WuBaRequest<VerifyMsgBean> requestMailVerifyCode(final String mailAddress, String codeType,
            String imgCaptcha, String captchaKey, SliderCodeReqBean captchaInfo, RequestCallback<VerifyMsgBean> callback) {
        LOGGER.d("RequestManager", "mailVerifyCode: mail:" + mailAddress);
        Map<String, String> requestCodeMap = new HashMap<String, String>();
        requestCodeMap.put("source", LoginSettings.clientType);

        //对邮箱地址进行加密
        String encryptMail = RsaCryptService.encryptString(mailAddress + FingerPrintHolder.getFingerPoint());
        // emailsecret is the mail address with the fingerpoint appended, encrypted as one string.
        requestCodeMap.put("emailsecret", encryptMail);
        requestCodeMap.put("codetype", codeType);

        // Image code and key are each optional, validcodetype "200" is always sent, and
        // captchaInfo fills the map last; the reply is parsed into a VerifyMsgBean and the request
        // is returned unstarted.
        if (!TextUtils.isEmpty(imgCaptcha)) {
            requestCodeMap.put("validcode", imgCaptcha);
        }

        if (!TextUtils.isEmpty(captchaKey)) {
            requestCodeMap.put("vcodekey", captchaKey);
        }
        requestCodeMap.put("validcodetype", "200");

        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(requestCodeMap);
        }

        return new WuBaRequest.PostRequest<VerifyMsgBean>(ApiUrls.getSendMailCodeUrl()).addBodyParams(requestCodeMap)
                .setMultipart(true)
                .setParser(new ResponseParser<VerifyMsgBean>() {
                    @Override
                    public VerifyMsgBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parseVerifyMsg(responseStr);
                    }
                })
                .setCallback(callback).buildRequest();
    }

    /**
     * 邮箱注册
     */
    public static WuBaRequest<PassportCommonBean> mailRegister(String mailAddress, String password,
            String name, String msgCode, String emailToken,
            String imgCaptcha, String captchaKey,
            SliderCodeReqBean captchaInfo, RequestCallback<PassportCommonBean> callback) {
        LOGGER.d("RequestManager", "mailRegister: mail:" + mailAddress);
        Map<String, String> requestCodeMap = new HashMap<String, String>();
        requestCodeMap.put("source", LoginSettings.clientType);

        //名称、邮箱和密码一起加密
        String encryptInfo = name + "＃" + mailAddress + "＃" + password
                + FingerPrintHolder.getFingerPoint();
        // emailsecret packs name, mail and password as name＃mail＃password plus the fingerpoint;
        // for example, "n", "a" and "p" give encryptString("n＃a＃p" + fingerpoint). mailcode and
        // emailtoken are sent in plain.
        requestCodeMap.put("emailsecret", RsaCryptService.encryptString(encryptInfo));
        requestCodeMap.put("mailcode", msgCode);
        requestCodeMap.put("emailtoken", emailToken);

        if (!TextUtils.isEmpty(imgCaptcha)) {
            requestCodeMap.put("validcode", imgCaptcha);
        }

        if (!TextUtils.isEmpty(captchaKey)) {
            requestCodeMap.put("vcodekey", captchaKey);
        }
        requestCodeMap.put("validcodetype", "200");
        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(requestCodeMap);
        }

        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getEmailRegisterUrl()).addBodyParams(requestCodeMap)
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback).buildRequest();
    }

    /**
     * 邮箱帐号重置密码
     */
    public static WuBaRequest<PassportCommonBean> mailRetrievePwd(String mailAddress, String password,
            String mailverifyCode, String emailToken,
            String imgCaptcha, String captchaKey, SliderCodeReqBean captchaInfo,
            RequestCallback<PassportCommonBean> callback) {
        LOGGER.d("RequestManager", "mailRetrievePwd: mail:" + mailAddress);
        Map<String, String> requestCodeMap = new HashMap<String, String>();
        requestCodeMap.put("source", LoginSettings.clientType);

        //邮箱和密码一起加密
        String encryptInfo = mailAddress + "＃" + password + FingerPrintHolder.getFingerPoint();
        // Only mail and password are packed here, as mail＃password plus the fingerpoint, and the
        // map is posted to the email forget-password URL.
        requestCodeMap.put("emailsecret", RsaCryptService.encryptString(encryptInfo));
        requestCodeMap.put("mailcode", mailverifyCode);
        requestCodeMap.put("emailtoken", emailToken);

        if (!TextUtils.isEmpty(imgCaptcha)) {
            requestCodeMap.put("validcode", imgCaptcha);
        }

        if (!TextUtils.isEmpty(captchaKey)) {
            requestCodeMap.put("vcodekey", captchaKey);
        }
        requestCodeMap.put("validcodetype", "200");
        if (captchaInfo != null) {
            captchaInfo.fillRequestMap(requestCodeMap);
        }

        return new WuBaRequest.PostRequest<PassportCommonBean>(ApiUrls.getEmailForgetPasswordUrl()).addBodyParams(requestCodeMap)
                .setMultipart(true)
                .setParser(new ResponseParser<PassportCommonBean>() {
                    @Override
                    public PassportCommonBean parser(String responseStr) throws Exception {
                        return ResponseParsers.parsePassportCommon(responseStr);
                    }
                })
                .setCallback(callback).buildRequest();
    }

    private static boolean isAltVerify(String codeType) {
        return true;
    }

    // 运营商类型转成服务端的simtype，未知类型为"0"
    private static String toSimTypeCode(int operatorType) {
        // For example, operatorType 3 returns "3", while 0, 4 and -1 all return "0".
        switch (operatorType) {
            case 1:
                return "1";
            case 2:
                return "2";
            case 3:
                return "3";
            default:
                return "0";
        }
    }
}
