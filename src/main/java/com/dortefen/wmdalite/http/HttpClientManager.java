/*
 * Sends JSON requests through one request queue, held by a singleton and built on first use. The
 * static post method gets the singleton, which installs a default TLS socket factory when it is
 * first created. It then queues a request wired to a success handler and an error handler, and
 * both hand results to the caller's ResponseCallback. The queue is built from the first Context
 * passed in and reused after that. An exception while building or queuing the request is only
 * logged, so the caller gets no callback in that case.
 */
package com.dortefen.wmdalite.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dortefen.wmdalite.Core;
import com.dortefen.wmdalite.net.RequestQueue;
import com.dortefen.wmdalite.net.VolleyError;
import com.dortefen.wmdalite.net.toolbox.RequestQueueFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class HttpClientManager {
    private static HttpClientManager sInstance = null;
    private RequestQueue requestQueue;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * single instance
     */
    public static HttpClientManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpClientManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance, so initSsl also runs only once here.
                if (sInstance == null) {
                    sInstance = new HttpClientManager();
                    HttpClientManager.initSsl();
                }
            }
        }
        return sInstance;
    }

    private RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (HttpClientManager.class) {
                // Only the first caller's Context builds the queue; contexts passed on later calls
                // are ignored.
                if (requestQueue == null)
                    requestQueue = RequestQueueFactory.newRequestQueue(context);
            }
        }
        return requestQueue;
    }

    public static void post(Context context, String url, ResponseCallback callback, JSONObject params, String header, String hostname) {
        try {
            getInstance().postWithHeader(context, url, callback, params, header, hostname);
        } catch (Exception e) {
            Core.logError("HttpClientManager", "post exception:" + e.toString());
        }
    }

    private void postWithHeader(Context context, String url, ResponseCallback callback, JSONObject params, String header, String hostname) {
        JsonRequest request = new JsonRequest(this, 1, url, params,
                new JsonResponseHandler(this, callback), new ErrorResponseHandler(this, callback), header, hostname);
        this.getRequestQueue(context).add(request);
    }

    public static void initSsl() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // default key managers, trust managers and random source
            sc.init(null, null, null);
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
        }
    }

    public interface ResponseCallback {
        void onResponse(JSONObject jsonObject);

        void onErrorResponse(VolleyError volleyError);
    }

}
