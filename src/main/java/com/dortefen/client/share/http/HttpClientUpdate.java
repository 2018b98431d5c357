/*
 * Wraps OkHttp for form GET and POST requests and passes results to a HttpResponseUpdate callback
 * on the main thread. get and post store the url, params and callback in shared fields, then run a
 * Runnable directly on the caller's thread. That Runnable reads those fields, builds the request
 * and enqueues it. OkHttp's callback thread packs the outcome into a Message for HttpHandler.
 * HttpHandler calls onSuccess only for status 200 and onFailure for every other status or network
 * error. Each request reads the shared fields before it is enqueued, so a call must not overlap
 * another call's request building.
 */
package com.dortefen.client.share.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientUpdate {
    private static final String TAG = "Http";
    /**
     * 请求成功.
     */
    private static final int RESPONSE_SUCCESS = 0;
    /**
     * 请求失败.
     */
    private static final int RESPONSE_FAILURE = 1;

    private OkHttpClient okHttpClient;

    private Handler mHandler;
    private HttpResponseUpdate mHttpResponse;
    /**
     * Shared between calls; a request is built from it before the next call clears it.
     */
    private Map<String, String> mReqParams = new HashMap<>();
    private String mUrl;

    public HttpClientUpdate(Context context) {
        // Binding the handler to the main looper makes every callback run on the main thread,
        // whatever thread called get or post.
        mHandler = new HttpHandler(context.getMainLooper());
        okHttpClient = new OkHttpClient();
    }

    private Runnable mHttpGetRunnable = new Runnable() {

        @Override
        public void run() {
            // Copied into a final local before enqueue, so a later get or post that replaces
            // mHttpResponse cannot redirect this call's result.
            final HttpResponseUpdate httpResponse = mHttpResponse;
            String url = mUrl;
            // Spaces are replaced only when params are present; a url without params goes to
            // HttpUrl.parse unchanged.
            if (mReqParams != null && mReqParams.size() > 0) {
                url = encodeUrl(url);
            }
            Request.Builder requestBuilder = new Request.Builder();
            // HttpUrl.parse returns null for a malformed url, which would throw here.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            setRequestParams(urlBuilder, mReqParams);
            HttpUrl httpurl = urlBuilder.build();
            Request request = requestBuilder.url(httpurl).build();

            // enqueue runs asynchronously, so the request is built on the caller's thread, and the
            // response goes to the handler of its own call.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    sendMessageError(e, httpResponse);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    sendMessageSuccess(response, httpResponse);
                }
            });
        }

    };

    private Runnable mHttpPostRunnable = new Runnable() {

        @Override
        public void run() {
            final HttpResponseUpdate httpResponse = mHttpResponse;
            // Each param becomes a form field; an empty map gives an empty form body.
            RequestBody body = setRequestBody(mReqParams);
            Request request = new Request.Builder()
                    .post(body)
                    .url(mUrl)
                    .build();

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    sendMessageError(e, httpResponse);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    sendMessageSuccess(response, httpResponse);
                }
            });
        }

    };

    public void get(String url, HttpResponseUpdate jsonHttpResponseHandler) {
        get(url, null, jsonHttpResponseHandler);
    }

    public void get(String url, Map<String, String> params, HttpResponseUpdate jsonHttpResponseHandler) {
        // With null params the previous call's params are cleared and none are sent.
        if (params == null) {
            mUrl = url;
            mReqParams.clear();
        } else {
            mUrl = url;
            mReqParams.clear();
            mReqParams.putAll(params);
        }

        mHttpResponse = jsonHttpResponseHandler;
        // run is a plain method call here, not a new thread; only the network I/O leaves the
        // caller's thread, through enqueue.
        mHttpGetRunnable.run();

    }

    public void post(String url, HttpResponseUpdate jsonHttpResponseHandler) {
        post(url, null, jsonHttpResponseHandler);
    }

    public void post(String url, Map<String, String> params, HttpResponseUpdate jsonHttpResponseHandler) {

        mUrl = url;
        // Like get, post always clears old params first.
        mReqParams.clear();
        if (params != null) {
            mReqParams.putAll(params);
        }

        mHttpResponse = jsonHttpResponseHandler;
        mHttpPostRunnable.run();
    }

    private void sendMessageSuccess(Response response, HttpResponseUpdate httpResponse) {
        // obtainMessage ties the message to mHandler, so sendToTarget delivers it to HttpHandler
        // on the main looper.
        Message msg = mHandler.obtainMessage();
        msg.what = RESPONSE_SUCCESS;
        Object[] jsonObject = new Object[4];
        // The status code is autoboxed to Integer, which HttpHandler casts back from the array.
        jsonObject[0] = response.code();

        Headers headers = response.headers();
        jsonObject[1] = headers;

        String body = "";
        try {
            // The body is read on OkHttp's thread because string() consumes and closes it. A read
            // failure leaves the body as "", so the callback still fires with empty bytes.
            body = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        jsonObject[2] = body;
        jsonObject[3] = httpResponse;


        // Packs code, headers, body and the call's handler into an array in this fixed order, which
        // HttpHandler depends on.
        msg.obj = jsonObject;
        msg.sendToTarget();
    }

    private void sendMessageError(Throwable throwable, HttpResponseUpdate httpResponse) {
        Message msg = mHandler.obtainMessage();
        msg.what = RESPONSE_FAILURE;
        // Failure arrays have two slots, throwable then callback, unlike the four-slot success
        // array.
        msg.obj = new Object[]{throwable, httpResponse};
        msg.sendToTarget();
    }

    private class HttpHandler extends Handler {

        public HttpHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESPONSE_SUCCESS:// 请求成功
                    // The callback is read first, and a null callback skips the rest of the
                    // unpacking.
                    HttpResponseUpdate httpResponse = (HttpResponseUpdate) ((Object[]) msg.obj)[3];
                    if (httpResponse != null) {
                        Integer code = (Integer) ((Object[]) msg.obj)[0];
                        Headers headers = (Headers) ((Object[]) msg.obj)[1];
                        String str = (String) ((Object[]) msg.obj)[2];
                        // Only exactly 200 counts as success: a 204 reply reaches onFailure with a
                        // Throwable whose message is "StatusCode :204".
                        if (code == 200) {
                            // getBytes uses the platform default charset, UTF-8 on Android.
                            httpResponse.onSuccess(code, headers, str.getBytes());
                        } else {
                            Throwable throwable = new Throwable("StatusCode :" + code);
                            httpResponse.onFailure(code, headers, str.getBytes(), throwable);
                        }

                    }
                    break;
                case RESPONSE_FAILURE:// 请求失败
                    httpResponse = (HttpResponseUpdate) ((Object[]) msg.obj)[1];
                    if (httpResponse != null && ((Object[]) msg.obj)[0] instanceof Throwable) {
                        // Network errors have no HTTP response, so they are reported with status
                        // -1 and null headers and bytes.
                        httpResponse.onFailure(-1, null, null, (Throwable) ((Object[]) msg.obj)[0]);
                    }
                    break;

                default:
                    break;
            }
        }

    }


    private void setRequestParams(HttpUrl.Builder httpUrl, Map<String, String> postParams) {
        // Null or empty params leave the url builder untouched.
        if (postParams == null || postParams.size() <= 0) {
            return;
        }
        Iterator<Map.Entry<String, String>> iter = postParams.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String,String> pair = iter.next();
            httpUrl.addQueryParameter(pair.getKey(), pair.getValue());
        }
    }

    private RequestBody setRequestBody(Map<String, String> postParams) {
        RequestBody body;
        FormBody.Builder formBuilder = new FormBody.Builder();

        if (postParams != null) {
            for (String o : postParams.keySet()) {
                String name = o.toString();
                formBuilder.add(name, postParams.get(name));
                Log.d("post http", "post_Params===" + name + "====" + postParams.get(name));
            }
        }
        body = formBuilder.build();
        return body;
    }

    private String encodeUrl(String s) {
        // Null and empty strings are returned as they are; otherwise only spaces become %20, so "a
        // b" becomes "a%20b".
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        return s.replace(" ", "%20");
    }
}
