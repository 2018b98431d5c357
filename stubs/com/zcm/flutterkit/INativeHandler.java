// Stand-in for the app's Flutter plugin kit (com.zcm.flutterkit, the host half of a Flutter plugin
// whose Dart half and engine are not here; not served by any registry): a host handler of one
// channel method.
package com.zcm.flutterkit;

import android.os.Handler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public interface INativeHandler {
    /** uiHandler posts to the main thread, where the result is to be answered. */
    void onCallMethod(MethodCall methodCall, MethodChannel.Result result, Handler uiHandler);
}
