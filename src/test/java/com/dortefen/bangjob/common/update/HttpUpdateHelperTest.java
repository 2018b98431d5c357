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
import com.dortefen.bangjob.common.login.activity.LaunchActivityTest;

import org.junit.After;
import org.junit.Before;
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

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 40: the update check from the settings asks the update server with the app's version; the
 * same version answers "no update", a newer one offers itself in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, LaunchActivityTest.HostRsa.class})
public class HttpUpdateHelperTest {

    private MockWebServer server;
    private Activity settings;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        HttpUpdateHelper.updateUrl = server.url("/zcm/appupdate").toString();
        if (!AppLike.hasInit) {
            AppLike.applicationInit(RuntimeEnvironment.getApplication());
        }
        settings = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RecordedRequest check(String targetVersion) throws Exception {
        server.enqueue(new MockResponse().setBody("<update><targetVersion>" + targetVersion
                + "</targetVersion><description>Faster chats</description>"
                + "<downloadUrl>" + server.url("/app.apk") + "</downloadUrl><forceUpdate>false</forceUpdate></update>"));
        HttpUpdateHelper.getInstance().checkUpdate(true);
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no update check", request);
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request;
    }

    @Test
    public void sameVersionSaysThereIsNoUpdate() throws Exception {
        RecordedRequest request = check("106.17.0");
        assertEquals("/zcm/appupdate?version=106.17.0&os=android", request.getPath());
        assertTrue(hasText(ShadowToast.getLatestToast().getView(), "当前已是最新版本"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionIsOfferedInADialog() throws Exception {
        check("106.18.0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof IMAlert);
        assertTrue(dialog.isShowing());
        assertTrue(hasText(dialog.getWindow().getDecorView(), "发现新版本 106.18.0"));
        assertTrue(hasText(dialog.getWindow().getDecorView(), "Faster chats"));
    }

    private static boolean hasText(View view, String text) {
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
