/*
 * OkHttp interceptor that passes the request on and rebuilds the client through
 * RetrofitApiFactory.initOkHttpClient when a response is not successful or the call fails with an
 * IO or NoSuchElement error. Failures are logged and rethrown as IOExceptions so that callers
 * still see them.
 */
package com.dortefen.client.framework.rx.retrofit;

import com.dortefen.bangbang.uicomponents.v2.utils.Logger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.NoSuchElementException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HandleErrorInterceptor implements Interceptor {
    private static final String TAG = "HandleErrorInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response res = null;
        try {
            //读取请求Response
            Request req = chain.request();
            res = chain.proceed(req);
            // A response outside 200 to 299 is still returned to the caller; only the client is
            // rebuilt.
            if (!res.isSuccessful()) {
                //请求不成功时重新初始化OkHttpClient
                RetrofitApiFactory.initOkHttpClient();
            }
        } catch (SocketTimeoutException stEx) {
            Logger.e("HandleErrorInterceptor", stEx.toString());
            // Timeouts are rethrown without rebuilding the client; SocketTimeoutException is a
            // subclass of IOException, so this catch must stay before the broader one.
            throw new SocketTimeoutException(stEx.toString());
        } catch (IOException ioEx) {
            Logger.e("HandleErrorInterceptor", ioEx.toString());
            //IO异常时重新初始化OkHttpClient
            RetrofitApiFactory.initOkHttpClient();
            throw new IOException(ioEx);
        } catch (NoSuchElementException nseEx) {
            Logger.e("HandleErrorInterceptor", nseEx.toString());
            // The client is rebuilt and the failure is rethrown as an IOException.
            RetrofitApiFactory.initOkHttpClient();
            throw new IOException(nseEx);
        }
        return res;
    }
}
