package com.dortefen.xxzl.vcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 4, 5: the captcha is fetched, shown and checked; a wrong answer shows the error. */
@RunWith(RobolectricTestRunner.class)
public class CaptchaFlowTest {

    /**
     * 32 characters. The id must come back unchanged in both the fetch URL and the check body.
     */
    private static final String SESSION = "0123456789abcdef0123456789abcdef";
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Polls for up to ten seconds and runs the main looper on each round, so posted UI work takes
     * place.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void fetchesShowsAndChecksTheCaptcha() throws Exception {
        final AtomicInteger checks = new AtomicInteger();
        // A dispatcher answers by path, because the fetch, the image requests and two checks all
        // reach one server.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/captcha/getV3")) {
                    return new MockResponse().setBody("{\"code\":\"0\",\"data\":{\"status\":0,\"level\":310,"
                            + "\"responseId\":\"fedcba9876543210fedcba\",\"bgImgUrl\":\"/bg.png\",\"puzzleImgUrl\":\"/piece.png\"}}");
                }
                if (path.startsWith("/captcha/checkV3")) {
                    // The first check fails and the second passes with a token.
                    return new MockResponse().setBody(checks.incrementAndGet() == 1
                            ? "{\"code\":\"0\",\"data\":{\"status\":1,\"ischange\":false}}"
                            : "{\"code\":\"0\",\"data\":{\"status\":0,\"successToken\":\"token-1\"}}");
                }
                // The image paths fall here too, so the dialog gets no images.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        Captcha.serviceHost = "http://127.0.0.1:" + server.getPort();
        // Images are fetched from the same mock server as the service.
        Captcha.imageHost = Captcha.serviceHost;

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] result = {0};
        final String[] token = {null};
        Captcha.showCode(activity, SESSION, new CaptchaListener() {
            @Override
            public void onFinish(int resultCode, String responseId, String successToken) {
                result[0] = resultCode;
                token[0] = successToken;
            }
        });
        final CaptchaDialog dialog = (CaptchaDialog) ShadowDialog.getLatestDialog();
        // The slider exists only once the getV3 answer has been shown.
        await(() -> dialog.findViewById(R.id.slide) != null);

        RecordedRequest fetch = server.takeRequest(5, TimeUnit.SECONDS);
        // The query carries the session id, followed by a t parameter.
        assertTrue(fetch.getPath(), fetch.getPath().startsWith("/captcha/getV3?sessionId=" + SESSION + "&t="));

        // verify is called directly instead of dragging the slider. Here it is the wrong answer.
        dialog.verify("{\"x\":12,\"track\":\"0,1.0,0|12,1.0,90\"}");
        final TextView msg = dialog.findViewById(R.id.txt_msg);
        await(() -> msg.getVisibility() == View.VISIBLE);
        assertEquals("验证失败", msg.getText().toString());
        // The error text hides again within 600 ms of main-looper time.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, msg.getVisibility());

        dialog.verify("{\"x\":40,\"track\":\"0,1.0,0|40,1.0,300\"}");
        await(() -> dialog.findViewById(R.id.txt_success).getVisibility() == View.VISIBLE);
        // Within 600 ms of success the listener has the token and the dialog is closed.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(Captcha.STATE_OK, result[0]);
        assertEquals("token-1", token[0]);
        assertFalse(dialog.isShowing());

        RecordedRequest check;
        // Skips the other requests and stops at the first checkV3 one. Both checks carry the
        // session and response ids.
        while ((check = server.takeRequest(1, TimeUnit.SECONDS)) != null && !check.getPath().startsWith("/captcha/checkV3")) {
        }
        String body = check.getBody().readUtf8();
        assertTrue(body, body.contains("sessionId=" + SESSION) && body.contains("responseId=fedcba9876543210fedcba"));
        // The answer is sent as uppercase hex, at least 32 digits.
        assertTrue(body, body.matches(".*data=[0-9A-F]{32,}.*"));
    }
}
