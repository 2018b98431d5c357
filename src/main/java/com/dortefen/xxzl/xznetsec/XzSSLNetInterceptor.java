/*
 * OkHttp interceptor that, when the SSL switch in XzNetSecCore is on, checks the current
 * connection's peer certificates against pins for the request host before letting the request
 * proceed. The pins come from a JSON array loaded through DllAgent, each entry giving a domain and
 * a hex-encoded X.509 certificate, and live in a static CertificatePinner shared by all instances.
 * The bssid is static too, so every instance logs with the value given to the most recently
 * constructed one.
 */
package com.dortefen.xxzl.xznetsec;

import com.dortefen.xxzl.security.XzNetSecCore;
import com.dortefen.xxzl.security.jni.DllAgent;
import com.dortefen.xxzl.security.log.NetLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.Response;

import okio.ByteString;

import org.json.JSONArray;

public class XzSSLNetInterceptor implements Interceptor {


    private static final String TAG = "NetSecInterceptor";

    private static String bssid = "";
    private String action = "ssl";

    public XzSSLNetInterceptor(String bssid) {
        XzSSLNetInterceptor.bssid = bssid;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 检查ssl
        checkSSL(chain);
        return chain.proceed(chain.request());
    }


    /**
     * Built on the first check and reused afterwards; it stays built even when the config failed
     * to load, holding only the entries that parsed.
     */
    private static CertificatePinner pinner;

    /**
     * 检查SSL
     *
     * @param chain
     */
    private void checkSSL(Chain chain) throws IOException {
        if (!needCheckSSL()) {
            NetLog.wtf(action, "cfg off", bssid);
            return;
        }
        // 加载证书配置并构造CertificatePinner
        initPinner();
        try {
            // 检查对应的域名是否有效
            pinner.check(chain.request().url().host(), chain.connection().handshake().peerCertificates());
        } catch (SSLPeerUnverifiedException exception) {
            // A pin mismatch is logged and rethrown, failing the request; any other failure during
            // the check is only logged and the request goes on.
            NetLog.wtf(action, "invalid certificate " + chain.request().url().toString(), bssid);
            throw exception;
        } catch (Throwable throwable) {
            NetLog.wtf(action, "exception " + throwable.getMessage(), bssid);
        }
    }

    private void initPinner() {
        if (pinner != null) {
            return;
        }

        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        // 调用C++的方法去获取cert配置，然后用这个配置来构造
        JSONArray jsonArray = loadCerCfg();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {

                String base64Cert = jsonArray.optJSONObject(i).optString("publicKey");
                // The publicKey value is decoded as hex into certificate bytes, and the pin is
                // derived from the parsed certificate.
                byte[] decode = ByteString.decodeHex(base64Cert).toByteArray();

                try {
                    // 生成对应的证书的指纹，然后让pinner去进行校验
                    ByteArrayInputStream cerBase64Stream = new ByteArrayInputStream(decode);
                    CertificateFactory factory = CertificateFactory.getInstance("X.509");
                    String pin = CertificatePinner.pin((X509Certificate) factory.generateCertificate(cerBase64Stream));
                    builder.add(jsonArray.optJSONObject(i).optString("domain"), pin);
                } catch (Throwable throwable) {
                    // A bad entry is logged and skipped so the remaining domains are still pinned.
                    throwable.printStackTrace();
                    NetLog.wtf(action, "cfg parse fail host name " + jsonArray.optJSONObject(i).optString("domain"), bssid);
                }
            }
        } else {
            NetLog.wtf(action, "cfg null", bssid);
        }

        pinner = builder.build();
    }

    /**
     * 调用C++的方法去获取cert配置，然后用这个配置来构造
     */
    private static JSONArray loadCerCfg() {
        try {
            // The bytes of a random UUID are passed with the context to the native loader.
            byte[] bys = UUID.randomUUID().toString().getBytes();
            String result = DllAgent.loadCerCfg(XzNetSecCore.getContext(), bys);
            return new JSONArray(result);
        } catch (Throwable throwable) {
            NetLog.wtf("loadCfg", "load exception", bssid);
        }

        return null;
    }

    private boolean needCheckSSL() {
        return XzNetSecCore.getInstance().switchCfg(XzNetSecCore.SWITCH_SSL);
    }
}
