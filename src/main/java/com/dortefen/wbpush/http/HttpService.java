/*
 * Sends one HTTP request over HttpURLConnection and turns the outcome into an HttpResponse.
 * doConnect adds the key-version, protocol-version and caller-supplied headers, writes the body,
 * and reads the whole reply only on status 200. It retries only when an attempt fails with
 * EOFException, for up to three attempts. Any server response or other exception ends the loop at
 * once.
 */
package com.dortefen.wbpush.http;

import android.text.TextUtils;

import com.dortefen.wbpush.config.PushParamManager;
import com.dortefen.wbpush.logging.PushUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * post请求发起类
 */
public class HttpService {

    /**
     * Always a POST without gzip; securityKey is used as a header name and keyVersion as its
     * value.
     */
    public static HttpResponse request(String url, String securityKey, String keyVersion, byte[] content) {
        return doConnect(url, securityKey, keyVersion, content, true, false);
    }

    private static HttpResponse doConnect(String url, String securityKey, String keyVersion, byte[] reqeustContent, boolean post,
            boolean gzipContent) {
        PushUtils.logDebug("HttpService", "do connect");
        int i = 0;
        // i counts only EOFException failures; any other outcome clears notSuccess. Example: EOF,
        // EOF, then a 500 reply gives i = 2 and a failure carrying the server message.
        int retries = 3;
        boolean notSuccess = true;
        HttpResponse response = null;
        while ((i < retries) && notSuccess) {
            // A fresh HttpResponse per attempt, so nothing from a failed attempt carries into the
            // next.
            response = new HttpResponse();
            DataOutputStream dos = null;
            HttpURLConnection httpConn = null;
            try {
                URL requestUrl = new URL(url);
                httpConn = (HttpURLConnection) requestUrl.openConnection();
                String method = post ? "POST" : "GET";
                httpConn.setRequestMethod(method);

                // Outside production mode, HTTPS connections use the SslHelper socket factory and
                // hostname verifier; if createSslContext returns null, the platform defaults stay.
                if (!PushUtils.productionMode) {
                    if (httpConn instanceof HttpsURLConnection) {
                        SSLContext sslContext = SslHelper.createSslContext();
                        if (sslContext != null) {
                            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                            ((HttpsURLConnection) httpConn).setSSLSocketFactory(socketFactory);
                            ((HttpsURLConnection) httpConn).setHostnameVerifier(SslHelper.hostnameVerifier);
                        }
                    }
                }

                if (gzipContent) {
                    httpConn.setRequestProperty("Content-Encoding", "gzip");
                }

                // kv and av come from PushParamManager static fields and are read again on every
                // attempt.
                httpConn.setRequestProperty("kv", PushParamManager.keyVersion + "");
                httpConn.setRequestProperty("av", PushParamManager.PROTOCOL_VERSION + "");
                httpConn.setRequestProperty(securityKey, keyVersion);
                httpConn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                httpConn.setUseCaches(false);
                // The connect timeout (10 s) also bounds each read.
                httpConn.setConnectTimeout(CONNECT_TIME_OUT);
                httpConn.setReadTimeout(CONNECT_TIME_OUT);

                if (post) {
                    httpConn.setDoOutput(true);
                    dos = new DataOutputStream(httpConn.getOutputStream());
                    if (gzipContent) {
                        // Compression happens after the output stream is opened but before any
                        // bytes are written. If compress returns null, write throws and the
                        // attempt ends as a failure.
                        reqeustContent = compress(reqeustContent);
                    }
                    dos.write(reqeustContent);
                    dos.flush();
                }

                int resCode = httpConn.getResponseCode();
                // Only exactly 200 counts as success. Other codes, including 201 or 204, become
                // RESULT_FAIL with the reason phrase or a fixed fallback text.
                if (resCode == 200) {
                    InputStream is = httpConn.getInputStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int len = 0;
                    // Reads in 4096-byte chunks until end of stream, so the whole body is held in
                    // memory.
                    while ((len = is.read(buffer, 0, BUFFER_SIZE)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    byte[] resposeContent = bos.toByteArray();
                    // 读取请求发送成功
                    response.code = RESULT_SUCCESS;
                    response.message = "success";
                    response.body = resposeContent;
                } else {
                    String message = httpConn.getResponseMessage();
                    // 请求发送失败
                    response.code = RESULT_FAIL;
                    response.message = TextUtils.isEmpty(message) ? "Response code is not 200." : message;
                    response.body = null;
                }
                notSuccess = false;
            } catch (EOFException e) {
                PushUtils.logDebug("HttpService", "Failure to connect server, likely caused by a known issue with Android lib. Retrying.");
                ++i;
            } catch (Exception e) {
                // Any other exception, such as a timeout or unknown host, ends retrying and
                // becomes a failure carrying its text.
                PushUtils.logError("HttpService", e.toString());
                // 请求异常
                response.code = RESULT_FAIL;
                response.message = e.toString();
                response.body = null;
                notSuccess = false;
            } finally {
                // Runs after every attempt, including EOF retries, so each attempt opens its own
                // connection.
                if (httpConn != null) {
                    httpConn.disconnect();
                }
                if (post && dos != null) { // http post方法关闭输出流
                    try {
                        dos.close();
                    } catch (Exception e) {
                        PushUtils.logError("HttpService", e.toString());
                    }
                }
            }
        }
        // Reached only after three EOFException failures in a row; the last attempt's empty
        // response is overwritten with a failure.
        if ((i >= retries)) {
            PushUtils.logError("HttpService", "could not connetc server after three retries");
            response.code = RESULT_FAIL;
            response.message = "could not connetc server after three retries";
            response.body = null;
        }
        return response;
    }

    private static byte[] compress(byte[] data) {
        try {
            // Returns null for null input or on any write error.
            if (data == null) {
                return null;
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                GZIPOutputStream gos = new GZIPOutputStream(baos);
                gos.write(data);
                // Closing the gzip stream writes its trailer, so baos is read only after this
                // close.
                gos.close();

                byte[] gzipData = baos.toByteArray();
                baos.flush();
                baos.close();
                return gzipData;
            }
        } catch (Exception e) {
            PushUtils.logError("HttpService", e.toString());
        }
        return null;
    }

    // 连接超时时间
    private static final int CONNECT_TIME_OUT = 1000 * 10;
    // 读取缓冲区大小
    private static final int BUFFER_SIZE = 4096;
    /**
     * Package-private codes that HttpClientManager compares against HttpResponse.code.
     */
    static final int RESULT_SUCCESS = 0;
    static final int RESULT_FAIL = 1;
}
