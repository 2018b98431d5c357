/*
 * Runs one HTTP request described by a ProtocolRequest and streams the response body into a
 * ResponseReceiver. It then hands the receiver's error and result to a ResponseCallback on the
 * main thread. start() picks the thread: from the main thread the work goes to a shared cached
 * pool, and from any other thread it runs inline in the caller. runInBackground opens the
 * connection, applies headers, writes a POST body, checks the status, reads the body in 512-byte
 * chunks and asks the receiver to decode it. Each failure goes through handleError, which sleeps
 * and redispatches while retryCount allows and otherwise delivers the error.
 */
package com.dortefen.xxzl.vcode.connection;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dortefen.xxzl.vcode.protocol.HttpError;
import com.dortefen.xxzl.vcode.protocol.Log2;
import com.dortefen.xxzl.vcode.protocol.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * 网络请求类
 */
public class HttpConnection {

    /**
     * Read on every attempt, so each retry asks it again for URL, method, headers and body.
     */
    public ProtocolRequest request;

    /**
     * Collects bytes for one attempt; it is reset at the start of each read and queried for result
     * and error on success.
     */
    public ResponseReceiver receiver;

    /**
     * Optional; when null, deliver only logs. It must be assigned before start() because, off the
     * main thread, the result can be delivered before start returns.
     */
    public ResponseCallback callback;

    /**
     * Milliseconds, used as both the connect and the read timeout.
     */
    public int connectTimeout = 15 * 1000;

    /**
     * Attempt budget counted down by shouldRetry: from 3, the first two failures leave 2 and 1 and
     * retry, and the third leaves 0 and delivers the error, so at most three attempts run.
     */
    public int retryCount = 3;

    /**
     * Milliseconds the failing thread sleeps before redispatching.
     */
    public int retryDelay = 3000;

    /**
     * Shared by every HttpConnection; a cached pool reuses idle threads and creates new ones when
     * none are free, so concurrent requests do not queue behind each other.
     */
    static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Checked before connecting, after the status check and after each chunk is read.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    private SSLSocketFactory sslSocketFactory;

    public HttpConnection(ProtocolRequest request, ResponseReceiver receiver) {
        this.request = request;
        this.receiver = receiver;
    }

    /**
     * configureKeepAlive runs before the first connection is opened so the system property is
     * already in place.
     */
    public void start() {
        configureKeepAlive();
        dispatch();
    }

    /**
     * Finishes the receiver, then either retries or delivers. The sleep blocks the current thread
     * (a pool thread or the inline caller). Off the main thread, dispatch runs the next attempt
     * nested inside this call. An interrupt during the sleep is only printed, and the retry still
     * happens.
     */
    public void handleError(final HttpError error) {
        finishReceiver();
        if (shouldRetry()) {
            Log2.log("ADHttpConnection", "should retry to execute");
            try {
                Thread.sleep(retryDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log2.log("ADHttpConnection", "retry connection " + retryCount);
            dispatch();
        } else {
            Log2.log("ADHttpConnection", "on call back error = " + error.toString());
            deliver(error, null);
        }
    }

    /**
     * Any non-2xx code becomes a SLOWNET error: 204 passes, while 301 and 404 fail. A null return
     * means the status is acceptable.
     */
    private HttpError checkStatus(final int status) {
        if (status < 200 || status >= 300) {
            return HttpError.create(HttpError.SLOWNET, "啊哦！似乎网络出问题了");
        }
        return null;
    }

    /**
     * addRequestProperty appends rather than replaces, and String.valueOf sends a null value as
     * the text "null". This must run before writeBody, since HttpURLConnection rejects new request
     * properties once getOutputStream has connected it.
     */
    private void applyHeaders(final HttpURLConnection connection) {
        HashMap<String, String> headers = request.getHeaders();
        if (headers != null) {
            Set<String> headerKeySet = headers.keySet();
            for (String key : headerKeySet) {
                String value = headers.get(key);
                connection.addRequestProperty(key, String.valueOf(value));
            }
        }
    }

    /**
     * Any exception from disconnect is logged and swallowed, so cleanup cannot change the outcome
     * of the request.
     */
    private void disconnectQuietly(final HttpURLConnection connection) {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                Log2.logException(e);
            }
        }
    }

    /**
     * Resets the receiver first so a retry does not append to bytes from an earlier attempt, then
     * copies the stream chunk by chunk. Returns false as soon as cancellation is seen after a
     * chunk, and true once the stream ends and the connection is disconnected.
     */
    private boolean readResponse(final HttpURLConnection connection) throws IOException {
        Log2.log("ADHttpConnection", "executeThread read data in thread id " + Thread.currentThread().getId());
        receiver.reset();

        int count = 0;
        final int bufferCount = 512;

        final byte[] buffer = new byte[bufferCount];
        final InputStream inputStream;

        inputStream = connection.getInputStream();

        // read returns -1 at end of stream; a chunk can be shorter than 512, so only count bytes
        // are passed on.
        while ((count = inputStream.read(buffer)) != -1) {
            receiver.write(buffer, count);
            if (isCancelled()) {
                onCancelled();
                return false;
            }
        }

        receiver.finish();
        disconnectQuietly(connection);
        return true;
    }

    /**
     * Only POST writes a body; doOutput is set only for POST in openConnection.
     */
    private void writeBody(final HttpURLConnection connection) throws IOException {
        if (request.getMethod().equals("POST")) {
            OutputStream outputStream = connection.getOutputStream();
            byte[] body = request.getBody();
            outputStream.write(body);
            outputStream.flush();
        }
    }

    /**
     * Called from the finally in runInBackground and also from handleError, onCancelled and
     * onSuccess, so a receiver's finish can run several times per attempt.
     */
    private void finishReceiver() {
        if (receiver != null) {
            receiver.finish();
        }
    }

    /**
     * Posts to the main looper, so onResult runs on the UI thread whichever thread delivered. The
     * captured cb keeps the callback that was set at delivery time.
     */
    public void deliver(final HttpError error, final Object response) {
        if (callback != null) {
            final ResponseCallback cb = callback;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onResult(HttpConnection.this, error, response);
                }
            });
            Log2.log("ADHttpConnection", "------------ connection finished -- \n" + Log2.stringify(request) + Log2.stringify(receiver));
        } else {
            Log2.log("ADHttpConnection", "------------ connection finished (no callback) -- \n" + Log2.stringify(request) + Log2.stringify(receiver));
        }
    }

    // ############################### CallBack ###############################

    public void onServerError() {
        // Integer.MIN_VALUE marks failures other than I/O, including exceptions that escape
        // runInBackground; these still go through the retry logic.
        handleError(HttpError.create(Integer.MIN_VALUE, "服务器说她有点累"));
    }

    public void onSlowNetwork() {
        onNetError("网络慢的像蜗牛呢");
    }

    public void onNoNetwork() {
        handleError(HttpError.create(HttpError.NONET, "您的手机似乎断网了"));
    }

    /**
     * Shared path for I/O-type failures; the message becomes the description of a SLOWNET error.
     */
    public void onNetError(String message) {
        Log2.log("ADHttpConnection", "on net error");
        handleError(HttpError.create(HttpError.SLOWNET, message));
    }

    /**
     * Only finishes the receiver; nothing is delivered, so the callback is not invoked for a
     * cancelled request.
     */
    public void onCancelled() {
        finishReceiver();
    }

    /**
     * For ProtocolDataReceiver, the error holds the server's code and message even when the code
     * is not 0, so callers must check error.code rather than assume success.
     */
    public void onSuccess() {
        finishReceiver();
        deliver(receiver.getError(), receiver.getResult());
    }

    // ############################### Prepare ###############################

    private HttpURLConnection openConnection() throws IOException {
        HttpURLConnection connection;
        // Goes through NetworkUtils so the device's default HTTP proxy is used when one is
        // configured.
        connection = (HttpURLConnection) NetworkUtils.openConnection(new URL(request.getUrl()));

        // A custom socket factory is applied only to HTTPS connections and only when one is set.
        if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }

        connection.setRequestMethod(request.getMethod());
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(connectTimeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // Output is enabled only for POST, matching writeBody.
        connection.setDoOutput(request.getMethod().equals("POST"));

        return connection;
    }

    /**
     * On the main thread the request goes async through the pool; on any other thread it runs
     * synchronously in the caller.
     */
    private void dispatch() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runAsync();
        } else {
            runInBackground();
        }
    }

    public void runAsync() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            submitTask();
        } else {
            throw new RuntimeException("This thread(non_ui) forbids invoke.");
        }
    }

    private void configureKeepAlive() {
        // Applies only below API level 8. It sets a JVM-wide property, which affects every later
        // HttpURLConnection in the process, not just this one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * Anything thrown out of runInBackground on the pool thread is turned into a server error, so
     * the callback is still reached or the request retried.
     */
    private void submitTask() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpConnection.this.runInBackground();
                } catch (Exception e) {
                    HttpConnection.this.onServerError();
                }
            }
        });
    }

    /**
     * The steps run in a fixed order: network check, cancellation check, open and configure,
     * headers, body, status, second cancellation check, read, decode, deliver.
     */
    public void runInBackground() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("This thread(ui) forbids invoke.");
        }
        // Without a network no connection is attempted, but onNoNetwork still counts against
        // retryCount.
        if (!NetworkUtils.isNetworkAvailable()) {
            onNoNetwork();
            return;
        }

        if (isCancelled()) {
            onCancelled();
            return;
        }

        try {
            HttpURLConnection connection = openConnection();
            applyHeaders(connection);
            writeBody(connection);

            Log2.log("ADHttpConnection", "------------------------ connection starting -- " + Log2.stringify(request));

            // getResponseCode connects if needed, sends the headers and any written body, and
            // blocks until the status line arrives.
            HttpError status = checkStatus(connection.getResponseCode());
            if (status != null) {
                Log2.log("ADHttpConnection", "error " + status.description);
                handleError(status);
                return;
            }

            if (isCancelled()) {
                onCancelled();
                return;
            }

            // receiver.start() decodes the collected bytes, so it must follow readResponse. For
            // ProtocolDataReceiver an empty body throws inside start and lands in the generic
            // catch as a server error.
            readResponse(connection);
            receiver.start();
            onSuccess();
        } catch (IOException e) {
            Log2.logException(e);
            onSlowNetwork();
        } catch (Exception e) {
            Log2.logException(e);
            onServerError();
        } finally {
            finishReceiver();
        }
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * Decrements before testing, so retries stop when the count reaches 0.
     */
    public boolean shouldRetry() {
        retryCount--;
        return retryCount > 0;
    }
}
