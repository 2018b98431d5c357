/*
 * Runs HTTP requests over HttpURLConnection and turns each outcome into an integer status code.
 * Both entry points follow the same path: open a connection to the request URL, apply timeouts,
 * then headers, then write the method and any form body. They then read the status, flatten the
 * response headers into request.extraParams and read the body, which readBody decompresses when it
 * is gzip-encoded. A success status with a non-empty body gives 1, while empty bodies, other
 * statuses and each exception type map to fixed negative codes. execute wraps the code and body
 * text in an HttpResponse and retries once on -13, while dispatch parses the body with
 * request.parse and reports through onResponse.
 */
package com.zenvelor.pushrequest.hurl;

import android.text.TextUtils;

import com.zenvelor.core.util.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.zip.GZIPInputStream;

public class HurlEngine extends BaseNetworkHandler {
    private static long baseValue = 889032704L;
    private static final int MAX_INITIAL_BUFFER_SIZE = 64 * 1024;
    private Random random = null;
    private Object lock = new Object();

    private static HurlEngine instance;
    /**
     * Lazily creates the shared engine on first use, checking null again inside the class lock so
     * two threads that both pass the first check still create only one engine.
     */
    public static HurlEngine getInstance() {
        if (instance == null) {
            synchronized (HurlEngine.class) {
                if (instance == null)
                    instance = new HurlEngine();
            }
        }
        return instance;
    }

    public HurlEngine() {}

    /**
     * Only clears the shared reference, so the next getInstance call builds a new engine while
     * callers holding the old one can keep using it.
     */
    public void release() {
        instance = null;
    }

    @Override
    public int dispatch(NetRequest request) {
        // A null request gives -1 without touching the network; otherwise the result is the status
        // code from fetchCode.
        if (request!=null) {
            return fetchCode(request);
        }
        return -1;
    }

    @Override
    public HttpResponse execute(final SyncRequest request) {
        // A null request gives a null response; otherwise the result comes from fetchResponse,
        // including its single retry.
        if (request!=null) {
            return fetchResponse(request);
        }
        return null;
    }

    /**
     * Runs the request on the calling thread and packs the outcome code and body text into an
     * HttpResponse; result stays null unless the code ends up as 1.
     */
    private HttpResponse fetchResponse(SyncRequest request) {
        String result = null;
        int code = -1;
        String url;
        // connect the server
        long startTime = 0;
        long connectTime = 0;
        // a ConnectException before the url is known is not retried
        boolean urlResolved = false;
        HttpURLConnection con = null;
        try {
            if (request.isSecure) {
                ensureReady();
            }
            String host = ApiUrls.getHost();
            url = request.getUrl();
            urlResolved = true;
            // A badly formed URL string throws here and is reported as -11 by the catch below.
            URL httpUrl = new URL(url);
            startTime = System.currentTimeMillis();
            con = (HttpURLConnection) httpUrl.openConnection();
            if (con != null) {
                // Redirects are followed by the connection itself, so a 302 reaches the status
                // check only when the connection did not follow it, and it then counts as success.
                con.setInstanceFollowRedirects(true);
                // Timeouts, headers and the streaming mode must all be set before writeBody opens
                // the output stream, because that connects and later setters would throw.
                applyTimeouts(con, request);
                applyHeaders(con, request, true, host);
                writeBody(con, request);

                // For a GET this call makes the connection and blocks until the status line
                // arrives, so the logged connect time covers both.
                int rc = con.getResponseCode();
                connectTime = System.currentTimeMillis();
                LogUtils.d("HttpEngineHurl","connect time: " + (connectTime - startTime));
                // Only these statuses count as success; a 204 passes but has no body, so readBody
                // returns null and the code becomes -9, while a 500 goes to the else branch.
                if ( rc == HttpURLConnection.HTTP_OK ||
                        rc == HttpURLConnection.HTTP_PARTIAL ||
                        rc == HttpURLConnection.HTTP_ACCEPTED ||
                        rc == HttpURLConnection.HTTP_CREATED ||
                        rc == HttpURLConnection.HTTP_RESET ||
                        rc == HttpURLConnection.HTTP_NOT_AUTHORITATIVE ||
                        rc == HttpURLConnection.HTTP_MOVED_TEMP ||
                        rc == HttpURLConnection.HTTP_NO_CONTENT) {

                    // read the http headers
                    Map<String, List<String>> headers= con.getHeaderFields();
                    // The headers are flattened into extraParams before the body is read, because
                    // readBody looks up Content-Length there to presize its buffer.
                    request.extraParams = HttpUtils.flattenHeaders(headers, null);
                    // success with the correct http response code
                    code = 1;

                    // start parse data
                    String response = readBody(con, request, null);
                    long transTime = System.currentTimeMillis();
                    LogUtils.d("HttpEngineHurl","transferTime: " + (transTime - connectTime));
                    // if the result is empty, report an api error
                    if (TextUtils.isEmpty(response)) {
                        LogUtils.d("HttpEngineHurl","response is empty...., API_ERROR");
                        code = -9;
                    }
                    else {
                        try {
                            LogUtils.d("HttpEngineHurl", "response: " + response);
                            code = response == null ? -12 : 1;
                            result = response;
                        }
                        catch (Exception e) {
                            code = -12;
                            LogUtils.e("HttpEngineHurl", "Exception happen when parseData, exception=" + e + ", httpUrl=" + url);
                        }
                    }
                }
                else {
                    LogUtils.e("HttpEngineHurl", "response status code: " + rc);
                    // For other statuses the base class's shouldRetry chooses between -13, which
                    // triggers the retry in finally, and -8, a plain failure.
                    if (shouldRetry(true, rc)) {
                        code = -13;
                    }
                    else {
                        code = -8;
                    }
                }
            }
            else {
                code = -1;
            }
        }
        catch (SocketTimeoutException e) {
            LogUtils.e("HttpEngineHurl", "SocketTimeoutException: " + e);
            code = -5;
        }
        catch (UnknownHostException e) {
            LogUtils.e("HttpEngineHurl", "UnknownHostException: " + e);
            code = -10;
        }catch (MalformedURLException e) {
            LogUtils.e("HttpEngineHurl", "MalformedURLException: " + e);
            code = -11;
        }
        catch (ConnectException e) {
            LogUtils.e("HttpEngineHurl", "ConnectException: " + e);
            if (urlResolved) {
                code = -13;
            }
            else {
                code = -2;
            }
        }
        catch (IOException e) {
            LogUtils.e("HttpEngineHurl", "IOException: " + e);
            // This catch follows its subclasses above, so it only sees other I/O failures, such as
            // a broken read inside readBody or writeBody, and reports -15.
            code = -15;
        }
        catch (Exception e) {
            LogUtils.e("HttpEngineHurl", "HttpEngineHurl.getData IOException " + e);
            // Anything else lands here as -14, including the IllegalStateException writeBody
            // throws for a request that is neither a GetRequest nor a FormBody2.
            code = -14;
        }
        finally {
            if (con != null) {
                con.disconnect();
            }
            // either retry the request without direct ip or hand back the response from here
            // the retry clears isRetryable, so a request is retried once, not again and again
            if (code == -13 && request!=null && request.isRetryable) {
                LogUtils.d("HttpEngineHurl", "now retry the request without direct ip ....");
                request.isRetryable = false;
                // The retry goes through the shared instance; a null result falls through to the
                // final return, which still reports -13.
                HttpResponse retried = HurlEngine.getInstance().execute(request);
                if (retried != null) {
                    return retried;
                }
            }
            else {
                // Returning from finally makes this the method's result for every code other than
                // a retried -13.
                return new HttpResponse(request, code, result);
            }
        }
        return new HttpResponse(request, code, result);
    }

    /**
     * Follows the same connection flow as fetchResponse, but hands the body to request.parse and
     * reports the parsed object through onResponse; a null parse result or a parse exception gives
     * -12, and the code is also returned to the caller.
     */
    private int fetchCode(NetRequest request) {
        Object data = null;
        HttpURLConnection con = null;
        String url = null;
        int result = -1;

        // connect the server
        long startTime = 0;
        long connectTime = 0;
        // a ConnectException before the url is known is not retried
        boolean urlResolved = false;
        try {
            if (request.isSecure) {
                ensureReady();
            }
            String host = ApiUrls.getHost();
            url = request.getUrl();
            urlResolved = true;
            URL httpUrl = new URL(url);
            startTime = System.currentTimeMillis();
            con = (HttpURLConnection) httpUrl.openConnection();
            if (con != null) {
                con.setInstanceFollowRedirects(true);
                applyTimeouts(con, request);
                applyHeaders(con, request, true, host);
                writeBody(con, request);

                int rc = con.getResponseCode();
                connectTime = System.currentTimeMillis();
                LogUtils.d("HttpEngineHurl","connect time: " + (connectTime - startTime));
                if ( rc == HttpURLConnection.HTTP_OK ||
                        rc == HttpURLConnection.HTTP_PARTIAL ||
                        rc == HttpURLConnection.HTTP_ACCEPTED ||
                        rc == HttpURLConnection.HTTP_CREATED ||
                        rc == HttpURLConnection.HTTP_RESET ||
                        rc == HttpURLConnection.HTTP_NOT_AUTHORITATIVE ||
                        rc == HttpURLConnection.HTTP_MOVED_TEMP ||
                        rc == HttpURLConnection.HTTP_NO_CONTENT) {

                    // read the http headers
                    Map<String, List<String>> headers= con.getHeaderFields();
                    request.extraParams = HttpUtils.flattenHeaders(headers, null);
                    // success with the correct http response code
                    result = 1;

                    // start parse data
                    String response = readBody(con, request, null);
                    long transTime = System.currentTimeMillis();
                    LogUtils.d("HttpEngineHurl","transferTime: " + (transTime - connectTime));
                    // if the result is empty, report an api error
                    if (TextUtils.isEmpty(response)) {
                        LogUtils.d("HttpEngineHurl","response is empty...., API_ERROR");
                        result = -9;
                    }
                    else {
                        try {
                            LogUtils.d("HttpEngineHurl", "response: " + response);
                            // else run the customized parse method
                            data = request.parse(response);
                            // because the result is customized, the data could be null, so we
                            // have to double-check the data
                            if (data == null) {
                                result = -12;
                            }
                        }
                        catch (Exception e) {
                            result = -12;
                            LogUtils.e("HttpEngineHurl", "Exception happen when parseData, exception=" + e + ", httpUrl=" + url);
                        }
                    }
                }
                else {
                    LogUtils.e("HttpEngineHurl", "response status code: " + rc);
                    if (shouldRetry(true, rc)) {
                        result = -13;
                    }
                    else {
                        result = -8;
                    }
                }
            }
            else {
                result = -1;
            }
        }
        catch (SocketTimeoutException e) {
            LogUtils.e("HttpEngineHurl", "SocketTimeoutException: " + e);
            result = -5;
        }
        catch (UnknownHostException e) {
            LogUtils.e("HttpEngineHurl", "UnknownHostException: " + e);
            result = -10;
        }catch (MalformedURLException e) {
            LogUtils.e("HttpEngineHurl", "MalformedURLException: " + e);
            result = -11;
        }
        catch (ConnectException e) {
            LogUtils.e("HttpEngineHurl", "ConnectException: " + e);
            if (urlResolved) {
                result = -13;
            }
            else {
                result = -2;
            }
        }
        catch (IOException e) {
            LogUtils.e("HttpEngineHurl", "IOException: " + e);
            result = -15;
        }
        catch (Exception e) {
            LogUtils.e("HttpEngineHurl", "HttpEngineHurl.getData IOException " + e);
            result = -14;
        }
        finally {
            if (con != null) {
                con.disconnect();
            }
            // either mark the request for a retry or report the result
            if (result == -13 && request!=null) {
                LogUtils.d("HttpEngineHurl", "now retry the request without direct ip ....");
                request.isRetryable = false;
            }
            else {
                // Every other code, success or failure, is reported once, with data still null
                // unless parsing succeeded.
                onResponse(request, result, data);
            }
        }
        return result;
    }

    @SuppressWarnings("unused")
    private static void logCookies(URL url, CookieHandler handler) {
        try {
            if ( handler != null && url != null
                    && handler instanceof CookieManager) {
                CookieManager cookieMan = (CookieManager) handler;
                CookieStore cookieStore =  cookieMan.getCookieStore();
                if (cookieStore != null) {
                    List<HttpCookie> cookies = cookieStore.get(url.toURI());
                    for ( HttpCookie cookie : cookies ) {
                        LogUtils.d("HttpEngineHurl", "Key: " + cookie.getName());
                    }
                }
            }
        } catch ( Exception e ) {
            LogUtils.e("HttpEngineHurl", "exception: " + e);
        }
    }

    /**
     * The connect timeout comes from request.priority and the read timeout from request.retryCount
     * when positive; for example priority 0 and retryCount 10000 give 4000 ms to connect and 10000
     * ms to read.
     */
    private static void applyTimeouts(HttpURLConnection conn, NetRequest request) throws IOException {
        conn.setConnectTimeout( request.priority > 0 ? request.priority : 4000);
        conn.setReadTimeout( request.retryCount > 0 ? request.retryCount : 30000);
        // Caching is off, so every call goes to the server instead of a stored response.
        conn.setUseCaches(false);
        conn.setDoInput(true);
    }

    /**
     * The request's own headers go first and the common ones after; setRequestProperty replaces
     * earlier values, so a non-empty getContentType overrides any Content-Type in getHeaders.
     */
    private static void applyHeaders(HttpURLConnection conn, NetRequest request, boolean addCookies, String currentHost) throws IOException {
        // set the provided headers
        Map<String, String> headers = request.getHeaders();
        if (headers!=null && headers.size()>0) {
            Iterator<Map.Entry<String, String>> iter = headers.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> header = iter.next();
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // set commonly used headers
        String contentType = request.getContentType();
        if (!TextUtils.isEmpty(contentType)) {
            conn.setRequestProperty("Content-Type", contentType);
        }
        if (request.isSilent) {
            // manually enable the gzip compression
            conn.setRequestProperty("Accept-Encoding", "gzip");
        }
        // The cookie string is sent in a header named PPU only for secure requests; both callers
        // pass addCookies as true.
        if (addCookies && request.isSecure) {
            String ppu = HttpUtils.getCookieStr();
            // if there's cookie set it
            if (!TextUtils.isEmpty(ppu)) {
                conn.setRequestProperty("PPU", ppu);
            }
            LogUtils.d("HttpEngineHurl", "set host: " + currentHost + ", setCookie: " + !TextUtils.isEmpty(ppu));
        }
    }

    /**
     * Picks the HTTP method from the request's class: GET with no body, or POST with the form
     * body; any other class throws, and the callers map that to -14.
     */
    private static void writeBody(HttpURLConnection conn, NetRequest request) throws IOException {
        if (request == null) {
            return;
        }
        // for get method
        if (request instanceof GetRequest) {
            conn.setRequestMethod("GET");
        }
        // for post method, if the request is FormBody
        else if ( request instanceof FormBody2 ) {
            FormBody2 form = (FormBody2) request;
            // set the write flag
            conn.setDoOutput(true);
            // set the content length if sufficient
            int len = form.getContentLength();
            // A length of 120, for example, sets fixed-length mode, so exactly 120 bytes must be
            // written; zero or less switches to chunked mode, where 0 asks for the connection's
            // default chunk size.
            if (len > 0) {
                conn.setFixedLengthStreamingMode(len);
            }
            else {
                conn.setChunkedStreamingMode(0);
            }
            conn.setRequestMethod("POST");
            BufferedOutputStream outputStream = null;
            try {
                outputStream = new BufferedOutputStream(conn.getOutputStream());
                form.writeTo(outputStream);
                outputStream.flush();
            } catch (IOException e) {
                // The write failure is passed on so the caller maps it to an error code, while
                // finally still closes the stream.
                throw e;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        LogUtils.e("HttpEngineHurl", "close the stream exception ..., exception: " + e);
                    }
                }
            }
        }
        else {
            throw new IllegalStateException("Unknown method type.");
        }
    }

    private synchronized void syncCookies(URL httpUrl) throws URISyntaxException {
        if (httpUrl != null) {
            CookieHandler handler = CookieHandler.getDefault();
            if (handler != null
                    && handler instanceof CookieManager) {
                CookieManager cookieMan = (CookieManager) handler;
                if (cookieMan != null) {
                    cookieMan.getCookieStore();
                }
            }
        }
    }

    private void ensureReady() {
    }

    /**
     * Reads the response body of the connection into a string, or null when it is empty.
     */
    private String readBody(URLConnection conn, NetRequest request, Properties props) throws IOException {
        // 2048 is the starting buffer size when no usable Content-Length header is present.
        int contentLength = 2048;

        if (request != null && request.extraParams != null) {
            try {
                String strLength = request.extraParams.get("Content-Length");
                if (!TextUtils.isEmpty(strLength)) {
                    // For example "100000" gives 65536, "512" gives 512, "0" keeps 2048, and "abc"
                    // throws NumberFormatException, which the catch turns back into 2048.
                    int declaredLength = Integer.parseInt(strLength.trim());
                    if (declaredLength > 0) {
                        // the declared length only presizes the buffer, which grows as data arrives
                        contentLength = Math.min(declaredLength, MAX_INITIAL_BUFFER_SIZE);
                    }
                }
            }
            catch (Exception e) {
                LogUtils.e("HttpEngineHurl", "get content-length exception: " + e);
                contentLength = 2048;
            }
        }
        ByteArrayOutputStream bytes = null;
        FilterInputStream is = null;
        String ret = null;
        try {
            bytes = new ByteArrayOutputStream(contentLength);
            is = new BufferedInputStream(conn.getInputStream());
            // if the content is compressed, deal with it
            if ( HttpUtils.hasHeaderValue(conn.getHeaderFields(), "Content-Encoding", "gzip") ) {
                is = new GZIPInputStream(is);
            }

            int len = 0;
            byte[] data = new byte[2048];
            // Reads up to 2048 bytes at a time until the stream ends; the buffer grows past its
            // initial size as needed.
            while ((len = is.read(data)) != -1) {
                // Cancellation is checked after each read; the chunk just read is dropped, but
                // anything stored earlier is still returned as the body.
                if (request!=null && request.isCanceled) {
                    LogUtils.d("HttpEngineHurl", "The netreqeust is canceled, url: " + request.url);
                    break;
                }
                bytes.write(data, 0, len);
            }
            byte[] response = bytes.toByteArray();
            if (props != null) {
                // data_len counts bytes after gzip decoding; both callers pass null props, so it
                // is not set on these paths.
                props.setProperty("data_len", "" + response.length);
            }
            // if the data length is 0, we need to return null
            if (response != null && response.length > 0) {
                // The bytes are decoded with the platform's default charset.
                ret = new String(response);
            }
        }
        catch (IOException e) {
            LogUtils.e("HttpEngineHurl", "ioexception response to bytes ...: " + e);
            throw e;
        }
        finally {
            try {
                if (is != null) {
                    // Closing the outer stream also closes any streams it wraps; a close failure
                    // is rethrown and replaces any exception already leaving the try block.
                    is.close();
                }
                if (bytes != null) {
                    bytes.close();
                }
            }
            catch (IOException e) {
                LogUtils.e("HttpEngineHurl", "responsetobytes exception: " + e);
                throw e;
            }
        }
        return ret;
    }
}
