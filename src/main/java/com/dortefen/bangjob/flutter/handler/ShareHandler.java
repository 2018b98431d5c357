/*
 * A native handler whose callback has an empty body, so a call to it takes no action and sends no
 * reply.
 */
package com.dortefen.bangjob.flutter.handler;

import android.os.Handler;

import com.zcm.flutterkit.INativeHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ShareHandler implements INativeHandler {

    @Override
    public void onCallMethod(MethodCall methodCall, MethodChannel.Result result, Handler uiHandler) {

    }
}
