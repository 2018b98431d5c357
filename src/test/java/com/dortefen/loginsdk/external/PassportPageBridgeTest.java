package com.dortefen.loginsdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.profile.PhotoPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Jobs 4, 5: a passport H5 page's native call reaches the JS bridge's handler, which answers the page. */
@RunWith(RobolectricTestRunner.class)
public class PassportPageBridgeTest {

    @Test
    public void pageCallIsAnsweredThroughItsCallback() throws Exception {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        LoginH5ProtocolHandler handler = new LoginH5ProtocolHandler(webView);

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

        assertTrue(handler.handleHybridRequest("passportnative://noSuchCall?params={\"jscallback\":\"cb\"}"));
        waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"code\":-1") && js.contains("noSuchCall"));
    }

    /** A page asks for a picture without a source; 拍照 in the chooser opens the camera, not the gallery. */
    @Test
    public void chooserTakePhotoOpensTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginSettings.appContext = app;
        LoginH5ProtocolHandler handler = new LoginH5ProtocolHandler(new WebView(Robolectric.buildActivity(Activity.class).setup().get()));

        assertTrue(handler.handleHybridRequest("passportnative://uploadImageWos?params={\"selectType\":-1,\"jscallback\":\"cb\"}"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity picker = Robolectric.buildActivity(PhotoPicker.PickActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        Intent crop = shadowOf(picker).getNextStartedActivity();
        assertEquals(1, crop.getIntExtra("soucceType", -1));
    }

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
