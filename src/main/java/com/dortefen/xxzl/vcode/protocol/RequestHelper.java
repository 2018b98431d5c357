/*
 * Entry points that build a request carrying the captcha id in the xxzlcid header, pair it with a
 * ProtocolDataReceiver and start an HttpConnection. request sends a GET, and requestWithParams
 * sends a POST whose body is encoded from params.
 */
package com.dortefen.xxzl.vcode.protocol;

import com.dortefen.xxzl.vcode.connection.HttpConnection;
import com.dortefen.xxzl.vcode.connection.ProtocolRequest;

import java.util.HashMap;

public class RequestHelper {

    public static HttpConnection request(final String url, final String captchaId, JsonCallback callback) {

        ProtocolRequest request = new GetRequest(url) {
            @Override
            public HashMap<String, String> getHeaders() {
                // A new map is built on each call, so every attempt sends the header afresh.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("xxzlcid", captchaId);
                return headers;
            }
        };

        ProtocolDataReceiver receiver = new ProtocolDataReceiver();

        HttpConnection connection = new HttpConnection(request, receiver);

        // The callback is assigned before start because, off the main thread, start runs the whole
        // request inline and delivers before returning.
        connection.callback = callback;
        connection.start();

        // From the main thread the request is still running when this returns. From other threads
        // it has already finished, including any retries and their sleeps.
        return connection;
    }

    public static HttpConnection requestWithParams(final String url, final String captchaId, HashMap<String, String> params, JsonCallback callback) {
        ProtocolRequest request = new PostRequest(url, params) {
            @Override
            public HashMap<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("xxzlcid", captchaId);
                return headers;
            }
        };

        ProtocolDataReceiver receiver = new ProtocolDataReceiver();

        HttpConnection connection = new HttpConnection(request, receiver);

        connection.callback = callback;
        connection.start();

        return connection;
    }
}
