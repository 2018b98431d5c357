/*
 * Adapts an OkHttp Callback into two simpler results: onSuccess with the body text of a 2xx
 * response, or onFail with a code and message. Transport failures are reported with the -1000 code
 * and a message chosen by exception type, while non-2xx responses pass their HTTP status code.
 * Each outcome is wrapped in a Runnable, which is either posted to the main thread or run at once,
 * as chosen at construction.
 */
package com.dortefen.wrtm.listener;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class WRTMResponseListener implements Callback {

    /**
     * onFailure错误码
     */
    public static final int HTTP_STATUS_CODE_ONFAILURE = -1000;

    /**
     * Main-looper Handler when results must reach the UI thread; null means callbacks run
     * synchronously on whatever thread OkHttp calls back on.
     */
    private Handler mHandler;

    /**
     * The no-argument form delivers results on the main thread.
     */
    public WRTMResponseListener() {
        this(true);
    }

    public WRTMResponseListener(boolean out2MainThread) {
        if (out2MainThread) {
            mHandler = new Handler(Looper.getMainLooper());
        } else {
            mHandler = null;
        }
    }


    /**
     * No-op by default, so failures are dropped unless a subclass overrides this.
     */
    public void onFail(int errCode, String errMsg) {

    }

    public abstract void onSuccess(String result);

    @Override
    public void onFailure(Call call, final IOException e) {
        String out_fail_msg = "未知";

        // Timeouts get their own message, connection refusals and DNS lookup failures share one
        // network message, and any other IOException keeps the unknown message.
        if (!(e instanceof SocketTimeoutException)) {
            if (e instanceof ConnectException || e instanceof UnknownHostException) {
                out_fail_msg = "网络连接失败，请检查您的网络状况";
            }
        } else {
            out_fail_msg = "请求超时";
        }

        // Copied into a final local so the anonymous Runnable can capture it.
        final String outFailMsg = out_fail_msg;

        Runnable out2Fail = new Runnable() {
            @Override
            public void run() {
                onFail(HTTP_STATUS_CODE_ONFAILURE, outFailMsg);
            }
        };
        if (mHandler != null) {
            mHandler.post(out2Fail);
        } else {
            out2Fail.run();
        }
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read to a string here, before any posting, so the stream is consumed on
            // the OkHttp callback thread and only the finished text reaches onSuccess.
            final String response_body = response.body().string();

            Runnable out2Success = new Runnable() {
                @Override
                public void run() {
                    onSuccess(response_body);
                }
            };
            if (mHandler != null) {
                mHandler.post(out2Success);
            } else {
                out2Success.run();
            }
        } else {
            Runnable out2Fail = new Runnable() {
                @Override
                public void run() {
                    // The status code is read when the Runnable runs; for example, a 404 response
                    // yields onFail(404, ...).
                    onFail(response.code(), "访问失败");
                }
            };
            if (mHandler != null) {
                mHandler.post(out2Fail);
            } else {
                out2Fail.run();
            }
        }
    }
}
