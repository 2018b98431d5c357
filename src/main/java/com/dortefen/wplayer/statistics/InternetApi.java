/*
 * Posts a JSON string over HTTP to a reporting endpoint and wraps the outcome in a Response
 * holding a success flag and the body text. The boolean overload picks the stable or production
 * domain and remembers that choice in a static flag, which the one-argument overload reuses. It
 * then calls the URL overload, which first installs a process-wide default TLS socket factory
 * backed by the system trust store.
 */
package com.dortefen.wplayer.statistics;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class InternetApi {
  private static final String STABLE_DOMAIN = "http://videoreport-stable.example";
  private static final String FORMAL_DOMAIN = "https://video-report.example";
  private static final String VIDEO_REPORT = "/report/playSDK";
  
  /**
   * Shared by all callers, and each call to the boolean overload overwrites it, so a later
   * one-argument call reuses the last chosen environment.
   */
  private static boolean sTestEnv = false;


  public static Response postData(String data) {
    return postData(data, sTestEnv);
  }

  /**
   * 外放数据统计
   * @param data 参数
   * @param isTestEnv 环境设置，true为稳定环境，false为生产环境
   * @return 请求结果
   */
  public static Response postData(String data, boolean isTestEnv) {
    sTestEnv = isTestEnv;

    StringBuilder sb = new StringBuilder();
    if (isTestEnv) {
      sb.append(STABLE_DOMAIN);
    } else {
      sb.append(FORMAL_DOMAIN);
    }

    sb.append(VIDEO_REPORT);

    String url = sb.toString();
    
    Log.d("InternetApi", "postData, url:" + url);

    return postData(data, url);
  }
  
  /**
   * 外放数据统计
   * @param data 参数
   * @param url 链接
   * @return 请求结果
   */
  public static Response postData(String data, String url) {
  	// Runs on every post and replaces the default socket factory for all HttpsURLConnection
  	// instances created afterwards in the process, not only this one.
  	trustAllHosts();
  	Response response = new Response();
    try {
      URL u = new URL(url);
      HttpURLConnection con = (HttpURLConnection) u.openConnection();
      con.setRequestMethod("POST");
      con.setRequestProperty("Content-Type", "application/json");
      con.setUseCaches(false);
      con.setDoOutput(true);
      OutputStreamWriter out = new OutputStreamWriter(con.getOutputStream(), "UTF-8");
      out.write(data);
      out.flush();
      out.close();

      // Success means the status is exactly 200, so a 204 counts as failure. On an error status,
      // getInputStream throws IOException, and the catch sets success to false and leaves the body
      // null.
      response.success = con.getResponseCode() == 200;
      BufferedReader buffer = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));
      String inputLine = null;
      String responseString = "";
      while (((inputLine = buffer.readLine()) != null)) {
        // Each line gets a trailing newline, so a one-line reply "ok" becomes "ok\n".
        responseString += inputLine + "\n";
      }
      response.body = responseString;
      buffer.close();
    } catch (IOException e) {
      e.printStackTrace();
      response.success = false;
    }

    return response;
  }


  static class Response {
    boolean success = false;
    String body;

  	@Override
  	public String toString() {
  		return "Response{" +
  				"success=" + success +
  				", body='" + body + '\'' +
  				'}';
  	}
  }

  /**
   * Builds a TLS context whose only trust manager is MyX509TrustManager. If setup throws, the
   * exception is printed and the previous default factory stays in place.
   */
  private static void trustAllHosts(){
  	// Install a trust manager that validates against the system trust store
  	final X509TrustManager[] trustAllCerts = new X509TrustManager[] {
    new MyX509TrustManager()
  	};
  	SSLContext sc;
  	try {
  		sc = SSLContext.getInstance("TLS");
  		sc.init(null, trustAllCerts, new SecureRandom());
  		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
  	} catch (Exception e) {
  		e.printStackTrace();
  	}
  }

  /**
   * Wraps the first X509TrustManager from the platform's default factory. When none was found,
   * both check methods throw CertificateException and no issuers are accepted.
   */
  public static class MyX509TrustManager implements X509TrustManager {

    // System default trust manager used for the actual certificate checks
    private final X509TrustManager defaultTrustManager;

    public MyX509TrustManager() {
      X509TrustManager found = null;
      try {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trust anchors.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
          if (manager instanceof X509TrustManager) {
            found = (X509TrustManager) manager;
            break;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      defaultTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] arg0, String arg1)
      throws CertificateException {
      Log.i("skyapp", "checkClientTrusted");
      if (defaultTrustManager == null) {
        throw new CertificateException("No default trust manager");
      }
      defaultTrustManager.checkClientTrusted(arg0, arg1);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] arg0, String arg1)
      throws CertificateException {
      Log.i("skyapp", "checkServerTrusted");
      if (defaultTrustManager == null) {
        throw new CertificateException("No default trust manager");
      }
      defaultTrustManager.checkServerTrusted(arg0, arg1);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      return defaultTrustManager != null ? defaultTrustManager.getAcceptedIssuers() : new X509Certificate[0];
    }
  }
}
