package com.dortefen.loginsdk.external;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Jobs 4, 5: a passport H5 page's native call reaches the JS bridge's handler, which answers the page. */
@RunWith(RobolectricTestRunner.class)
public class PassportPageBridgeTest {

    @Test
    public void pageCallIsAnsweredThroughItsCallback() throws Exception {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        LoginH5ProtocolHandler handler = new LoginH5ProtocolHandler(webView);

        // The params JSON names the page's callback (jscallback) and a pass-through value
        // (tranParams). The answer must call that callback with code 0 and echo tranParams back
        // unchanged.
        assertTrue(handler.handleHybridRequest("passportnative://getVersion?params={\"jscallback\":\"onVersion\",\"tranParams\":\"t1\"}"));
        waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("onVersion") && js.contains("\"code\":0") && js.contains("\"tranParams\":\"t1\""));
    }

    /** A function the bridge does not have is answered with an error, not dropped. */
    @Test
    public void unknownFunctionIsAnsweredWithAnError() throws Exception {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        LoginH5ProtocolHandler handler = new LoginH5ProtocolHandler(webView);

        // An unknown function is still claimed (true). It is answered through the callback with
        // code -1, and the answer names the function.
        assertTrue(handler.handleHybridRequest("passportnative://noSuchCall?params={\"jscallback\":\"cb\"}"));
        waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"code\":-1") && js.contains("noSuchCall"));
    }

    /**
     * Polls every 20 ms for up to 10 s and throws AssertionError on timeout. Each round drains the
     * main looper, so JavaScript the handler posts to the main thread gets a chance to run while
     * the test waits.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
