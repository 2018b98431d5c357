// Stand-in for the app's Flutter plugin kit (com.zcm.flutterkit, not served by any registry): the
// base of the host handler that makes a Flutter page's network requests. Every answer, failures
// included, is a map of "code", "data" and "msg", handed back on the main thread.
package com.zcm.flutterkit;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public abstract class NetworkHandler implements INativeHandler {

    @Override
    public void onCallMethod(MethodCall methodCall, MethodChannel.Result result, Handler uiHandler) {
        getDataByArgs(methodCall, result, uiHandler);
    }

    public abstract void getDataByArgs(MethodCall methodCall, MethodChannel.Result result, Handler handler);

    protected void resultSuccess(MethodChannel.Result result, Handler handler, int code, String data, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("data", data);
        map.put("msg", msg);
        handler.post(() -> result.success(map));
    }
}
