/*
 * Lazily created singleton that sends GET and POST requests through one shared OkHttpClient. A
 * POST body is encrypted with AesUtils and tagged with an Encode-Type header. POST responses are
 * decrypted before they reach the caller, while GET responses are passed through unchanged. The
 * map overloads first turn their parameters into a JSON string of URL-encoded pairs. Async methods
 * report to an AsyncHttpListener through WRTMResponseListener callbacks. Sync methods block and
 * return the decrypted text, or null on an I/O error.
 */
package com.dortefen.wrtm;

import com.dortefen.wrtm.listener.AsyncHttpListener;
import com.dortefen.wrtm.listener.WRTMResponseListener;
import com.dortefen.wrtm.util.AesUtils;
import com.dortefen.wrtm.util.WrtmLog;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WRTMHttpEngine {

    private final String TAG = WRTMHttpEngine.class.getSimpleName();
    /**
     * Content type sent with every POST body, which is the encrypted text of the JSON.
     */
    private final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client is reused for every request, so calls share its connection pool and dispatcher.
     */
    private OkHttpClient okHttpClient;

    private static WRTMHttpEngine mInstance;

    private WRTMHttpEngine() {
        okHttpClient = new OkHttpClient.Builder().build();
    }

    private Call createGetCall(final String url) {
        return okHttpClient.newCall(new Request.Builder().url(url).build());
    }

    /**
     * Encrypts the whole JSON string before building the body. The Encode-Type header tells the
     * server the body is encrypted.
     */
    private Call createPostCall(final String url, String json) {
        //加密
        final String cryptText = AesUtils.getEncryptText(json);
        RequestBody requestBody = RequestBody.create(JSON, cryptText);
        final Request request = new Request.Builder().url(url).addHeader("Encode-Type", "app1.0").post(requestBody).build();
        return okHttpClient.newCall(request);
    }

    public static WRTMHttpEngine getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (null == mInstance) {
            synchronized (WRTMHttpEngine.class) {
                if (null == mInstance) {
                    mInstance = new WRTMHttpEngine();
                }
            }
        }

        return mInstance;
    }


    /**
     * A null or empty map gives "{}", and pairs with a null key or value are skipped. Keys and
     * values are URL-encoded with the platform default charset, so key "a b" with value "x&y"
     * becomes {"a+b":"x%26y"}.
     */
    private String getPostJson(Map<String, String> paramsMap) {
        JSONObject jsonObject = new JSONObject();
        if (paramsMap != null && paramsMap.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = paramsMap.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                try {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        // A JSONException drops only that pair; the loop continues with the rest.
                        jsonObject.put(URLEncoder.encode(entry.getKey()), URLEncoder.encode(entry.getValue()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonObject.toString();
    }

    /**
     * The response text goes to the listener as received, with no decryption; a null listener just
     * discards the result.
     */
    public void doAsyncGet(String url, final AsyncHttpListener listener) {
        createGetCall(url).enqueue(new WRTMResponseListener() {
            @Override
            public void onFail(final int statusCode, final String message) {
                if (null != listener) {
                    listener.onHttpError(statusCode, message);
                }
            }

            @Override
            public void onSuccess(final String message) {
                if (null != listener) {
                    listener.onHttpComplete(message);
                }
            }
        });
    }

    public void doAsyncPost(String url, String message, final AsyncHttpListener listener) {
        // Logs the plaintext message before it is encrypted in createPostCall.
        WrtmLog.log(TAG, "doPost --> url : " + url + ", message : " + message);
        createPostCall(url, message).enqueue(new WRTMResponseListener() {
            @Override
            public void onFail(int statusCode, String message) {
                WrtmLog.log(TAG, "onFail --> HttpStatusCode : " + statusCode + ", message : " + message);
                if (null != listener) {
                    listener.onHttpError(statusCode, message);
                }
            }

            @Override
            public void onSuccess(String message) {
                //解密
                message = AesUtils.getDecryptText(message);
                if (null != listener) {
                    listener.onHttpComplete(message);
                }
            }
        });
    }

    public void doAsyncPost(String url, Map<String, String> paramsMap, final AsyncHttpListener listener) {
        doAsyncPost(url, getPostJson(paramsMap), listener);
    }

    public String doSyncPost(String url, String message) {
        // URLs containing "keepalive" are not logged; all others log the URL and the plaintext
        // body.
        if (!url.contains("keepalive")) {
            WrtmLog.log(TAG, "doPost --> url : " + url + ", json : " + message);
        }
        Call call = createPostCall(url, message);
        try {
            // execute blocks the calling thread, so this must not be called on Android's main
            // thread.
            Response response = call.execute();
            // The status code is not checked, so an error response body is also passed to
            // decryption and returned.
            String resultString = response.body().string();
            //解密
            resultString = AesUtils.getDecryptText(resultString);
            return resultString;
        } catch (IOException e) {
            e.printStackTrace();
            WrtmLog.log(TAG, "doSyncPost --> e : " + e.toString());
        }

        // Reached only after an IOException. A successful call returns whatever decryption
        // produced.
        return null;
    }

    public String doSyncPost(String url, HashMap<String, String> paramsMap) {
        return doSyncPost(url, getPostJson(paramsMap));
    }
}
