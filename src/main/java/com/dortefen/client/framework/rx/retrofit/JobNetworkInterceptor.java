package com.dortefen.client.framework.rx.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request that asks for a public cache time (e.g. "Cache-Control: public, max-age=86400")
 * has its answer kept that long in the client's cache, whatever the server says.
 */
public class JobNetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Only a successful answer to a request that itself asked for public caching with a
        // max-age above zero is rewritten. Every other answer keeps the server's headers.
        if (response.isSuccessful() && request.cacheControl().isPublic() && request.cacheControl().maxAgeSeconds() > 0) {
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + request.cacheControl().maxAgeSeconds())
                    .build();
        }
        return response;
    }
}
