package com.dortefen.bangjob.common.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.AppStartTasksTest;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.bangjob.common.login.activity.LaunchActivityTest;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 40: the update check from the settings asks the update server with the app's version; the
 * same version answers "no update", a newer one offers itself in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc", "com.dortefen.bangjob.common.update"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, LaunchActivityTest.HostRsa.class})
public class HttpUpdateHelperTest {

    // Created in the test. The helper's static url points at it for both checks.
    private MockWebServer server;

    // Queues one update reply naming targetVersion, runs the settings' check and waits up to 10 s
    // for the request. It then polls up to 100 × 50 ms until the answered condition holds. A null
    // request means no check was sent.
    private RecordedRequest check(String targetVersion, BooleanSupplier answered) throws Exception {
        server.enqueue(new MockResponse().setBody("<update><targetVersion>" + targetVersion
                + "</targetVersion><description>Faster chats</description>"
                + "<downloadUrl>" + server.url("/app.apk") + "</downloadUrl><forceUpdate>false</forceUpdate></update>"));
        // the settings' "check for updates"
        HttpUpdateHelper.getInstance().checkUpdate(true);
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no update check", request);
        for (int i = 0; i < 100 && !answered.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request;
    }

    /** Its own sandbox: the app's activity tracking starts once with the first application. */
    @Test
    public void sameVersionHasNoUpdateAndANewerOneIsOffered() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            // updateUrl is static, so it is set before any check builds its request.
            HttpUpdateHelper.updateUrl = server.url("/zcm/appupdate").toString();
            AppLike.applicationInit(RuntimeEnvironment.getApplication());
            // A resumed activity for the check's answer to show on.
            Robolectric.buildActivity(Activity.class).setup();

            RecordedRequest request = check("106.17.0", () -> ShadowToast.getLatestToast() != null);
            // The request carries the app's version, 106.17.0, so this reply is the same-version
            // case.
            assertEquals("/zcm/appupdate?version=106.17.0&os=android", request.getPath());
            assertTrue(hasText(ShadowToast.getLatestToast().getView(), "当前已是最新版本"));
            // No dialog yet, so the dialog found after the next check is that check's answer.
            assertNull(ShadowDialog.getLatestDialog());

            check("106.18.0", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof IMAlert);
            assertTrue(dialog.isShowing());
            assertTrue(hasText(dialog.getWindow().getDecorView(), "发现新版本 106.18.0"));
            assertTrue(hasText(dialog.getWindow().getDecorView(), "Faster chats"));
        } finally {
            server.shutdown();
            // the init's device-id fetch retries its fixed host for minutes
            TestIsolation.interrupt(GetDeviceidTask.class);
        }
    }

    private static boolean hasText(View view, String text) {
        // Matches the whole text only. Children are searched depth-first, and the first match
        // returns.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
