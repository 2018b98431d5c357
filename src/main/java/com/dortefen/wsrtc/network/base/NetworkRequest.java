package com.dortefen.wsrtc.network.base;

import android.os.Handler;
import android.os.Looper;

import com.dortefen.wsrtc.util.WLogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * A call to the meeting server: posts the request's parameters (as JSON or as a form) with its
 * headers to its URL, parses the answer and reports it on the main thread, as success when the
 * answer's code is 0.
 */
public abstract class NetworkRequest<T> {
    public static final String TAG = "NetworkRequest";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for every request, so all calls share its connection and thread pools.
     */
    private static final OkHttpClient sClient = new OkHttpClient();
    /**
     * OkHttp calls back on its own worker threads; results are posted here so callbacks run on the
     * main thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    protected abstract int getCode(T data);

    protected abstract String getMsg(T data);

    protected abstract String createUrl();

    protected abstract Map<String, String> createParams();

    protected abstract Map<String, String> createHeaders();

    protected abstract T parseJson(String json);

    protected abstract boolean isRequestJson();

    public void postData(final RequestCallback<T> callback) {
        Map<String, String> params = createParams();
        RequestBody body;
        if (isRequestJson()) {
            body = RequestBody.create(JSON, new JSONObject(params).toString());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is left out because FormBody cannot hold one.
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        }
        Request.Builder request = new Request.Builder().url(createUrl()).post(body);
        for (Map.Entry<String, String> header : createHeaders().entrySet()) {
            // Null headers are skipped; header() also replaces an earlier value of the same name.
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        sClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures (no connection, timeout) arrive as code -1 with the exception's
                // text.
                deliver(callback, -1, String.valueOf(e), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the body once and closes it, so the text must be kept here.
                String text = response.body() == null ? null : response.body().string();
                if (!response.isSuccessful() || text == null) {
                    // HTTP errors carry the HTTP status (e.g. 404), not a code from the server's
                    // answer.
                    deliver(callback, response.code(), response.message(), null);
                    return;
                }
                T data;
                try {
                    data = parseJson(text);
                } catch (RuntimeException e) {
                    deliver(callback, -1, String.valueOf(e), null);
                    return;
                }
                deliver(callback, getCode(data), getMsg(data), data);
            }
        });
    }

    private void deliver(final RequestCallback<T> callback, final int code, final String msg, final T data) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Without a callback the request is still sent; only its result is dropped.
                if (callback == null) {
                    return;
                }
                // Success needs both parsed data and code 0; code 0 without data goes to
                // onFailure.
                if (data != null && code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    public abstract static class RequestCallback<T> {
        public abstract void onSuccess(int code, String message, T data);

        /**
         * The default only logs; override it to act on failures.
         */
        public void onFailure(int code, String message) {
            WLogUtils.e(TAG, "onFailure -> code : " + code + ", msg : " + message);
        }
    }
}
