/*
 * Forwards Flutter tracking events to ZCMTrace. onCallMethod picks one of three helpers by the
 * "method" argument. Each helper drops the call when "key" is empty, reads its extra arguments,
 * and logs the event against the page info of ZcmFlutterActivity, whatever page sent it.
 */
package com.dortefen.bangjob.flutter.handler;

import android.os.Handler;
import android.text.TextUtils;

import com.dortefen.bangjob.flutter.ZcmFlutterActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.zcm.flutterkit.INativeHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class TraceHandler implements INativeHandler {

    private static final String METHOD_TRACE_FIRE = "traceFire";
    private static final String METHOD_TRACE_WITH_CONTENT = "traceWithContent";

    @Override
    public void onCallMethod(MethodCall methodCall, MethodChannel.Result result, Handler uiHandler) {
        // An empty or missing method returns without calling result.
        String method = methodCall.argument("method");
        if (TextUtils.isEmpty(method)) {
            return;
        }
        // Only the two named methods are special; any other non-empty method, such as "foo", is
        // sent to the plain trace.
        if (TextUtils.equals(METHOD_TRACE_FIRE, method)) {
            traceFire(methodCall);
        } else if (TextUtils.equals(METHOD_TRACE_WITH_CONTENT, method)) {
            traceWithContent(methodCall);
        } else {
            trace(methodCall);
        }
    }

    private void trace(MethodCall methodCall) {
        String key = methodCall.argument("key");
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Absent ex arguments come back from argument as null and are passed on as such.
        String ex1 = methodCall.argument("ex1");
        String ex2 = methodCall.argument("ex2");
        String ex3 = methodCall.argument("ex3");
        String ex4 = methodCall.argument("ex4");
        String ex5 = methodCall.argument("ex5");

        ZCMTrace.trace(PageInfo.get(ZcmFlutterActivity.class), key, ex1, ex2, ex3, ex4, ex5);
    }

    /**
     * Takes the same arguments as trace, sent through traceFire instead.
     */
    private void traceFire(MethodCall methodCall) {
        String key = methodCall.argument("key");
        if (TextUtils.isEmpty(key)) {
            return;
        }

        String ex1 = methodCall.argument("ex1");
        String ex2 = methodCall.argument("ex2");
        String ex3 = methodCall.argument("ex3");
        String ex4 = methodCall.argument("ex4");
        String ex5 = methodCall.argument("ex5");

        ZCMTrace.traceFire(PageInfo.get(ZcmFlutterActivity.class), key, ex1, ex2, ex3, ex4, ex5);
    }

    /**
     * Takes a "content" argument and only ex1 to ex3; any ex4 or ex5 sent from Flutter is ignored
     * here.
     */
    private void traceWithContent(MethodCall methodCall) {
        String key = methodCall.argument("key");
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String content = methodCall.argument("content");

        String ex1 = methodCall.argument("ex1");
        String ex2 = methodCall.argument("ex2");
        String ex3 = methodCall.argument("ex3");

        ZCMTrace.traceWithContent(PageInfo.get(ZcmFlutterActivity.class), key, content, ex1, ex2, ex3);
    }
}
