/*
 * Binds each Flutter channel name to the native handler that serves it; FlutterMediator calls
 * registerMethodHandler when the engine is created.
 */
package com.dortefen.bangjob.flutter.handler;

import com.dortefen.client.module.boss.community.flutter.FlutterNetworkHandler;
import com.dortefen.client.module.boss.community.flutter.helper.DynamicShareHandler;
import com.zcm.flutterkit.ZcmFlutterKitPlugin;

public class NativeMethodHandler {

    public static void registerMethodHandler() {
        // Six names are registered here; Flutter code must use these exact strings, and a name
        // with no entry reaches none of these handlers.
        ZcmFlutterKitPlugin.addNativeHandler("toast_show", new ToastHandler());
        ZcmFlutterKitPlugin.addNativeHandler("crash_report", new CrashHandler());
        ZcmFlutterKitPlugin.addNativeHandler("trace_report", new TraceHandler());
        ZcmFlutterKitPlugin.addNativeHandler("native_user", new UserHandler());
        ZcmFlutterKitPlugin.addNativeHandler("http_request", new FlutterNetworkHandler(null));
        ZcmFlutterKitPlugin.addNativeHandler("dynamic_share", new DynamicShareHandler());
    }
}
