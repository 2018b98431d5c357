/*
 * Process-wide singleton that measures the time between successive addPage calls and logs each
 * interval. For a non-empty page name it also posts the interval, together with the device brand
 * and model, as a form field. lastTime starts at 0, so the first interval equals the current epoch
 * time in milliseconds.
 */
package com.dortefen.certify.out;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.helper.HttpRequest;

import okhttp3.HttpUrl;

import org.json.JSONObject;

public class TraceTime {


    private static TraceTime instance = new TraceTime();
    // 上次记录的时间
    private long lastTime = 0;

    private TraceTime() {
    }

    private void reportTime(String type, long caseTime) {
        try {
            JSONObject params = new JSONObject();
            // The interval is sent as a string, keyed by the page name.
            params.put(type,caseTime + "");
            params.put("OsType", "安卓");
            params.put("PhoneType", Build.BRAND + ";" + Build.MODEL);
            HttpRequest.RequestBuilder2 requestBuilder2 = new HttpRequest.RequestBuilder2(null);
            // Any failure while building or sending is printed and swallowed, so timing never
            // throws to the caller.
            requestBuilder2.url(HttpUrl.parse("https://timelog.example/uniontimelog"))
                    .addQuery("clientCode", "faceplus")
                    .addQuery("logType", "uniontimelog")
                    .addForm("data", params.toString())
                    .post()
                    .build().send(CertifyApp.getInstance().getHttpClient());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // instance对外的唯一访问方式
    public static TraceTime getInstance() {
        return instance;
    }

    public long addPage(String page) {
        // Example: lastTime 1000 and now 1250 give 250. The clock is read again on the next line,
        // so lastTime can be slightly later than the moment used here.
        long caseTime = System.currentTimeMillis() - lastTime;
        lastTime = System.currentTimeMillis();
        String info = page + " case time => " + caseTime;
        Log.d("trace", info);
        // An empty or null page still resets lastTime and is logged, but nothing is reported.
        if (!TextUtils.isEmpty(page)) {
            reportTime(page, caseTime);
        }
        return caseTime;
    }
}
