/*
 * OkHttp interceptor that logs every request URL and, in debug builds, how long the rest of the
 * chain took to answer. The request and the response pass through unchanged.
 */
package com.dortefen.client.framework.rx.retrofit;

import android.webkit.URLUtil;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class FrescoNetworkInterceptor implements Interceptor {

    private String TAG = "JobInterceptor";
    private String TAGS = "JobInterceptorMonitor";

    public FrescoNetworkInterceptor() {
    }


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        String url = request.url().url().toString();

        Logger.td(TAG, "[intercept] request :" + url);

        // Stays zero outside debug builds, where the elapsed time is never computed.
        long startTime = 0;

        if (Docker.isDebug()) {
            startTime = System.currentTimeMillis();
        }

        Response response = chain.proceed(request);

        if (Docker.isDebug()) {
            // Plain http URLs are logged through e2File with a format string, while any other
            // scheme, such as https, goes through ti.
            if (URLUtil.isHttpUrl(url)) {
                Logger.e2File(TAGS, "fresco intercept: http1 url = %s time = %d", url, System.currentTimeMillis() - startTime);
            } else {
                Logger.ti(TAGS, "fresco intercept: url = " + url + " time = " + (System.currentTimeMillis() - startTime));
            }
        }

        return response;
    }
}
