/*
 * Posts a JSON string to a URL over HttpURLConnection and reports whether the server accepted it.
 * Success needs both HTTP status 200 and a numeric "code" of 0 in the JSON response body. Any
 * exception along the way produces a failed result instead of propagating.
 */
package com.zenvelor.report.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class HttpReporter {

    public static HttpResult post(String reportUrl, String json){
        HttpResult result = new HttpResult();
        try
        {
            // Runs before every post and replaces the process-wide default socket factory, which
            // HTTPS connections opened afterwards pick up.
            installSslContext();
            HttpURLConnection con = (HttpURLConnection) new URL(reportUrl).openConnection();
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/json");
            con.setUseCaches(false);
            con.setDoOutput(true);
            // The body is sent as UTF-8, and closing the writer finishes the request before the
            // status is read.
            OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream(), "UTF-8");
            wr.write(json);
            wr.flush();
            wr.close();
            int responseCode = con.getResponseCode();
            String body = "";
            // For a status of 400 or above, getInputStream throws, so such responses land in the
            // catch with body still null.
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(con.getInputStream(), "utf-8"));

            String line;
            while((line = reader.readLine()) != null){
                body += line + "\n";
            }
            reader.close();
            result.body = body;

            // response
            int code = new JSONObject(body).getInt("code");
            result.success = responseCode == 200 && code == 0;
        } catch(Exception ex)
        {
            ex.printStackTrace();
            result.success = false;
        }
        return result;
    }

    /**
     * A failure here is only printed, and post carries on with whatever factory was installed
     * before.
     */
    private static void installSslContext() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Default trust managers, so server certificates are verified
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * success starts false, so any path that skips the assignment reports a failure.
     */
    public static class HttpResult {
        public boolean success = false;
        public String body;
        @Override
        public String toString() {
            return "Response{" +
                    "success=" + success +
                    ", body='" + body + '\'' +
                    '}';
        }
    }

    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            Log.i("skyapp","checkClientTrusted");
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            Log.i("skyapp","checkServerTrusted");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }


}
