// Stand-in for the app's Flutter plugin kit (com.zcm.flutterkit, not served by any registry). Its
// Dart half and the Flutter engine are not here; the host half keeps the host handlers by method
// name and hands each call that the channel receives to the handler of its name.
package com.zcm.flutterkit;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ZcmFlutterKitPlugin {

    private static final Map<String, INativeHandler> HANDLERS = new HashMap<>();

    /** A handler added under a name that has one takes its place. */
    public static void addNativeHandler(String method, INativeHandler handler) {
        synchronized (HANDLERS) {
            HANDLERS.put(method, handler);
        }
    }

    /** A call from the Dart side; one with no handler of its name is answered with an error. */
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        INativeHandler handler;
        synchronized (HANDLERS) {
            handler = HANDLERS.get(call.method);
        }
        if (handler == null) {
            result.error("-1", "no handler for " + call.method, null);
            return;
        }
        handler.onCallMethod(call, result, new Handler(Looper.getMainLooper()));
    }
}
