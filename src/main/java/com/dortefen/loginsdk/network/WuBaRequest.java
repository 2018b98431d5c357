/*
 * Runs one network call built by a RequestBuilder2 on a TaskExecutor task and delivers the parsed
 * result to the builder's callback. The task runs doRequest, handleResponse and dispatchResult in
 * that order, passing response, result and error through fields, so each step relies on the one
 * before. An AtomicInteger tracks IDLE, START, END and CANCEL: start launches only from IDLE, and
 * cancel makes the callback get onCancel instead of a result. Each call is also reported with its
 * API path, code and timing, and GlobalResponseHandler can take over a result in place of the
 * callback.
 */
package com.dortefen.loginsdk.network;

import android.text.TextUtils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.ActionBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.task.DelayedTask;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.utils.UrlUtils2;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 请求对象，执行网络请求
 */
public final class WuBaRequest<R> {
    private static final int IDLE = 0;
    private static final int START = 1;
    private static final int END = 2;
    private static final int CANCEL = 3;
    private static final String dataNullMessage = "data is null";

    private final AtomicInteger state = new AtomicInteger(IDLE);
    private RequestBuilder2<R> request;

    private R result;
    private Exception error;
    private NetworkResponse response;

    /**
     * Milliseconds spent in fetch; stays 0 when fetch throws, because it is set only after fetch
     * returns.
     */
    private long consumeTime = 0L;

    private WuBaRequest(RequestBuilder2<R> request) {
        this.request = request;
    }

    /**
     * 异步执行请求
     */
    public WuBaRequest<R> start() {
        // Locking on state makes the IDLE check and the set to START a single step, so two
        // concurrent calls cannot both launch the task, and a finished or cancelled request never
        // launches again.
        synchronized (state) {
            if (state.get() != IDLE) return this;
            state.set(START);
        }

        TaskExecutor.execute(new DelayedTask("NetWork") {
            @Override
            public void run() {
                doRequest();
                handleResponse();
                dispatchResult();
            }
        });
        return this;
    }

    /** The same as start(), under the name that ApiRequest's callers use. */
    public WuBaRequest<R> execute() {
        return start();
    }

    public boolean isRunning() {
        return state.get() == START;
    }

    public boolean isCancel() {return state.get() == CANCEL;}

    /**
     * 取消执行
     */
    public void cancel() {
        // Sets CANCEL from any state without stopping a fetch already running; it changes what
        // callback delivers and keeps start from launching later.
        state.set(CANCEL);
    }

    static final String TAG = "WubaRequest";

    /**
     * 执行请求
     */
    private void doRequest() {
        try {
            long start = System.currentTimeMillis();
            LOGGER.d(TAG, "request , url = " + request.getUrl());
            // Timing covers only fetch; parsing and dispatch are excluded.
            response = request.fetch();
            consumeTime = System.currentTimeMillis() - start;
            LOGGER.d(TAG, "success , jsonResult = " + response.body);

        } catch (Exception e) {
            e.printStackTrace();
            error = e;
            LOGGER.d(TAG, "error , ", e);
        }
    }

    private void handleResponse() {
        try {
            if (error != null) {
                report(-1, null, -1);
                return;
            }
            // A fetch that returns null becomes an error, so the callback gets onError instead of
            // a null success.
            if (response == null) {
                report(-1, null, -1);
                error = new Exception("jsonResult is null");
                return;
            }
            // Without a parser, result stays null and no error is set, so the callback gets
            // onSuccess(null).
            if (request.getParser() != null) {
                try {
                    String resultStr = buildResultString();
                    result = request.getParser().parser(resultStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e;
                    report(response.code, null,-1);
                }
                // Any null result, including one left by a parser exception, ends as a
                // ResultNullException carrying the raw body.
                if (result == null) {
                    error = new ResultNullException("data is null , jsonResult = " + response.body);
                }
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "error , ", e);
        }
    }

    private void report(int code, String json, int reRegister) {
        ReportBuilder builder = ReportBuilder.create(10235L);

        // When a body is given, its JSON "code" field replaces the passed code (-1 if absent or
        // unparsable), and a "data" object adds the action, challengeId and verifyCodeType params.
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                code = jsonObj.optInt("code", -1);
                if (jsonObj.has("data")) {
                    JSONObject object = jsonObj.optJSONObject("data");
                    ActionBean actionBean = new ActionBean();
                    actionBean.decode(object);
                    builder.withParam("action", "" + actionBean.getAction());
                    builder.withParam("challengeId", "" + actionBean.getChallengeId());
                    builder.withParam("verifyCodeType", "" + actionBean.getVerifyCodeType());
                }
            } catch (Exception ignored) {
                code = -1;
            }
        }

        String serverApi = UrlUtils2.getUrlPath(request.getUrl());
        try {
            // Keeps the part of the URL path after the brand: with brand "b", "/api/b/login"
            // becomes "/login". Any exception, such as a null brand, leaves the full path.
            serverApi = serverApi.substring(serverApi.indexOf(LoginSettings.brand) +
                    LoginSettings.brand.length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // reRegister is reported as isRisk: 1 when the global handler took the response, -1
        // otherwise.
        builder.withParam("server_api", serverApi)
                .withParam("code", "" + code)
                .withParam("isRisk", "" + reRegister)
                .withParams(request.getExtraParams())
                .withParam("requestConsumeTime", "" + consumeTime)
                .report();
    }

    //实际网络请求成功的情况下，对于code!=200的其他情况，生成一个固定格式的jsonresult
    private String buildResultString() {
        // Only HTTP 200 passes the body to the parser unchanged; other statuses get a synthetic
        // body with code -777, a retry message and httpcode, so the parser still sees JSON.
        if (response.code == 200) {
            return response.body;
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", -777);
                jsonObject.put("msg", "网络连接失败，请重试");
                jsonObject.put("httpcode", response.code);
            } catch (JSONException e) {
                e.printStackTrace();
                LOGGER.d(TAG, "generateResultStr encode jsonObject error", e);
            }
            /**
             * 301/302时将服务端返回的Location地址写入jsonresult的data中
             */
            if (response.code == 301 || response.code == 302) {
                // For 301 or 302 with a Location header, the body becomes {code:-777, msg,
                // httpcode:302, data:{httplocation:<Location>}}.
                String location = response.headers != null ? response.headers.get("Location") : null;
                if (!TextUtils.isEmpty(location)) {
                    try {
                        JSONObject dataObject = new JSONObject();
                        dataObject.put("httplocation", location);
                        jsonObject.put("data", dataObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LOGGER.d(TAG, "generateResultStr encode httplocation error", e);
                    }
                }
            }
            return jsonObject.toString();
        }
    }

    private void dispatchResult() {
        int reRegister = -1;

        // When the global handler claims the result, the callback is never called and the shared
        // UserCenter request status returns to Ready.
        if (GlobalResponseHandler.handleResponse(this, result)) {
            reRegister = 1;
            LOGGER.d(TAG, "进入挑战流程、重置登录流程状态，但是类型不改变");
            // 重置登录流程状态，但是不改变类型
            UserCenter.getUserInstance().setRequestStatus(UserCenter.RequestStatus.Ready);
        } else {
            if (request.getCallback() != null) {
                // Multipart requests get their callback on a further executor task rather than on
                // the current network task.
                if (request.isMultipart()) {
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback(result, error);
                        }
                    });
                } else {
                    callback(result, error);
                }
            }
        }

        // The final report uses the HTTP status and raw body; when fetch failed, response is null,
        // and the exception from reading it is caught here.
        try {
            report(response.code, response.body, reRegister);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callback(final R result, Exception error) {
        if (request.getCallback() != null) {
            // A cancel at any point before this wins over both success and error, and the state
            // then stays CANCEL rather than END.
            if (isCancel()) {
                request.getCallback().onCancel();
            } else {
                state.set(END);
                if (error != null) {
                    request.getCallback().onError(error);
                } else {
                    request.getCallback().onSuccess(result);
                }
            }
        }
    }

    public RequestBuilder2<R> getRequest() {
        return request;
    }

    /**
     * Raised when parsing produced no object; its message holds the raw response body.
     */
    public static class ResultNullException extends Exception {
        public ResultNullException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * GetRequest and PostRequest differ only in type; each builds a WuBaRequest around itself and
     * fetches through RequestClient.execute2.
     */
    static public class GetRequest<R> extends RequestBuilder2<R> {
        public GetRequest(String url) {
            super(url);
        }

        @Override
        public WuBaRequest<R> buildRequest() {
            return new WuBaRequest<R>(this);
        }

        @Override
        protected NetworkResponse fetch() throws Exception {
            return RequestClient.execute2(this);
        }
    }

    static public class PostRequest<R> extends RequestBuilder2<R> {
        public PostRequest(String url) {
            super(url);
        }

        @Override
        public WuBaRequest<R> buildRequest() {
            return new WuBaRequest<R>(this);
        }

        @Override
        protected NetworkResponse fetch() throws Exception {
            return RequestClient.execute2(this);
        }
    }
}
