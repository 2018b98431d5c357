/*
 * Sends the library's three server requests (user binding, mark-log check and log upload), each as
 * a task on LogExecutors.networkExecutor. Each request builds a JSON object of fields and adds a
 * "sign" that signParams computes over the fields already present. The whole object is then
 * replaced by its RSA-encrypted, Base64 form from encryptParams. The HTTP result is passed to the
 * caller's callback. On status 200 the server's JSON "code" replaces the status, and a body that
 * is not JSON gives WLog.ERROR_EXCEPTION.
 */
package com.dortefen.wblog.net;

import android.text.TextUtils;

import com.dortefen.wblog.WLog;
import com.dortefen.wblog.log.CallbackDispatcher;
import com.dortefen.wblog.log.DebugLog;
import com.dortefen.wblog.log.LogEnv;
import com.dortefen.wblog.log.LogExecutors;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportApi {
    /**
     * Pairs each non-empty key with its value after trimming both, sorts these strings, and joins
     * them between a literal "key" prefix and suffix. It returns the SHA-1 from CryptoUtils.
     * Example: {"app":"a","type":"android"} gives "appa" and "typeandroid", joined in sorted order
     * into "keyappatypeandroidkey". Entries with an empty value are left out, and if no entries
     * remain the result is "".
     */
    private static String signParams(JSONObject param) {
        StringBuilder sign = new StringBuilder();
        Iterator<String> iterator = param.keys();
        List<String> keys = new ArrayList<String>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = param.optString(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                StringBuilder item = new StringBuilder();
                item.append(key.trim()).append(value.trim());
                keys.add(item.toString());
            }
        }
        if (keys.size() <= 0) return "";
        String[] array = keys.toArray(new String[0]);
        Arrays.sort(array);
        for (String key : array) {
            sign.append(key);
        }
        String sign_content = "key" + sign.toString() + "key";
        DebugLog.logDebugMessage("WLogNetWorkCenter", "sign: " + sign_content);
        return CryptoUtils.sha1(sign_content);
    }

    /**
     * The JSON text is URL-encoded with the one-argument URLEncoder.encode, which uses the
     * platform default charset. The result is turned into bytes, RSA-encrypted and Base64-encoded.
     */
    private static String encryptParams(JSONObject param) {
        String json = param.toString();
        DebugLog.logDebugMessage("WLogNetWorkCenter", "加密前：" + param);
        String ret = CryptoUtils.base64Encode(
                CryptoUtils.rsaEncrypt(URLEncoder.encode(json).getBytes()));
        DebugLog.logDebugMessage("WLogNetWorkCenter", "加密后：" + ret);
        return ret;
    }

    public void recordUserInfo(final String url, final String bindList, final WLog.CallBack callBack) {
        LogExecutors.networkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject requestBody = new JSONObject();
                try {
                    JSONObject data = new JSONObject();
                    data.put("device_id", LogEnv.getDeviceId());
                    data.put("user_ids", bindList);

                    // Computed before "sign" is put, so the signature never covers itself.
                    String sign = signParams(data);
                    data.put("sign", sign);
                    requestBody.put("data", encryptParams(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HttpResult result = HttpManager.postJson(url, requestBody.toString());

                int code = result.getResponseCode();
                String message = result.getResponseBody();
                // For status 200, both the code and the message come from the server's JSON. Other
                // statuses pass the HTTP code and raw body straight to the callback.
                if (code == 200) {
                    try {
                        JSONObject json = new JSONObject(message);
                        code = json.optInt("code");
                        message = json.optString("msg");
                    } catch (JSONException e) {
                        code = WLog.ERROR_EXCEPTION;
                        message = "recordUserInfo " + e.getMessage();
                    }
                }
                if (null != callBack) {
                    callBack.done(code, message);
                }
            }
        });
    }

    public void checkMarkLog(WLog.CallBack callBack) {
        // The URL is chosen when checkMarkLog is called, from useDnsHost as it is at that moment,
        // not when the task runs.
        final String url = LogServerUrls.checkMarkLogUrl(LogServerUrls.useDnsHost);
        LogExecutors.networkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject requestBody = new JSONObject();
                try {
                    JSONObject data = new JSONObject();
                    data.put("app", LogEnv.packageName);
                    data.put("device_id", LogEnv.getDeviceId());

                    // sdk_version is added only when getSdkVersion returns a non-empty string.
                    String sdkVersion = getSdkVersion();
                    if (!TextUtils.isEmpty(sdkVersion)) {
                        data.put("sdk_version", sdkVersion);
                    }
                    data.put("type", "android");

                    String sign = signParams(data);
                    data.put("sign", sign);
                    requestBody.put("data", encryptParams(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HttpResult result = HttpManager.postJson(url, requestBody.toString());

                int code = result.getResponseCode();
                String message = result.getResponseBody();
                if (code == 200) {
                    try {
                        // Only the code is taken from the JSON here; message stays the raw
                        // response body.
                        code = new JSONObject(message).optInt("code");
                    } catch (JSONException e) {
                        code = WLog.ERROR_EXCEPTION;
                        message = "checkMarkLog " + e.getMessage();
                    }
                }
                if (null != callBack) {
                    callBack.done(code, message);
                }
            }
        });
    }

    /**
     * Packs major, minor and patch into one string, with two digits each for minor and patch. For
     * example, "1.1.1" splits into 1, 1, 1 and formats as "10101". A version with fewer than three
     * parts, or a non-numeric part, gives "".
     */
    private static String getSdkVersion() {
        String version = "1.1.1";
        try {
            String[] sdkVersionInfo = version.split("\\.");
            if (sdkVersionInfo.length > 2) {
                return String.format("%s%02d%02d", sdkVersionInfo[0], Integer.parseInt(sdkVersionInfo[1]), Integer.parseInt(sdkVersionInfo[2]));
            }
        } catch (Exception ex) {
            //ignore
        }

        return "";
    }

    public void uploadLogFiles(final CallbackDispatcher callback, final int type,
            final String logTime, final String... filesArray) {
        final String url = LogServerUrls.uploadLogUrl(LogServerUrls.useDnsHost);
        LogExecutors.networkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // With no paths, the callback gets ERROR_LOG_NOT_FIND at once and no request is
                // made.
                if (filesArray == null || filesArray.length == 0) {
                    callback.done(WLog.ERROR_LOG_NOT_FIND,
                            "未获取到" + logTime + "-" + type + " WLog日志文件");
                    return;
                }
                JSONObject content = new JSONObject();
                List<File> uploadList = new ArrayList<File>();
                // Paths that do not exist are dropped without notice, and the upload still goes
                // ahead even if none are left.
                for (String filePath : filesArray) {
                    File tmp = new File(filePath);
                    if (tmp.exists()) {
                        uploadList.add(tmp);
                    }
                }
                try {
                    content.put("app", LogEnv.packageName);
                    content.put("category", type + "");
                    content.put("device_id", LogEnv.getDeviceId());
                    // The same logTime fills both start_time and end_time.
                    content.put("end_time", logTime);
                    content.put("start_time", logTime);
                    content.put("type", "android");
                    // The sign is put into content itself, so encryptParams below encrypts the
                    // fields and the sign together.
                    content.put("sign", signParams(content));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The encrypted fields are sent together with the files that exist.
                HttpResult result = HttpManager.upload(url, encryptParams(content),
                        uploadList.toArray(new File[0]));
                int code = result.getResponseCode();
                String message = result.getResponseBody();
                if (code == 200) {
                    try {
                        JSONObject json = new JSONObject(message);
                        code = json.optInt("code");
                        message = json.optString("msg");
                    } catch (JSONException e) {
                        code = WLog.ERROR_EXCEPTION;
                        message = "uploadLogFiles " + e.getMessage();
                    }
                }
                callback.done(code, message);
            }
        });
    }
}
