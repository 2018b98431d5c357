/*
 * Runs one SdkRequest over HttpURLConnection and reports the outcome to an HttpCallback. execute
 * chooses the path by thread: on the main looper it submits executeSync to NetworkUtil2's
 * executor, and on any other thread it runs executeSync directly. executeSync checks the network
 * and cancellation, applies the headers and an optional POST body, and rejects non-2xx status
 * codes. It then streams the body into the ResponseReceiver, calls parse, and hands the receiver's
 * error and result to the callback. Failures go through handleError, which spends retryCount and
 * either sleeps and dispatches again or delivers the error with a null result.
 */
package com.dortefen.xxzl.deviceid.http;

import android.os.Build;
import android.os.Looper;

import com.dortefen.deviceid.utils.LogUtil;
import com.dortefen.deviceid.utils.NetworkUtil2;
import com.dortefen.xxzl.deviceid.request.SdkRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class HttpConnection {
    /**
     * Timeouts in milliseconds passed to each HttpURLConnection; both default to 15000.
     */
    public int readTimeout;
    public int connectTimeout;

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * shouldRetry decrements before comparing, so a value of N allows N - 1 retries; the default
     * 0, and 1, allow none. retryDelay is the sleep in milliseconds before each retry.
     */
    public int retryCount;
    public int retryDelay;

    private AtomicBoolean cancelled;
    public SdkRequest request;
    private HttpCallback callback;
    public ResponseReceiver receiver;

    public HttpConnection(SdkRequest req, ResponseReceiver receiver) {
        cancelled = new AtomicBoolean(false);

        readTimeout = 15000;
        connectTimeout = 15000;

        retryCount = 0;
        retryDelay = 3000;

        this.request = req;
        this.receiver = receiver;
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    private void disableKeepAlive() {
        // Keep-alive is switched off only below API level 8, and the system property applies to
        // the whole process.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    public void execute() {
        disableKeepAlive();
        dispatch();
    }

    private void dispatch() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executeAsync();
        } else {
            executeSync();
        }
    }

    public void executeAsync() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("This thread(non_ui) forbids invoke.");
        }

        submitTask();
    }

    private void submitTask() {
        // Any Throwable escaping executeSync on the worker thread is reported as an unknown error
        // through the callback rather than lost on the executor.
        NetworkUtil2.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    executeSync();
                } catch (Throwable e) {
                    onUnknownError();
                }
            }
        });
    }

    public void executeSync() {
        HttpURLConnection connection = null;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("This thread(ui) forbids invoke.");
        }

        // These early exits sit outside the try block, so the finally clause does not run for
        // them; both paths call finishReceiving themselves.
        if (!NetworkUtil2.isNetworkAvailable()) {
            onNetUnavailable();
            return;
        }

        if (isCancelled()) {
            onCancelled();
            return;
        }

        try {
            connection = openConnection();

            applyHeaders(connection);

            // The method is compared case-insensitively, and only POST sends a body.
            if (request.getMethod().equalsIgnoreCase("post")) {
                writeBody(connection);
            }

            // getResponseCode sends the request if it has not been sent yet, so connection and
            // write failures surface here as IOException.
            final int responseCode = connection.getResponseCode();
            HttpError onBrokenArchitecture = checkResponseCode(responseCode);

            if (null != onBrokenArchitecture) {
                handleError(onBrokenArchitecture);
                return;
            }

            if (!isCancelled()) {
                readResponse(connection);
                //解析
                receiver.parse();
                onSuccess();
            } else {
                onCancelled();
            }
        } catch (IOException e) {
            onNetworkError();
        } catch (Throwable e) {
            e.printStackTrace();
            onUnknownError();
        } finally {
            // Runs after the success, error and cancel paths inside the try, so receiver.finish
            // can be called more than once per request.
            finishReceiving();
        }
    }

    private HttpURLConnection openConnection() throws IOException {
        URL url = new URL(request.getUrl());
        HttpURLConnection connection = (HttpURLConnection) NetworkUtil2.openConnection(url);
        connection.setRequestMethod(request.getMethod().toUpperCase());
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        return connection;
    }

    private void writeBody(HttpURLConnection connection) throws IOException {
        connection.setDoOutput(true);
        OutputStream os = connection.getOutputStream();
        os.write(request.getBody());
        os.flush();
    }

    private void applyHeaders(HttpURLConnection connection) {
        HashMap<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (String key : headers.keySet()) {
                // String.valueOf turns a null header value into the text "null".
                // addRequestProperty adds to any existing value for the key instead of replacing
                // it.
                String value = String.valueOf(headers.get(key));
                connection.addRequestProperty(key, value);
            }
        }
    }

    private HttpError checkResponseCode(int code) {
        // Any status outside 200..299, such as 304 or 500, becomes code -2 with the text "http
        // status code 500".
        if (code < 200 || code >= 300) {
            return HttpError.of(-2, "http status code " + code);
        }
        return null;
    }

    private boolean readResponse(HttpURLConnection connection)
            throws IOException {
        // Clears data buffered by an earlier attempt so a retry does not append to it.
        receiver.reset();
        byte[] buffer = new byte[512];
        int size;
        InputStream is = connection.getInputStream();
        // Cancellation is checked after each chunk of up to 512 bytes. A cancel stops the read
        // without calling receiver.finish or disconnecting.
        while ((size = is.read(buffer)) != -1) {
            receiver.write(buffer, size);
            if (isCancelled()) {
                onCancelled();
                return false;
            }
        }
        receiver.finish();
        closeConnection(connection);
        return true;
    }

    private void closeConnection(HttpURLConnection connection) {
        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Throwable t) {
            // ignore
        }
    }

    private void finishReceiving() {
        if (receiver != null) {
            receiver.finish();
        }
    }

    public void deliverResult(HttpError error, Object result) {
        if (callback != null) {
            callback.onResult(this, error, result);
        }
    }

    /**
     * The receiver's own error is delivered here, so a parsed failure reported by the server
     * reaches the callback with a non-null error and is never retried.
     */
    public void onSuccess() {
        finishReceiving();
        deliverResult(receiver.getError(), receiver.getResult());
    }

    public void onNetUnavailable() {
        handleError(HttpError.of(
                -1, "Net not available"));
    }

    public void onNetworkError() {
        onError("network error");
    }

    public void onError(String msg) {
        LogUtil.d("ADHttpConnection", "on net error");
        handleError(HttpError.of(-2, msg));
    }

    public void onUnknownError() {
        handleError(HttpError.of(Integer.MIN_VALUE, "unknow error"));
    }

    public void onCancelled() {
        finishReceiving();
    }

    public boolean shouldRetry() {
        retryCount--;
        return retryCount > 0;
    }

    public void handleError(HttpError error) {
        finishReceiving();

        if (shouldRetry()) {
            LogUtil.d("ADHttpConnection", "should retry to execute");
            try {
                Thread.sleep(retryDelay);
            } catch (InterruptedException e) {
                // ignore
            }
            LogUtil.d("ADHttpConnection", "retry connection " + retryCount);
            // Off the main looper, dispatch calls executeSync again on this same thread. Each
            // retry therefore nests inside the failed call and blocks the thread for retryDelay.
            dispatch();
        } else {
            LogUtil.d("ADHttpConnection", "on call back error = " + error.toString());
            deliverResult(error, null);
        }
    }

    /**
     * Returns this so it can be chained before execute. Without a callback, deliverResult drops
     * every outcome.
     */
    public HttpConnection setCallback(HttpCallback callback) {
        this.callback = callback;
        return this;
    }
}
