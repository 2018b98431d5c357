/*
 * Builds and starts a signed POST request whose response goes to a JSON receiver. Common SDK and
 * device fields are added to the caller's parameters first, and the running connection is
 * returned.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

import android.os.Build;

import com.dortefen.xxzl.ianus.fastlogin.util.Logger2;
import com.dortefen.xxzl.ianus.fastlogin.util.SdkConfig;

import java.util.HashMap;

public class HttpSender
{
    /**
     * Changes the caller's map in place; a null map skips the added fields and is passed on as
     * null. When this is called off the main thread, the request has already finished by the time
     * the connection is returned.
     */
    public static HttpConnection send(final String url, final HashMap<String, String> extraParams, final JsonCallback callback) {
        if (extraParams != null) {
            extraParams.put("sdkVer", "2.1.6");
            extraParams.put("clientType", "1");
            extraParams.put("appVer", SdkConfig.getInstance().getVersionName());
            extraParams.put("ltVer", "7.0.2");
            extraParams.put("tyVer", "3.7.0.1_all");
            extraParams.put("ydVer", "9.2.2");
            extraParams.put("phoneModel", Build.MODEL);
            extraParams.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        }
        Logger2.logTagged("connenct", "url=" + url);
        final HttpConnection connection = new HttpConnection(new SignedPostRequest(url, extraParams), new JsonDataReceiver());
        connection.callback = callback;
        start(connection);
        return connection;
    }
    
    private static void start(final HttpConnection connection) {
        connection.execute();
    }
}
