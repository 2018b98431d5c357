package com.telnetor.sdk.net;

import com.telnetor.sdk.body.RequestBodies;
import com.telnetor.sdk.callback.ResultListener;
import com.telnetor.sdk.error.ErrorCode2;
import com.telnetor.sdk.task.TaskManager2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs request tasks through TaskManager2 and sends requests with OkHttp. The answer's body text
 * goes to the listener's onSuccess, a transport failure or an HTTP error to its onFailure.
 * The pay server's base URL is a setting: when set, it replaces the scheme, host and port of
 * every request URL.
 */
public class RequestDispatcher {
    private static RequestDispatcher instance;
    private static String baseUrl;
    private final OkHttpClient client = new OkHttpClient();

    protected RequestDispatcher() {
    }

    public static synchronized RequestDispatcher getInstance() {
        if (instance == null) instance = new RequestDispatcher();
        return instance;
    }

    /** Points the pay server at baseUrl (e.g. a test server); null keeps the URLs as written. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public void execute(String tag, RequestTask task) {
        TaskManager2.getInstance().addTask(tag, task);
    }

    public void enqueue(final Request2 request, final RequestConfig config, final ResultListener listener) {
        RequestParams2 form = new RequestParams2();
        for (RequestParams2 part : new RequestParams2[]{request.getCommonParams(), request.getParams()}) {
            if (part == null) continue;
            for (Param p : part) {
                if (p.value instanceof String) form.addString(p.key, (String) p.value);
            }
        }
        RequestBody body = RequestBodies.buildFormBody(form);
        Request.Builder builder = new Request.Builder().url(resolve(request.getUrl()));
        if ("GET".equalsIgnoreCase(request.getMethod())) builder.get();
        else builder.method(request.getMethod() == null ? "POST" : request.getMethod(), body);
        OkHttpClient http = client.newBuilder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                .build();
        send(http, builder.build(), request.getRequestId(), request.getRetryCount(), listener);
    }

    private void send(final OkHttpClient http, final Request request, final String requestId,
                      final int retries, final ResultListener listener) {
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retries > 0) {
                    send(http, request, requestId, retries - 1, listener);
                } else if (listener != null) {
                    listener.onFailure(requestId, ErrorCode2.NET_UNAVAILABLE.getStringValue(),
                            ErrorCode2.NET_UNAVAILABLE.getMessage(), null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (listener == null) return;
                    if (response.isSuccessful()) {
                        String text;
                        try {
                            text = response.body().string();
                        } catch (IOException e) {
                            listener.onFailure(requestId, ErrorCode2.NET_UNAVAILABLE.getStringValue(),
                                    ErrorCode2.NET_UNAVAILABLE.getMessage(), null);
                            return;
                        }
                        listener.onSuccess(requestId, text, null);
                    } else {
                        listener.onFailure(requestId, String.valueOf(response.code()), response.message(), null);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private static HttpUrl resolve(String url) {
        HttpUrl target = HttpUrl.get(url);
        if (baseUrl == null) return target;
        HttpUrl base = HttpUrl.get(baseUrl);
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
