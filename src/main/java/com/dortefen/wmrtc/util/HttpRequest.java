package com.dortefen.wmrtc.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One HTTP request to the room server, answered on OkHttp's thread.
 */
public class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface ResponseCallback {
        void onHttpError(String message);

        void onHttpComplete(String message);
    }

    private final String method;
    private final String url;
    private final String content;
    private final ResponseCallback callback;
    private String contentType = "text/plain; charset=utf-8";

    public HttpRequest(String method, String url, String content, ResponseCallback callback) {
        this.method = method;
        this.url = url;
        this.content = content;
        this.callback = callback;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void send() {
        Request request;
        try {
            RequestBody body = "GET".equals(method) ? null
                    : RequestBody.create(MediaType.parse(contentType), content == null ? "" : content);
            request = new Request.Builder().url(url).method(method, body).build();
        } catch (RuntimeException e) {
            callback.onHttpError("bad request: " + e);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onHttpError(String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    callback.onHttpError(String.valueOf(e));
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onHttpComplete(text);
                } else {
                    callback.onHttpError("HTTP " + response.code() + ": " + text);
                }
            }
        });
    }
}
