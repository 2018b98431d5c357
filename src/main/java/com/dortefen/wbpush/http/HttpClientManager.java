/*
 * Queues encrypted POST requests onto one background thread and delivers each outcome to a
 * ResultCallback on the main thread. post wraps its arguments in an HttpRequest message.
 * PostHandler encrypts the data with the current security key and sends it through HttpService.
 * When the server answers msgcode -100, it stores the returned key and sends the request once
 * more. The singleton keeps the first Context it receives and uses it for key lookups.
 */
package com.dortefen.wbpush.http;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dortefen.wbpush.config.PushParamManager;
import com.dortefen.wbpush.crypto.AesCipher;
import com.dortefen.wbpush.logging.PushUtils;

import org.json.JSONObject;

/**
 * post 请求封装类
 */
public class HttpClientManager {
    private static HttpClientManager instance;
    private Context context;
    private Handler mainHandler;
    private PostHandler workerHandler;

    private HttpClientManager(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        // A single HandlerThread means requests run one at a time, in the order post queued them.
        HandlerThread ht = new HandlerThread("WPush.HttpManager", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        ht.start();
        workerHandler = new PostHandler(ht.getLooper());
    }

    /**
     * 单例
     */
    public static HttpClientManager getInstance(Context context) {
        // The Context from the first call is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once without waiting for the request. securityKey and keyVersion are stored in
     * the HttpRequest; the header name and value read back from it are sent as an extra request
     * header.
     */
    public void post(String url, ResultCallback callback, String data, String securityKey, String keyVersion) {
        try {
            PushUtils.logDebug("HttpClientManager", "url :" + url + " data:" + data);
            Message msg = Message.obtain();
            // 1 is the only what value PostHandler acts on.
            msg.what = 1;
            HttpRequest request = new HttpRequest(url, callback, data, securityKey, keyVersion);
            msg.obj = request;
            workerHandler.sendMessage(msg);
        } catch (Exception e) {
            PushUtils.logError("HttpClientManager", "post exception:" + e.toString());
        }
    }

    /**
     * 工作线程中处理post请求
     */
    private class PostHandler extends Handler {

        private PostHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    HttpRequest request = (HttpRequest) msg.obj;
                    handleRequest(request);
                }
            } catch (Exception e) {
                PushUtils.logError("HttpClientManager", e.toString());
            }
        }

        /**
         * 处理http请求结果
         */
        private void handleRequest(HttpRequest httpRequest) {
            // A null context, a null request or an empty url ends handling without calling the
            // callback.
            if (context == null) {
                PushUtils.logError("HttpClientManager", "post request failed, context is null");
                return;
            }

            if (httpRequest == null) {
                return;
            }

            try {
                if (TextUtils.isEmpty(httpRequest.getUrl())) {
                    return;
                }

                // 执行请求
                HttpResponse response = executeRequest(context, httpRequest);

                // A successful body that is not JSON, or a msgcode that is not an integer, throws
                // into the catch below. It is reported through onFailure even though the HTTP call
                // succeeded.
                if (response.code == HttpService.RESULT_SUCCESS) {
                    String result = new String(response.body);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("msgcode") && jsonObject.has("data")) {
                        int code = Integer.parseInt(jsonObject.getString("msgcode"));

                        // 数据是提前加密传的，如果服务端处理失败说明密钥版本不一致，客户端需要重新获取key保存后再重试一次
                        if (code == -100) {
                            PushUtils.logDebug("HttpClientManager", jsonObject.toString());
                            String data = jsonObject.getString("data");
                            PushParamManager.getInstance().setEncryptedKey(data, context);
                            PushParamManager.getInstance().parseSecurityKey(data, context);

                            // executeRequest reads the security key again, so this single retry is
                            // encrypted with the key just stored. Its response replaces the first,
                            // whatever its outcome.
                            response = executeRequest(context, httpRequest);
                        }
                    }
                }

                final HttpResponse result = response;
                // Callbacks run on the main looper, never on the worker thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Success hands over the whole body decoded with the default charset;
                            // failure hands over HttpService's message, such as a reason phrase or
                            // exception text.
                            if (result.code == HttpService.RESULT_SUCCESS) {
                                httpRequest.getCallback().onSuccess(new String(result.body));
                            } else {
                                httpRequest.getCallback().onFailure(result.message);
                            }
                        } catch (Exception e) {
                            PushUtils.logError("HttpClientManager", "request result error: " + e.toString());
                        }
                    }
                });
            } catch (Exception e) {
                PushUtils.logError("HttpClientManager", "handle post request error: " + e.toString());
                // An exception anywhere above, including in the key refresh, reaches the callback
                // as its toString text.
                final String errorMessage = e.toString();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            httpRequest.getCallback().onFailure(errorMessage);
                        } catch (Exception ex) {
                            PushUtils.logError("HttpClientManager", "request result error: " + ex.toString());
                        }
                    }
                });
            }
        }

        /**
         * 执行http请求，把数据加密后发起请求
         */
        private HttpResponse executeRequest(Context context, HttpRequest httpRequest){
            // 加密
            byte[] msgContent = AesCipher.encrypt(PushParamManager.getInstance().getSecurityKey(context), httpRequest.getData());
            // 执行请求
            return HttpService.request(httpRequest.getUrl(), httpRequest.getHeaderName(), httpRequest.getHeaderValue(), msgContent);
        }
    }
}
