/*
 * Runs one HTTP request and streams the response to a ResponseListener, retrying after a delay on
 * failure. execute chooses the path: on the main thread the work goes to a shared cached pool, and
 * on any other thread it runs inline. executeSync checks connectivity and cancellation, opens the
 * connection, adds headers and the POST body, and treats a non-2xx status as an error. Errors go
 * to handleError, which retries while retryCount allows; otherwise it delivers the error, and
 * after success the listener's error and result go to callback.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

import android.os.Build;
import android.os.Looper;

import com.dortefen.xxzl.ianus.fastlogin.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpConnection
{
    /**
     * One cached pool shared by all connections; it creates threads as needed.
     */
    static ExecutorService executor;
    /**
     * Applied only when non-null and only to HTTPS connections.
     */
    private SSLSocketFactory sslFactory;
    /**
     * Gets the final outcome; when it is null, the outcome is only logged.
     */
    public ResponseCallback callback;
    /**
     * Decremented at each retry check, so the default 3 gives three attempts: after failures the
     * counter drops to 2 (retry), then 1 (retry), then 0 (deliver error).
     */
    public int retryCount;
    public int retryDelayMillis;
    public HttpRequest request;
    public ResponseListener listener;
    /**
     * Milliseconds, used as both the connect and the read timeout.
     */
    public int timeout;

    private AtomicBoolean cancelled;
    
    static {
        executor = Executors.newCachedThreadPool();
    }
    
    public HttpConnection(final HttpRequest request, final ResponseListener listener) {
        super();
        this.timeout = 15000;
        this.retryCount = 3;
        this.retryDelayMillis = 3000;
        this.cancelled = new AtomicBoolean(false);
        this.request = request;
        this.listener = listener;
    }
    
    /**
     * A status from 200 to 299 returns null, meaning no error; anything else, such as 304 or 500,
     * maps to code -2 with a fixed message.
     */
    private HttpError responseError(final int resultCode) {
        HttpError error = null;
        if (resultCode < 200 || resultCode >= 300) {
            error = HttpError.create(-2, "\u554A\u54E6\uFF01\u4F3C\u4E4E\u7F51\u7EDC\u51FA\u95EE\u9898\u4E86");
        }
        return error;
    }
    
    /**
     * Values are converted with String.valueOf, so a null value is sent as the text "null";
     * addRequestProperty adds to existing values rather than replacing them.
     */
    private void applyHeaders(final HttpURLConnection connection) {
        final HashMap headers = this.request.getHeaders();
        if (headers != null) {
            for (Iterator iterator = headers.keySet().iterator(); iterator.hasNext(); ) {
                final String key = (String)iterator.next();
                connection.addRequestProperty(key, String.valueOf(headers.get(key)));
            }
        }
    }
    
    /**
     * Called on the error, cancel and success paths and again in executeSync's finally block, so a
     * listener's onEnd can run several times in one attempt.
     */
    private void finishListener() {
        if (this.listener != null) {
            this.listener.onEnd();
        }
    }
    
    private void disconnectQuietly(final HttpURLConnection connection) {
        if (connection != null) {
            try {
                connection.disconnect();
            }
            catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }
    
    /**
     * Reads in 512-byte chunks and passes each with its byte count, since the buffer is reused and
     * only the first read bytes are valid. Checks for cancellation after each chunk and returns
     * false if cancelled; returns true once the stream ends and the connection has been
     * disconnected.
     */
    private boolean readResponse(final HttpURLConnection connection) throws IOException {
        Logger2.logTagged("ADHttpConnection", "executeThread read data in thread id " + Thread.currentThread().getId());
        this.listener.onStart();
        final byte[] buffer = new byte[512];
        final InputStream stream = connection.getInputStream();
        while (true) {
            final int read = stream.read(buffer);
            if (read == -1) {
                break;
            }
            this.listener.onData(buffer, read);
            if (this.isCancelled()) {
                this.onCancelled();
                return false;
            }
        }
        this.listener.onEnd();
        this.disconnectQuietly(connection);
        return true;
    }
    
    /**
     * Main-thread calls go to the pool, and other calls run on the caller's thread; a retry from
     * handleError therefore runs again on the thread that handled the failure.
     */
    private void dispatch() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.executeAsync();
        }
        else {
            this.executeSync();
        }
    }
    
    /**
     * Only POST writes a body; getBody's bytes are sent as they are.
     */
    private void writeBody(final HttpURLConnection connection) throws IOException {
        if (this.request.getMethod().equals("POST")) {
            final OutputStream stream = connection.getOutputStream();
            stream.write(this.request.getBody());
            stream.flush();
        }
    }
    
    /**
     * Turns off HTTP keep-alive for the whole process, only on releases before Froyo.
     */
    private void configureKeepAlive() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }
    
    /**
     * Opens through NetUtils so that a system HTTP proxy is used when one is set; caching is
     * turned off and the connection allows both input and output.
     */
    private HttpURLConnection openConnection() throws IOException {
        final HttpURLConnection connection = (HttpURLConnection)NetUtils.openConnection(new URL(this.request.getUrl()));
        if (sslFactory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection)connection).setSSLSocketFactory(sslFactory);
        }
        connection.setRequestMethod(this.request.getMethod());
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        return connection;
    }
    
    /**
     * submit's Future is discarded, so without this catch an exception escaping executeSync would
     * go unseen; it is reported as a server error instead.
     */
    private void runAsync() {
        HttpConnection.executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpConnection.this.executeSync();
                }
                catch (Exception e) {
                    onServerError();
                }
            }
        });
    }

    /**
     * Can be called on any thread because dispatch chooses between the pool and inline execution.
     */
    public void execute() {
        this.configureKeepAlive();
        this.dispatch();
    }
    
    /**
     * Closes the listener first. A retry sleeps retryDelayMillis on the current thread, then
     * restarts the whole request through dispatch; an interrupt only cuts the sleep short and the
     * retry still runs.
     */
    public void handleError(final HttpError error) {
        this.finishListener();
        if (this.shouldRetry()) {
            Logger2.logTagged("ADHttpConnection", "should retry to execute");
            try {
                Thread.sleep((long)this.retryDelayMillis);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger2.logTagged("ADHttpConnection", "retry connection " + this.retryCount);
            this.dispatch();
        }
        else {
            Logger2.logTagged("ADHttpConnection", "on call back error = " + error.toString());
            this.deliverResult(error, null);
        }
    }
    
    /**
     * Runs on whichever thread finished the request; nothing here switches to the main thread.
     */
    public void deliverResult(final HttpError error, final Object result) {
        if (this.callback != null) {
            Logger2.logTagged("ADHttpConnection", "------------ connection finished -- \n" + Logger2.stringify(this.request) + Logger2.stringify(this.listener));
            this.callback.onResponse(this, error, result);
        }
        else {
            Logger2.logTagged("ADHttpConnection", "------------ connection finished (no callback) -- \n" + Logger2.stringify(this.request) + Logger2.stringify(this.listener));
        }
    }
    
    public void onNetworkError(final String desc) {
        Logger2.logTagged("ADHttpConnection", "on net error");
        this.handleError(HttpError.create(-2, desc));
    }
    
    /**
     * -2147483648 is Integer.MIN_VALUE, which keeps unexpected exceptions apart from the network
     * codes -1 and -2.
     */
    public void onServerError() {
        this.handleError(HttpError.create(-2147483648, "服务器说她有点累"));
    }
    
    /**
     * Only submits the work and returns; any other thread must call executeSync instead.
     */
    public void executeAsync() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("This thread(non_ui) forbids invoke.");
        }
        this.runAsync();
    }
    
    /**
     * Blocks on network I/O, so it is refused on the main thread.
     */
    public void executeSync() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("This thread(ui) forbids invoke.");
        }
        // Having no network is reported as code -1 and still goes through the retry logic.
        if (!NetUtils.isNetworkAvailable()) {
            this.onNoNetwork();
            return;
        }
        if (this.isCancelled()) {
             this.onCancelled();
             return;
        }
        try {
             final HttpURLConnection connection = this.openConnection();
             this.applyHeaders(connection);
             this.writeBody(connection);
             Logger2.logTagged("ADHttpConnection", "------------------------ connection starting -- " + Logger2.stringify(this.request));
             // getResponseCode sends the request and waits for the status line, so headers and
             // body must be written before it.
             final HttpError error = this.responseError(connection.getResponseCode());
             if (error != null) {
                 Logger2.logTagged("ADHttpConnection", "error " + error.description);
                 this.handleError(error);
             }
             else if (this.isCancelled()) {
                 this.onCancelled();
             }
             else {
                 // Success order: the stream is read to the end, the listener gets onSuccess, then
                 // the error and result held by the listener are delivered.
                 this.readResponse(connection);
                 this.listener.onSuccess();
                 this.onSuccess();
             }
        }
        catch (IOException e) {
             Logger2.logError(e);
             this.onSlowNetwork();
        }
        catch (Exception e) {
             Logger2.logError(e);
             this.onServerError();
        }
        finally {
             this.finishListener();
        }
    }
    
    public boolean isCancelled() {
        return this.cancelled.get();
    }
    
    public void onSlowNetwork() {
        this.onNetworkError("网络慢的像蜗牛呢");
    }
    
    public void onNoNetwork() {
        this.handleError(HttpError.create(-1, "您的手机似乎断网了"));
    }
    
    public void onCancelled() {
        this.finishListener();
    }
    
    /**
     * Delivers the listener's own error too, so a listener can report an error even after a 2xx
     * status.
     */
    public void onSuccess() {
        this.finishListener();
        this.deliverResult(this.listener.getError(), this.listener.getResult());
    }
    
    public boolean shouldRetry() {
        return --this.retryCount > 0;
    }

}
