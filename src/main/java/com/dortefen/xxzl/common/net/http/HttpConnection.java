/*
 * Runs one HTTP request described by an HttpRequest and streams the response body into a
 * DownloadListener sink. It reports either the sink's result or an HttpError to the
 * ResponseHandler on the main thread. execute runs executeSync directly on a worker thread and
 * uses a BackgroundTask when called from the main thread. executeSync opens the connection with
 * proxy, TLS overrides and timeouts, adds headers, writes a POST body, checks the status and reads
 * the body. Every failure goes through retryOrFail, which sleeps and runs the request again while
 * retries remain and otherwise delivers the error. The attempts counter ensures only the final
 * attempt calls sink.onComplete.
 */
package com.dortefen.xxzl.common.net.http;

import android.os.Handler;
import android.os.Looper;

import com.dortefen.xxzl.common.request.DownloadListener;
import com.dortefen.xxzl.common.request.HttpRequest;
import com.dortefen.xxzl.common.request.ResponseHandler;
import com.dortefen.xxzl.common.task.BackgroundTask;
import com.dortefen.xxzl.common.utils.LogWritter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * wrapper for http-action. supports proxy/retry.
 */
public class HttpConnection {

    public HttpRequest spec;
    public DownloadListener sink;
    public ResponseHandler callback;
    /**
     * One value serves as both the connect timeout and the read timeout.
     */
    public int timeoutMs = 15 * 1000;
    /**
     * The count is decremented before it is tested, so the default of 1 allows no retry. With 3:
     * the first failure leaves 2 and retries, the second leaves 1 and retries, and the third
     * leaves 0 and delivers the error, for three attempts in total.
     */
    public int retryCount = 1;
    /**
     * The pause blocks the thread that handled the failure.
     */
    public int retryDelayMs = 3000;
    private SSLSocketFactory sslSocketFactory;
    private HostnameVerifier hostnameVerifier;
    /**
     * Checked before connecting, after the status check, and after each chunk is read.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    private HttpError lastError;
    /**
     * Incremented on each retry. Each executeSync keeps its own snapshot to tell whether a retry
     * ran inside it.
     */
    private volatile int attempts;

    public HttpConnection(HttpRequest spec, DownloadListener sink) {
        this.spec = spec;
        this.sink = sink;
    }

    /**
     * Only codes 200 to 299 pass. For example, 304, 404 and 500 all produce an error with code -2.
     */
    private HttpError checkStatus(int code) {
        LogWritter.d("ADHttpConnection", String.valueOf(code));
        if (code >= HttpURLConnection.HTTP_OK && code < HttpURLConnection.HTTP_MULT_CHOICE)
            return null;
        return HttpError.create(-2, "啊哦！似乎网络出问题了");
    }

    /**
     * On a worker thread the retry runs nested inside the failing executeSync call, so the retries
     * deepen the call stack.
     */
    private void retryOrFail(HttpError error) {
        if (shouldRetry()) {
            LogWritter.d("ADHttpConnection", "should retry to execute");
            try {
                Thread.sleep(retryDelayMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LogWritter.d("ADHttpConnection", "retry connection " + retryCount);
            retry();
        } else {
            LogWritter.d("ADHttpConnection", "on call back error = " + error.toString());
            notifyCallback(error, null);
        }
    }

    private void notifyCallback(final HttpError error, final Object result) {
        // Copied to a local so the posted runnable uses the handler that is set at notify time.
        final ResponseHandler handler = callback;
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.handle(HttpConnection.this, error, result);
                }
            });
        }
        // lastError is set on the calling thread, before the posted handler runs. It is null after
        // a success whose sink reports no error.
        lastError = error;
    }

    private void notifySlowNetwork() {
        notifyNetError("网络慢的像蜗牛呢");
    }

    private void notifyNetError(String error) {
        LogWritter.d("ADHttpConnection", "on net error");
        retryOrFail(HttpError.create(-2, error));
    }

    private void writeBody(HttpURLConnection c) throws IOException {
        // Only POST, compared without regard to case, gets setDoOutput and a body.
        if (spec.getMethod().equalsIgnoreCase("POST")) {
            c.setDoOutput(true);
            spec.writeBody(c);
        }
    }

    private void applyHeaders(HttpURLConnection c) {
        JSONObject headers = spec.getHeaders();
        if (headers == null)
            return;
        Iterator<String> it = headers.keys();
        while (it.hasNext()) {
            String key = it.next();
            // A header whose getString call throws is skipped, and the remaining headers are still
            // added.
            try {
                String value = headers.getString(key);
                c.addRequestProperty(key, value);
            } catch (JSONException ignore) {
            }
        }
    }

    private boolean readResponse(HttpURLConnection c) throws IOException {
        LogWritter.d("ADHttpConnection", "executeThread read data in thread id " + Thread.currentThread().getId());
        // Resetting first discards data from an earlier failed attempt, so retries do not append
        // to it.
        sink.reset();
        byte[] buffer = new byte[512];
        InputStream in = c.getInputStream();
        while (true) {
            int numRead = in.read(buffer);
            if (numRead == -1)
                break;
            sink.write(buffer, numRead);
            // Cancellation is checked after a chunk is passed to the sink, so up to 512 bytes
            // still arrive after cancel.
            if (isCancelled()) {
                onReadDone();
                return false;
            }
        }
        return true;
    }

    private void disconnectQuietly(HttpURLConnection c) {
        if (c != null) {
            try {
                c.disconnect();
            } catch (Exception ex) {
                LogWritter.e("HTTP", ex);
            }
        }
    }

    private void onReadDone() {
    }

    private boolean shouldRetry() {
        return (--retryCount) > 0;
    }

    private void retry() {
        attempts++;
        // A retry triggered on the main thread goes through executeAsync, because executeSync
        // rejects the main thread.
        if (Looper.myLooper() == Looper.getMainLooper())
            executeAsync();
        else
            executeSync();
    }

    public void setHostnameVerifier2(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    private HttpURLConnection openConnection() throws IOException {
        HttpURLConnection c = (HttpURLConnection) ConnectionFactory.
                openConnection(new URL(spec.getUrl()));
        // The custom socket factory and hostname verifier apply only to HTTPS connections, and
        // only when they are set.
        if (c instanceof HttpsURLConnection) {
            if (sslSocketFactory != null) {
                ((HttpsURLConnection) c)
                        .setSSLSocketFactory(sslSocketFactory);
            }
            if (hostnameVerifier != null) {
                ((HttpsURLConnection) c)
                        .setHostnameVerifier(hostnameVerifier);
            }
        }
        // Content-Type comes from the request spec, and the method is sent in upper case.
        c.setRequestProperty("Content-Type", spec.getContentType());
        c.setRequestMethod(spec.getMethod().toUpperCase());
        c.setConnectTimeout(timeoutMs);
        c.setReadTimeout(timeoutMs);
        c.setUseCaches(false);
        c.setDoInput(true);
        return c;
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    private void notifySuccess() {
        notifyCallback(sink.getError(), sink.getResult());
    }

    private void notifyServerError() {
        retryOrFail(HttpError.create(Integer.MIN_VALUE, "服务器说她有点累"));
    }

    public void executeAsync() {
        new BackgroundTask() {

            // An exception that escapes executeSync is reported as a server error, and the task
            // returns 1.
            protected Integer runTask() {
                try {
                    executeSync();
                } catch (Exception ex) {
                    notifyServerError();
                    return 1;
                }
                return 0;
            }

            @Override
            protected Object doInBackground() {
                return runTask();
            }
        }.execute();
    }

    public void execute() {
        if (Looper.myLooper() != Looper.getMainLooper())
            executeSync();
        else
            executeAsync();
    }

    public void executeSync() {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new RuntimeException("This thread(ui) forbids invoke.");
        boolean success = false;
        // Compared in finally with attempts: if a nested retry incremented the counter, this call
        // skips onComplete.
        final int attempt = attempts;
        if (isCancelled()) {
            onReadDone();
            // This return happens before the try, so onComplete is not called and the connection
            // is never opened.
            return;
        }
        HttpURLConnection c = null;
        try {
            c = openConnection();
            applyHeaders(c);
            writeBody(c);
            final int code = c.getResponseCode();
            final HttpError st = checkStatus(code);
            if (st != null) {
                LogWritter.d("ADHttpConnection", "error " + st.description);
                retryOrFail(st);
                return;
            }
            if (isCancelled()) {
                // Cancellation after a good status goes through finally, so the sink gets
                // onComplete(false) and no handler is notified.
                return;
            }
            // notifySuccess runs whether readResponse read to the end or stopped on cancellation.
            success = readResponse(c);
            notifySuccess();
        } catch (IOException ex) {
            LogWritter.e("HTTP", spec.getUrl(), ex);
            notifySlowNetwork();
        } catch (Exception e) {
            LogWritter.e("HTTP", spec.getUrl(), e);
            notifyServerError();
        } finally {
            // The sink gets onComplete once, from the last attempt, with false on any failure or early return.
            if (sink != null && attempt == attempts)
                sink.onComplete(success);
            disconnectQuietly(c);
        }
    }

    public HttpError getLastError() {
        return lastError;
    }

}
