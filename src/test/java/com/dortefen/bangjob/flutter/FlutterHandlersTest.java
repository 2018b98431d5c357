package com.dortefen.bangjob.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zcm.flutterkit.ZcmFlutterKitPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Job 37's Flutter handlers: once the app has an activity, the host handlers that FlutterMediator
 * registers answer the Flutter pages' channel calls.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterHandlersTest {

    /**
     * Keeps the reply, either the success value or only the error code.
     */
    private static class Answer implements MethodChannel.Result {
        Object success;
        String errorCode;

        @Override
        public void success(Object result) {
            success = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            this.errorCode = errorCode;
        }
    }

    private final ZcmFlutterKitPlugin plugin = new ZcmFlutterKitPlugin();

    @Before
    public void startEngine() {
        // Starting the activity registers the host handlers that the plugin's calls reach.
        Robolectric.buildActivity(ZcmFlutterActivity.class).setup();
    }

    private Answer call(String method, Map<String, Object> arguments) {
        Answer answer = new Answer();
        plugin.onMethodCall(new MethodCall(method, arguments), answer);
        // Replies posted to the main thread arrive only after the looper drains.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    @Test
    public void networkRequestWithoutCommandAnswersClientError() {
        Map<String, Object> params = new HashMap<>();
        // domain is the server's index. The handler removes it from this same map, which the last
        // assert checks.
        params.put("domain", 2);
        params.put("page", "1");
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("params", params);

        Answer answer = call("http_request", arguments);

        // A missing cmd is answered through success with code -100, not through error.
        Map<?, ?> reply = (Map<?, ?>) answer.success;
        assertEquals(-100, reply.get("code"));
        assertEquals("cmd should not be null", reply.get("msg"));
        // the server's index is taken out of what would be sent
        assertFalse(params.containsKey("domain"));
    }

    @Test
    public void userCallWithoutMethodAndUnknownCallAnswerErrors() {
        // A native_user call without a method, and an unknown method, both answer with error code
        // "-1".
        assertEquals("-1", call("native_user", new HashMap<>()).errorCode);
        assertEquals("-1", call("no_such_method", new HashMap<>()).errorCode);
    }
}
