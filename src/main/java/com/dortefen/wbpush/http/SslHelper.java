package com.dortefen.wbpush.http;

import com.dortefen.wbpush.logging.PushUtils;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings that HttpService uses only outside the production environment
 * (PushUtils.productionMode off): the push test servers carry certificates that no authority
 * signs, so their certificates and host names are accepted as they are.
 */
class SslHelper {

    static final HostnameVerifier hostnameVerifier = (hostname, session) -> true;

    static SSLContext createSslContext() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // The null key managers and the null random source leave both to the defaults of the
            // installed security providers.
            context.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            return context;
        } catch (Exception e) {
            // On failure the error is logged and null is returned, so a caller must handle a
            // missing context.
            PushUtils.logError("SslHelper", e.toString());
            return null;
        }
    }
}
