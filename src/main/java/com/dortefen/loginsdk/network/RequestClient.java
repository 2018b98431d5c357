/*
 * Sends HTTP requests through one shared OkHttpClient, built in the static initializer with fixed
 * timeouts, no redirects and no connection retry. execute2 turns a RequestBuilder2 into a blocking
 * GET or POST. It checks the URL, appends query parameters, adds headers, an entranceid and a
 * User-Agent, builds a form or multipart body for POSTs, and wraps the status, headers and body
 * text in a NetworkResponse. loadImage instead enqueues an asynchronous GET and hands back a
 * Bitmap, or null, through TaskExecutor.post. HeaderInterceptor runs on every call of the shared
 * client and appends common headers, common parameters and cookies for the request URL.
 */
package com.dortefen.loginsdk.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dortefen.loginsdk.internal.EventCenter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.ErrorCode;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Web 請求类
 *
 * 支持 get\post 請求， get 參数在 url 中添加， post 參数可以在添加在 url 中，也可以在 post 参数中添加。
 */
public class RequestClient {
    private static final String TAG         = "WubaRequest";
    private static final String pathSeparator = "/";
    private static final String USER_AGENT = "User-Agent";
    /**
     * Filled lazily by getUserAgent and read outside the lock; volatile makes a value written
     * under the lock visible to other threads.
     */
    private static volatile String cachedUserAgent;
    private static final Object lock = new Object();


    /**
     * A single client shared by execute2 and loadImage, so both get the interceptor and the
     * settings below.
     */
    private static OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置超时：连接15秒，读写30秒
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        // 添加公共头拦截器
        builder.addInterceptor(new HeaderInterceptor());
        // 設置不允許進行頁面跳轉
        builder.followRedirects(false);
        // With redirects off, a 3xx reaches the caller as an ordinary response whose code execute2
        // records.
        builder.followSslRedirects(false);
        // 是否重连
        builder.retryOnConnectionFailure(false);

        // Because retryOnConnectionFailure is false, a failed connection ends the call with an
        // IOException instead of being retried.
        client = builder.build();

    }

    /**
     * 组装url及get参数
     *
     * @param urlParams
     * @param url
     * @return
     */
    private static HttpUrl.Builder addUrlParams(Map<String, String> urlParams, HttpUrl url) {
        HttpUrl.Builder urlBuilder = url.newBuilder();
        String key, value;

        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();

            // Only a null value or an empty or null key is skipped; an empty-string value is still
            // added.
            if (TextUtils.isEmpty(key) || value == null) {
                LOGGER.d(TAG, "UrlParams key or value is null, key=" + key + " , value=" + value);
                continue;
            }

            // The value is taken as already encoded, so existing percent-escapes are kept rather
            // than encoded a second time.
            urlBuilder.addEncodedQueryParameter(key, value);
        }

        return urlBuilder;
    }

    /**
     * 组装请求头
     * @param headerParams
     * @param requestBuilder
     */
    private static void addHeaders(Map<String, String> headerParams, Request.Builder requestBuilder) {
        String key, value;

        for (Map.Entry<String, String> entry : headerParams.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();

            if (TextUtils.isEmpty(key) || value == null) {
                LOGGER.d(TAG, "HeaderParams key or value is null, key=" + key + " , value=" + value);
                continue;
            }

            // addHeader appends, so a name already on the builder gets an extra value instead of
            // being replaced; the interceptor uses the same method.
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 组装请求体 formData
     *
     * @param requestBuilder
     * @return
     */
    private static RequestBody buildRequestBody(RequestBuilder2 requestBuilder) {
        Map<String, String> bodyParams = requestBuilder.getBodyParams();
        String key, value;

        // 托管模式下需要添加 businessToken 参数，用于事件回传
        if (requestBuilder.isAutoTrigger()) {
            // The token is put into the map returned by getBodyParams before either body type is
            // built, so it is sent with form and multipart bodies alike.
            bodyParams.put("businessToken", EventCenter.generateEventToken());
        }

        // A non-null file switches the body to multipart; otherwise the pairs go into a
        // URL-encoded form body.
        if (requestBuilder.getFile() != null) {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);

            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();

                if (TextUtils.isEmpty(key) || value == null) {
                    LOGGER.d(TAG, "MultipartBody key or value is null, key=" + key + " , value=" + value);
                    continue;
                }

                // Text fields become plain form-data parts, and the file part follows them, named
                // by getFileParamName with the file's own name as filename.
                bodyBuilder.addFormDataPart(key, value);
            }

            // add file param
            bodyBuilder.addFormDataPart(requestBuilder.getFileParamName()
                    , requestBuilder.getFile().getName()
                    , RequestBody.create(MediaType.parse("multipart/form-data"), requestBuilder.getFile()));

            return bodyBuilder.build();
        }

        FormBody.Builder bodyBuilder = new FormBody.Builder();

        for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();

            if (TextUtils.isEmpty(key) || value == null) {
                LOGGER.d(TAG, "FormBody key or value is null, key=" + key + " , value=" + value);
                continue;
            }

            bodyBuilder.add(key, value);
        }

        return bodyBuilder.build();
    }

    /**
     * Returns the Call so it can be passed to cancel; the callback runs from a Runnable given to
     * TaskExecutor.post.
     */
    public static Call loadImage(String url, final ICallback<Bitmap> callback) {
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .get();

        Request request = requestBuilder.build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call okCall, IOException e) {
                // A canceled call ends silently, and the callback is never invoked, neither with a
                // bitmap nor with null.
                if (okCall.isCanceled()) {
                    return;
                }

                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.call(null);
                    }
                });
            }

            @Override
            public void onResponse(Call okCall, Response okResponse) throws IOException {
                if (okCall.isCanceled()) {
                    return;
                }

                try {
                    // The status code is not checked, so an error body is decoded too; bytes that
                    // are not an image make decodeByteArray return null, and that null is what the
                    // callback receives.
                    byte[] bytes = okResponse.body().bytes();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                    TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.call(bitmap);
                        }
                    });
                } catch (Throwable e) {
                    // If reading or decoding throws, the callback receives null.
                    e.printStackTrace();
                    LOGGER.d("ImageRequestManager", "load Image exception", e);
                    TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.call(null);
                        }
                    });
                }
            }
        });

        return call;
    }

    public static void cancel(Call call) {
        try {
            // Accepts null and swallows anything cancel throws, so repeated calls are harmless.
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestBuilder 自定义请求参数封装类
     * @return 返回后台给的body体内容
     */
    static NetworkResponse execute2(RequestBuilder2 requestBuilder) {
        // url 合法性检查
        HttpUrl httpUrl = HttpUrl.parse(requestBuilder.getUrl());
        // An unparsable URL gives null instead of a NetworkResponse, so the result must be
        // null-checked before its code is read.
        if (httpUrl == null) {
            LOGGER.d(TAG, "request:url 不合法：" + requestBuilder.getUrl());
            return null;
        }

        // 组装url以及get请求
        HttpUrl.Builder builder = addUrlParams(requestBuilder.getUrlParams(), httpUrl);

        // 组装header
        Request.Builder okRequestBuilder = new Request.Builder().url(builder.build());
        Map<String, String> headers = requestBuilder.getHeaderParams();
        // entranceid is added to the getHeaderParams map only when extras holds a non-empty value
        // under that key.
        if (LoginSettings.extras != null) {
            String entranceId = LoginSettings.extras.getString("com.dortefen:loginsdk:entrance_id", null);
            if (!TextUtils.isEmpty(entranceId)) {
                headers.put("entranceid", entranceId);
            }
        }
        addHeaders(headers, okRequestBuilder);
        // Runs after addHeaders, and applyUserAgent first removes any User-Agent, so a
        // caller-supplied User-Agent is not kept.
        applyUserAgent(okRequestBuilder, requestBuilder.isAutoTrigger());

        // Only the GetRequest subtype is sent as GET; every other RequestBuilder2 is sent as POST
        // with a body, even when it has no body params.
        if (requestBuilder instanceof WuBaRequest.GetRequest) {  // Get 类型请求
            okRequestBuilder.method("GET", null);
        } else { // Post 类型请求
            // 组装请求体 post
            RequestBody requestBody = buildRequestBody(requestBuilder);
            okRequestBuilder.method("POST", requestBody);
        }

        NetworkResponse networkResponse = new NetworkResponse();
        try {
            // execute blocks the calling thread until a response arrives or a timeout fires.
            Response response = client.newCall(okRequestBuilder.build()).execute();

            LOGGER.d(TAG, "ok request ok , response : " + response.toString());

            // Any status, including 4xx, 5xx and unfollowed 3xx, is recorded as it is; only an
            // IOException maps to -888 with the local HTTP error message.
            networkResponse.code = response.code();
            networkResponse.headers = response.headers();

            // When the body is null, body stays unassigned and only code and headers are set.
            if (response.body() == null) {
                LOGGER.d(TAG, "ok request ok , but response body is null");
            } else {
                networkResponse.body = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
            LOGGER.d(TAG, "ok request exception", e);
            networkResponse.code = -888;
            networkResponse.message = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_HTTP_ERROR);
        }

        return networkResponse;
    }

    /**
     * 公共头拦截器
     */
    private static class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = null;
            // 处理请求
            HttpUrl url = chain.request().url(); // 获取请求url
            Request.Builder orgRequestBuilder = chain.request().newBuilder();
            // Three sources are added in turn: common headers, common parameters sent as headers,
            // and cookie headers computed for this exact URL string.
            Map<String, String> headers = CommonHeaderUtils.getCommonHeaders();
            addHeaders(headers, orgRequestBuilder);
            // get 公共参数
            headers = CommonHeaderUtils.getCommonParams();
            addHeaders(headers, orgRequestBuilder);
            // 添加公共cookie
            headers = CommonHeaderUtils.getCookieParams(url.toString());
            addHeaders(headers, orgRequestBuilder);
            // 使用先前url请求
            orgRequestBuilder.url(url);
            // Only the request is changed; the response is passed back untouched.
            originalResponse = chain.proceed(orgRequestBuilder.build());

            // 处理响应
            return originalResponse;
        }
    }

    /**
     *  设置自定义 UA
     *
     * @param builder 请求构造参数
     * @param isAutoTriggerMode 是否为托管模式
     */
    private static void applyUserAgent(Request.Builder builder, boolean isAutoTriggerMode) {
        builder.removeHeader(USER_AGENT);
        String userAgent = getUserAgent();
        // Every occurrence of the word clientType becomes native in auto-trigger mode and hybrid
        // otherwise, so "A/1 clientType" becomes "A/1 native".
        if (!TextUtils.isEmpty(userAgent) && userAgent.contains("clientType")) {
            userAgent = userAgent.replace("clientType",
                    isAutoTriggerMode ? "native" : "hybrid");
        }
        builder.addHeader(USER_AGENT, userAgent);
    }

    /**
     * 获取UA
     */
    private static String getUserAgent() {
        // Double-checked locking: the outer check skips the lock once a value exists, and the
        // inner one stops two threads from both calling getPassportUserAgent. An empty result does
        // not count as cached, so the next call tries again.
        if (TextUtils.isEmpty(cachedUserAgent)) {
            synchronized (lock) {
                if (TextUtils.isEmpty(cachedUserAgent)) {
                    try {
                        cachedUserAgent = DeviceUtils.getPassportUserAgent();
                    } catch (Exception e) {
                        // On any exception, this fixed fallback is cached and reused from then on.
                        cachedUserAgent = "PSDK-A/2.4.3.1";
                    }
                }
            }
        }

        LOGGER.d(TAG, "getUserAgent:" + cachedUserAgent);
        return cachedUserAgent;
    }

}
