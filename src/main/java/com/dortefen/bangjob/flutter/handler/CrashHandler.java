/*
 * Turns a Flutter error report into a native crash report: the "type", "message" and "stack"
 * arguments are joined into labelled lines, logged, and sent to ZCMCrashReport wrapped in a new
 * Exception.
 */
package com.dortefen.bangjob.flutter.handler;

import android.os.Handler;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.utils.ZCMCrashReport;
import com.zcm.flutterkit.INativeHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class CrashHandler implements INativeHandler {

    @Override
    public void onCallMethod(MethodCall methodCall, MethodChannel.Result result, Handler uiHandler) {
        String type = methodCall.argument("type");
        String message = methodCall.argument("message");
        String stack = methodCall.argument("stack");
        // StringBuilder appends a missing argument as the text "null".
        StringBuilder report = new StringBuilder();
        report.append("\ntype：").append(type)
                .append("\nmessage：").append(message)
                .append("\nstack：").append(stack);
        Logger.i("Flutter Exception: ", report.toString());
        ZCMCrashReport.report(new Exception("Flutter Exception: " + report.toString()));
    }
}
