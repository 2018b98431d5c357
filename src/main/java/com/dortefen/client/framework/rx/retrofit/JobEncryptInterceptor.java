/*
 * Rewrites outgoing OkHttp requests and decodes their responses. Requests go one of three ways:
 * requests to one fixed host under certain config and user conditions, requests whose host is
 * listed as an encrypted domain, and all other requests. For the first two, query and/or form
 * fields are gathered into a map held by an EncrptyInterceptorModel, and encryptRequest turns it
 * into a POST form. After a successful reply, encrptyResponseBody reads the rebuilt form's cmd,
 * index and uuid fields to choose between a Wrapper02 JSON envelope path and a raw-byte decrypt
 * path, then replaces the body. LogPrinter pairs each request log with its response log through a
 * short token stored in a shared map. The static path map and the URL hook are shared by all
 * instances.
 */
package com.dortefen.client.framework.rx.retrofit;

import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.constant.config.DomainConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.secure.EncrptyHttpInfoModel;
import com.dortefen.client.framework.rx.retrofit.secure.EncrptyInterceptorModel;
import com.dortefen.client.framework.rx.task.AntiCheatValidateCheckTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A call runs encryptRequest before chain.proceed and encrptyResponseBody after it, and the same
 * EncrptyInterceptorModel instance is used for both steps.
 */
public class JobEncryptInterceptor implements Interceptor {
    /**
     * Logs each request and response under a 4-digit token, so the response line can report the
     * time elapsed since printReq.
     */
    private static final class LogPrinter {
        private static final String TAG_REQ = "NetLogPrinterReq";
        private static final String TAG_RESP = "NetLogPrinterResp";
        private static long logBytes = 0;

        static private String makeToken() {
            // The remainder keeps the last four digits, and "%04d" pads it, so a remainder of 42
            // becomes "0042".
            long x = System.nanoTime() % 10000;
            return String.format(Locale.getDefault(), "%04d", x);
        }

        /**
         * Maps a token to its send time in milliseconds; printReq writes it and printResp reads
         * and removes it.
         */
        static private Map<String, Long> sRecordMap = new ConcurrentHashMap<>();

        static String printReq(String cmd, String method, String url, String args) {
            String token = makeToken();
            try {
                // The send time is stored before logging, so printResp can compute the interval
                // even if the log call fails.
                sRecordMap.put(token, System.currentTimeMillis());

                Logger.d(TAG_REQ, String.format("[%s]Request>>> [cmd:%s] %s:%s [args]%s", token, cmd, method, url, args));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The token is returned even when logging threw, so the caller always has something to
            // pass to printResp.
            return token;
        }

        static void printResp(String token, String url, String cmd, String reqArgs, String respStr) {
            try {
                Long sendTime = sRecordMap.get(token);
                // Once the map holds more than 50 entries, it is emptied completely instead of
                // only dropping this token. Requests still in flight then report 0 ms.
                if (sRecordMap.size() > 50)
                    sRecordMap.clear();
                else
                    sRecordMap.remove(token);

                // A token with no recorded time, for example one cleared by the size check, gives
                // an interval of 0.
                long intervalMs = (sendTime == null) ? 0 : (System.currentTimeMillis() - sendTime);

                if (TextUtils.isEmpty(respStr)) {
                    respStr = "null";
                } else {
                    //非debug下截断过长的返回数据
                    if (!Docker.isDebug() && respStr.length() > 4096) {
                        // Outside debug builds, a 5000-character response is cut to its first 3996
                        // characters; responses of 4001 to 4096 characters are kept whole.
                        respStr = respStr.substring(0, 3996);
                    }
                }

                // The request line is repeated under the response tag, so each pair can be read
                // together in one place.
                Logger.d(TAG_RESP, String.format(Locale.getDefault(), "[%s]Request>>> [cmd:%s]%s [args]%s", token, cmd, url, reqArgs));
                Logger.d(TAG_RESP, String.format(Locale.getDefault(), "[%s]Response(%d ms)>>> %s", token, intervalMs, respStr));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * When the response envelope carries this resultcode, a safety-verification event is posted
     * instead of decrypting the result.
     */
    public static final int SAFETY_VERCODE = 1010101010;

    /**
     * When the response envelope carries this resultcode, user info is recovered from the network
     * and decryption is skipped.
     */
    public static final int USER_ERROR_VERCODE = -8;

    /**
     * Maps a URL path to a command and its domain. It stays null until setEncrptyZpbbRefresMap is
     * called, and until then fixed-host URLs are never remapped.
     */
    private static Map<String, EncrptyZpbbRefres> encrptyZpbbRefresMap;

    private static String ZCM_ENCRYPT = "ZCM_ENCRYPT_";
    public static String ZCM_ENCRYPT_ERROR = ZCM_ENCRYPT + "ERROR";
    public static String ZCM_ENCRYPT_REQUEST = ZCM_ENCRYPT + "REQUEST";

    private final String domainZpbb = "zpbb.example";
    private final String GET = "GET";
    private final String POST = "POST";


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;

        String requestUrl = request.url().url().toString();

        String requestUrlTmp = requestUrl;
        if (requestUrlTmp.indexOf("?") > 0) {
            requestUrlTmp = requestUrlTmp.substring(0, requestUrlTmp.indexOf("?"));
        }

        String requeString = "";

        String cmd = "";

        String logToken = null;

        // A non-null Model means the request was rewritten and its response must be decoded. It
        // stays null on the pass-through path, and on the encrypted-domain path when no command
        // field is present.
        EncrptyInterceptorModel Model = null;
        if (interceptZpbbDomain(requestUrl)) {
            // Query parameters come first, and form fields are put on top of them, so a form value
            // wins over a query value with the same key.
            Map<String, String> args = getHttpUrlParams(request.url());
            RequestBody post = request.body();
            if (post != null && post instanceof FormBody) {
                FormBody formbody = (FormBody) post;
                Map<String, String> postArgs = getHttpUrlParams(formbody);

                for (String key : postArgs.keySet()) {
                    args.put(key, postArgs.get(key));
                }
            }

            EncrptyZpbbRefres cmdMsg = getCmdByRequestUrl(requestUrlTmp);

            // Both a non-empty command and a resolvable target domain are required. Otherwise cmd
            // stays "" and the stripped original URL is used.
            if (cmdMsg != null && !TextUtils.isEmpty(cmdMsg.getCmd()) && !TextUtils.isEmpty(getUrlFromDomain(cmdMsg.getDomain()))) {
                cmd = cmdMsg.getCmd();
                requestUrlTmp = getUrlFromDomain(cmdMsg.getDomain());
            }

            //zpbb请求使用去掉query参数后的地址
            requestUrl = requestUrlTmp;

            Model = new EncrptyInterceptorModel(cmd);

            // The current user's uid is filled in whenever the args lack a non-empty UID entry.
            if (args.size() == 0 || TextUtils.isEmpty(args.get(EncrptyInterceptorModel.UID))) {
                args.put(EncrptyInterceptorModel.UID, String.valueOf(User.getInstance().getUid()));
            }

            Model.setMap(args);

            // The plaintext args are serialized before encryption, so the logs and printResp show
            // readable parameters.
            requeString = JsonUtils.toJson(args);

            logToken = LogPrinter.printReq(cmd, request.method(), requestUrl, requeString);

            request = encryptRequest(request, requestUrl, Model);
        } else if (interceptEncryptDomain(requestUrlTmp)) {
            Map<String, String> args = new HashMap<>();

            RequestBody post = request.body();
            if (post != null && post instanceof FormBody) {
                FormBody formbody = (FormBody) post;
                Map<String, String> postArgs = getHttpUrlParams(formbody);

                for (String key : postArgs.keySet()) {
                    args.put(key, postArgs.get(key));
                }
            }
            if (args.size() == 0 || TextUtils.isEmpty(args.get(EncrptyInterceptorModel.UID))) {
                args.put(EncrptyInterceptorModel.UID, String.valueOf(User.getInstance().getUid()));
            }

            // The command travels as a reserved form field. It is removed before setMap, so it is
            // not packed into the encrypted parameters.
            cmd = args.get("uniqueness_request_cmd");

            // Without a command the request is sent unchanged and Model stays null, so the
            // response is not decoded, although the args are still logged.
            if (!TextUtils.isEmpty(cmd)) {
                Model = new EncrptyInterceptorModel(cmd);
                args.remove("uniqueness_request_cmd");
                Model.setMap(args);
                request = encryptRequest(request, requestUrl, Model);
            }

            requeString = JsonUtils.toJson(args);

            logToken = LogPrinter.printReq(cmd, request.method(), requestUrl, requeString);
        } else {
            // Requests that are neither fixed-host nor encrypted-domain are only logged and passed
            // through untouched.
            Logger.td(ZCM_ENCRYPT_REQUEST, "requestUrl:" + requestUrl);
            logToken = LogPrinter.printReq("", request.method(), requestUrl, "");
        }

        response = chain.proceed(request);

        // Only 2xx responses are decoded. If decoding throws, the response returned by proceed is
        // what this method returns.
        if (response.isSuccessful()) {
            if (Model != null) {
                try {
                    response = encrptyResponseBody(response, Model, logToken, requestUrl, cmd, requeString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return response;
    }

    private Request encryptRequest(Request request, String requestUrl, EncrptyInterceptorModel model) {
        // If any input is missing, the request is returned as given, with no rewrite.
        if (request == null || TextUtils.isEmpty(requestUrl) || model == null) {
            return request;
        }

        // Defaults to the request URL itself; this is kept when the URL is not a known Retrofit
        // base URL.
        String domain = requestUrl;

        // New domains are encrypted unless debug mode is on. For known base URLs, debug mode turns
        // encryption off unless isEncryptDomain forces it back on. Encrypted requests target the
        // production domain and unencrypted ones the debug domain. Unknown URLs stay encrypted and
        // keep their original address.
        boolean isEncrpty = true;
        if (DomainConfig.isNewDomain(requestUrl)) {
            isEncrpty = !Config.ENCRPTY_INTERFACE_DEBUG_MODE;
        } else {
            if (DomainConfig.getRetrofitBaseUrl(requestUrl).intValue() != -1) {
                isEncrpty = !Config.ENCRPTY_INTERFACE_DEBUG_MODE;
                if (!isEncrpty) {
                    isEncrpty = DomainConfig.isEncryptDomain(requestUrl);
                }
                if (isEncrpty) {
                    domain = DomainConfig.getDomain(DomainConfig.getRetrofitBaseUrl(requestUrl));
                } else {
                    domain = DomainConfig.getDebugDomain(DomainConfig.getRetrofitBaseUrl(requestUrl));
                }
            }
        }

        // The model produces either encrypted or plain form parameters, depending on the flag
        // computed above.
        Map<String, String> params = model.getRequestParams(isEncrpty);

        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        for (String key : params.keySet()) {
            formBodyBuilder.add(key, params.get(key));
        }

        // The hook may swap the target address; the default implementation returns it unchanged.
        String requestDomain = defaultEncryptRequestInter.mockRequestIp(domain, params);

        // HttpUrl.parse returns null for a string it cannot parse, and OkHttp's Request.Builder
        // rejects a null url.
        HttpUrl requsstUrl = HttpUrl.parse(requestDomain);

        FormBody formBody = formBodyBuilder.build();

        // The method is always switched to POST with the new form body. newBuilder keeps the
        // original headers, but the original body is replaced.
        Request newRequest = request.newBuilder()
                .method("POST", formBody)
                .url(requsstUrl)
                .build();
        return newRequest;
    }

    /**
     * 解密返回数据
     */
    private Response encrptyResponseBody(Response response, EncrptyInterceptorModel Model, String logToken, String requestUrl, String cmd, String requeString) {
        if (response != null || Model != null) {
            // response.request() is the rewritten request, so its form fields are the parameters
            // produced by getRequestParams, not the caller's originals.
            HttpUrl httpUrl = response.request().url();

            RequestBody requestBody = response.request().body();

            if (requestBody != null && requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) response.request().body();

                String cmdTmp = "";

                // When no index field is present, index keeps the value "zcm", which sends the
                // response down the envelope path.
                String index = "zcm";

                String uuid = "";

                Map<String, String> tmp = new HashMap<>();

                //获取cmd、index、uuid
                for (int i = 0; i < formBody.size(); i++) {
                    String name = formBody.name(i);
                    String value = formBody.value(i);
                    if (EncrptyInterceptorModel.CMD.equals(name)) {
                        cmdTmp = value;
                    } else if (EncrptyInterceptorModel.INDEX.equals(name)) {
                        index = value;
                    } else if (EncrptyInterceptorModel.UUID.equals(name)) {
                        uuid = value;
                    }
                    tmp.put(name, value);
                }

                ResponseBody responseBody = response.body();

                MediaType mediaType = responseBody.contentType();
                if (responseBody != null) {
                    byte[] bytes = null;
                    //未经转换的原始返回数据
                    byte[] rawBytes = null;
                    //wrapper02格式的数据解析
                    if ("zcm".equals(index) || !TextUtils.isEmpty(cmdTmp)) {
                        Wrapper02 jsonParserResult = null;

                        String responseJson = "";

                        try {
                            // string() consumes the body, which is why the response is rebuilt
                            // from bytes further down.
                            responseJson = responseBody.string();
                            bytes = responseJson.getBytes();
                            jsonParserResult = JsonUtils.getDataFromJson(responseJson, Wrapper02.class);
                        } catch (IOException e) {
                            ZCMTrace.traceDev("dev_encrpty_interceptor_error_response_string", httpUrl.host());
                            e.printStackTrace();
                            LogPrinter.printResp(logToken, requestUrl, cmd, requeString, "catch Exception->" + e.toString());
                        }

                        // rawBytes keeps the undecoded body for the error report if no usable
                        // bytes remain later.
                        rawBytes = bytes;

                        // If parsing failed, bytes still holds the raw body, and it is passed on
                        // unchanged.
                        if (jsonParserResult != null) {
                            // Any non-null result passes this test; a null result yields an empty
                            // string.
                            if (jsonParserResult.result instanceof Object) {
                                // an encrypted result is text; one that came as JSON is parsed (a map): as JSON again
                                responseJson = jsonParserResult.result instanceof String ? (String) jsonParserResult.result
                                        : JsonUtils.toJson(jsonParserResult.result);
                            } else {
                                responseJson = "";
                            }

                            // Any negative resultcode is traced together with the raw response,
                            // request headers, form fields and URL.
                            if (jsonParserResult.resultcode < 0) {
                                Map<String, String> error = new HashMap<>();
                                error.put("response", bytes != null ? new String(bytes) : "null");
                                error.put("header", response.request().headers().toString());
                                error.put("args", tmp.toString());
                                error.put("url", httpUrl.uri().toString());
                                ZCMTrace.traceDevWithContent("dev_zcm_interface_response_code_error", error.toString(), uuid, httpUrl.host(), String.valueOf(jsonParserResult.resultcode));
                            }

                            //处理安全验证码
                            if (SAFETY_VERCODE == jsonParserResult.resultcode) {
                                ZCMTrace.traceDev("dev_interceptor_safety_vercode");
                                if (jsonParserResult.result != null && jsonParserResult.result instanceof Map) {
                                    String sessionId = ((Map) jsonParserResult.result).get("sessionId").toString();
                                    if (!TextUtils.isEmpty(sessionId)) {
                                        ZCMTrace.traceDev("dev_interceptor_safety_vercode_post");
                                        AntiCheatValidateCheckTask.Model modelTwo = new AntiCheatValidateCheckTask.Model();
                                        modelTwo.setHostname(httpUrl.host());
                                        modelTwo.setRequesturl(cmdTmp);
                                        modelTwo.setSessionId(sessionId);
                                        RxBus.getInstance().postEvent(new SimpleEvent<>("show_safety_vercode_check", modelTwo));
                                    }
                                }
                            } else if (USER_ERROR_VERCODE == jsonParserResult.resultcode) {
                                //用户状态异常，从网络恢复用户信息
                                UserComponent userComponent = Docker.getComponent(UserComponent.class);
                                userComponent.recoveryUserFromNet("interface:" + cmdTmp);
                            } else {
                                //只解密编码后数据
                                if (!"zcm".equals(index)) {
                                    try {
                                        bytes = Model.decrypt(responseJson);
                                        responseJson = new String(bytes, "utf-8");
                                    } catch (Exception e) {
                                        ZCMTrace.traceDev("dev_encrpty_interface_task_error_decoderesp", httpUrl.host());
                                        e.printStackTrace();
                                        LogPrinter.printResp(logToken, requestUrl, cmd, requeString, "catch Exception->" + e.toString());
                                    }
                                }
                            }

                            try {
                                //result需要再次转成json
                                if (!TextUtils.isEmpty(responseJson)) {
                                    // The first character decides the type: "{\"a\":1}" becomes a
                                    // JSON object, "[1]" becomes an array, and "ok" stays a
                                    // string.
                                    if ('{' == responseJson.charAt(0)) {
                                        jsonParserResult.result = JsonUtils.getJsonObject(responseJson);
                                    } else if ('[' == responseJson.charAt(0)) {
                                        jsonParserResult.result = JsonUtils.getJsonArray(responseJson);
                                    } else {
                                        jsonParserResult.result = responseJson;
                                    }
                                } else {
                                    // An empty string leaves the result as parsed and is only
                                    // traced.
                                    ZCMTrace.traceDev("dev_encrpty_interface_task_error_response_empty");
                                }
                                // In debug builds, records the cmd, uuid, plaintext params and
                                // decoded envelope in an EncrptyHttpInfoModel, then calls commit
                                // on it.
                                if (Docker.isDebug()) {
                                    EncrptyHttpInfoModel encrptyHttpInfoModel = new EncrptyHttpInfoModel();
                                    encrptyHttpInfoModel.cmd = cmdTmp;
                                    encrptyHttpInfoModel.uuid = uuid;
                                    if (Model != null) {
                                        Map<String, String> map = Model.getMap();
                                        if (map != null) {
                                            for (String key : map.keySet()) {
                                                encrptyHttpInfoModel.params.put(key, map.get(key));
                                            }
                                        }
                                    }
                                    encrptyHttpInfoModel.wrapper02 = jsonParserResult;
                                    encrptyHttpInfoModel.commit();
                                }

                                // The whole envelope is serialized again, so downstream parsers
                                // receive the decoded result inside the usual wrapper.
                                String realResultStr = JsonUtils.toJson(jsonParserResult);
                                LogPrinter.printResp(logToken, requestUrl, cmd, requeString, realResultStr);
                                bytes = realResultStr.getBytes();
                            } catch (Exception e) {
                                ZCMTrace.traceDev("dev_encrpty_interface_task_error_responsetojson");
                                e.printStackTrace();
                                LogPrinter.printResp(logToken, requestUrl, cmd, requeString, "catch Exception->" + e.toString());
                            }
                        }
                    } else {
                        //直接解密原始返回数据
                        try {
                            // The whole body is decrypted. If decrypt throws, bytes stays as the
                            // raw body; if decrypt returns null, the error branch below runs.
                            bytes = responseBody.bytes();
                            rawBytes = bytes;
                            bytes = Model.decrypt(bytes);
                            if (bytes != null) {
                                LogPrinter.printResp(logToken, requestUrl, cmd, requeString, new String(bytes));
                            }
                        } catch (Exception e) {
                            ZCMTrace.traceDev("dev_encrpty_interface_task_error_decoderesp");
                            e.printStackTrace();
                            LogPrinter.printResp(logToken, requestUrl, cmd, requeString, "catch Exception->" + e.toString());
                        }
                    }

                    // The body is rebuilt with the original media type. Without a media type or
                    // bytes, an error trace is sent, and the response is returned with its body
                    // already read.
                    if (mediaType != null && bytes != null) {
                        response = response.newBuilder()
                                .body(ResponseBody.create(mediaType, bytes)).build();
                    } else {
                        Logger.d(ZCM_ENCRYPT_ERROR, "responseBody encrpty had an exception~!");
                        LogPrinter.printResp(logToken, requestUrl, cmd, requeString, "catch Exception->");
                        Map<String, String> error = new HashMap<>();
                        error.put("response", rawBytes != null ? new String(rawBytes) : "null");
                        error.put("header", response.request().headers().toString());
                        error.put("args", tmp.toString());
                        error.put("url", httpUrl.uri().toString());
                        ZCMTrace.traceDevWithContent("dev_encrpty_interceptor_error_response", error.toString(), uuid, httpUrl.host());
                    }
                }
                // The model is released once decoding of a form-bodied request finishes.
                Model.release();
            }
        }
        return response;
    }


    private boolean interceptZpbbDomain(String url) {
        if (!Config.ZPBB_ENCRPTY_INTERFACE_DEBUG_MODE && User.getInstance().isWuba() && !TextUtils.isEmpty(url) && (url.startsWith("https://" + domainZpbb) || url.startsWith("http://" + domainZpbb))) {
            return true;
        }
        return false;
    }

    private boolean interceptEncryptDomain(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                // A malformed URL makes URI.create throw IllegalArgumentException, which is
                // caught, and the method returns false.
                URI uri = URI.create(url);
                String host = uri.getHost();
                boolean isContain = DomainConfig.containEncryptDomain(host);

                return isContain;
            }
        } catch (IllegalArgumentException arx) {
            arx.printStackTrace();
        }

        return false;
    }


    /**
     * queryParameter returns the first value for a name, so "a=1&a=2" yields a=1.
     */
    private Map<String, String> getHttpUrlParams(HttpUrl httpUrl) {
        Set<String> paramsSet = httpUrl.queryParameterNames();
        Map<String, String> params = new HashMap<>();
        if (paramsSet != null && paramsSet.size() > 0) {
            for (String name : paramsSet) {
                params.put(name, httpUrl.queryParameter(name));
            }
        }
        return params;
    }

    /**
     * Later form fields overwrite earlier ones with the same name, so fields a=1 and a=2 yield
     * a=2.
     */
    private Map<String, String> getHttpUrlParams(FormBody formBody) {
        Map<String, String> requestParams = new HashMap<>();
        if (formBody != null) {
            for (int i = 0; i < formBody.size(); i++) {
                requestParams.put(formBody.name(i), formBody.value(i));
            }
        }

        return requestParams;
    }

    /**
     * 通过url获取cmd
     */
    private EncrptyZpbbRefres getCmdByRequestUrl(String requsetUrl) {
        try {
            if (encrptyZpbbRefresMap != null) {
                URI uri = URI.create(requsetUrl);
                String path = uri.getPath();
                EncrptyZpbbRefres tmpModel = encrptyZpbbRefresMap.get(path);

                return tmpModel;
            }
        } catch (IllegalArgumentException arx) {
            arx.printStackTrace();
        }

        return null;
    }

    private String getUrlFromDomain(String domain) {
        Integer retrofitId = DomainConfig.getRetrofitBaseUrl(domain);
        // The debug flag chooses between the debug domain and the production domain for the same
        // Retrofit id.
        String reThreemUrl = Config.ENCRPTY_INTERFACE_DEBUG_MODE ? DomainConfig.getDebugDomain(retrofitId) : DomainConfig.getDomain(retrofitId);

        return reThreemUrl;
    }

    /**
     * Replaces the whole static map, so the change affects every interceptor instance.
     */
    public static void setEncrptyZpbbRefresMap(Map<String, EncrptyZpbbRefres> encrptyZpbbRefresMap) {
        JobEncryptInterceptor.encrptyZpbbRefresMap = encrptyZpbbRefresMap;
    }

    /**
     * Lets the app redirect an encrypted request, for example to a direct IP, with access to the
     * form parameters being sent.
     */
    public interface EncryptRequestInter {
        /**
         * 如果请求ip请使用该方法
         */
        String mockRequestIp(String host, Map<String, String> params);
    }

    /**
     * This static field is used by every instance, and by default it leaves the address unchanged.
     */
    public static EncryptRequestInter defaultEncryptRequestInter = new EncryptRequestInter() {
        @Override
        public String mockRequestIp(String hostForRequest, Map<String, String> params) {
            return hostForRequest;
        }
    };

}
