/*
 * Base for the encrypted POST API calls: each subclass fixes a path and adds its own entries to
 * the shared params map in fillParams. The constructor seeds params with device model, brand and
 * OS fields. buildBody then calls fillParams, turns the map into JSON, has the native protectBodys
 * encrypt it for the path, and sends the Base64 result as form field reqBody. Errors are
 * swallowed, so callers hear of a sent request only through the callback.
 */
package com.dortefen.xxzl.security.api;

import android.os.Build;
import android.util.Base64;

import com.dortefen.xxzl.security.XzNetSecCore;
import com.dortefen.xxzl.security.jni.DllAgent;
import com.dortefen.xxzl.security.log.NetLog;
import com.dortefen.xxzl.xznet.Callback;
import com.dortefen.xxzl.xznet.FormBody;
import com.dortefen.xxzl.xznet.XZHttpClient;
import com.dortefen.xxzl.xznet.XZRequest;
import com.dortefen.xxzl.xznet.XZRequestBody;

import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 网络请求封装的内部实现
 */
public abstract class BaseNetApi {

    public String path;
    public XZHttpClient client;

    public BaseNetApi(String path) {
        // Each client gets 10000 ms for read, connect and write, and for the whole call.
        client = new XZHttpClient.Builder()
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .callTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        this.path = path;
        try {
            // params is already non-null here because field initialisers run before the
            // constructor body; the catch covers the NullPointerException the map throws on a null
            // value.
            this.params.put("model", Build.MODEL);
            this.params.put("brand", Build.BRAND);
            this.params.put("osv_code", Build.VERSION.SDK_INT);
            this.params.put("osv_name", Build.VERSION.CODENAME);
        } catch (Throwable e) {
        }
    }

    public ConcurrentSkipListMap<String, Object> params = new ConcurrentSkipListMap<>();      //线程安全访问

    public XZRequestBody buildBody() {
        try {
            fillParams();
            JSONObject jsonObject = new JSONObject(params);
            String jsonData = jsonObject.toString();
            byte[] encryptData = null;
            try {
                encryptData = DllAgent.protectBodys(XzNetSecCore.getContext(), jsonData.getBytes(), path, true);
            } catch (Throwable e) {

            }

            // A null result, whether returned or left by a thrown error, is reported through
            // NetLog.wtf, which sends its own LogReportApi through this same method.
            if (encryptData == null) {
                NetLog.wtf("BaseNetApi", "buildBody: faild " + path, "");
                return null;
            }

            FormBody.Builder bodyBuilder = new FormBody.Builder();
            String encodeData = Base64.encodeToString(encryptData, Base64.NO_WRAP);
            bodyBuilder.add("reqBody", encodeData);
            return bodyBuilder.build();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * post方式请求
     */
    public void send(Callback callback) {
        try {
            XZRequest req = new XZRequest.Builder()
                    .url("https://secapi.example" + path)
                    .post(buildBody())
                    .build();
            client.newCall(req).enqueue(callback);
        } catch (Throwable e) {
        }
    }

    public abstract void fillParams();

}
