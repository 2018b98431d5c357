package com.dortefen.bangjob.ganji.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.AppStartTasksTest;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.bangjob.common.login.controller.LaunchStatusPresenter;
import com.dortefen.bangjob.ganji.resume.view.GanjiManagementFragment;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.UserFactory;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.uc.RsaCryptService;
import com.dortefen.wmda.util.LogUtil2;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 8 (second brand): after the start, a user of the second brand is sent by the launch to
 * GanjiMainInterfaceActivity, which shows its five tabs starting on messages; a path selects the
 * tab it names and opens that tab's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, GanjiMainInterfaceActivityTest.HostRsa.class})
public class GanjiMainInterfaceActivityTest {

    // a fresh server for each test, shut down in tearDown
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // every request the init sends gets a 404 from here, so no call waits on a real answer
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        // loopback only; port 0 lets the system pick a free port
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String base = server.url("/").toString();
        LogUtil2.setBaseUrl(base.substring(0, base.length() - 1));
        AppLike.applicationInit(RuntimeEnvironment.getApplication());
        // set after the init; unlike the log base, the passport host keeps its trailing slash
        LoginSettings.passportHost = base;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // the init's device-id fetch retries its fixed host for minutes
        TestIsolation.interrupt(GetDeviceidTask.class);
    }

    @Test
    public void secondBrandUserLandsOnTheGanjiTabs() {
        App.isLive = true; // as the launch screen sets it
        // the user is prepared before the launch decides, so the decision sees a second-brand user
        Docker.getComponent(UserComponent.class).onPrepareUser(UserFactory.buildGanjiUser(20001L, "sscode"));
        ActivityController<BaseActivity> launch = Robolectric.buildActivity(BaseActivity.class).setup();
        launch.windowFocusChanged(true);

        // this picks the next screen and finishes the launch activity, as the two asserts below
        // check
        new LaunchStatusPresenter(PageInfo.get(launch.get()), launch.get(), null).skipMainActivity();

        Intent next = shadowOf(launch.get()).getNextStartedActivity();
        assertEquals(GanjiMainInterfaceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.get().isFinishing());

        // built from the recorded intent so the main screen gets whatever the launch put in it
        GanjiMainInterfaceActivity main = Robolectric.buildActivity(GanjiMainInterfaceActivity.class, next).setup().get();
        TabHost tabs = main.findViewById(R.id.zp_main_interface_tab);
        // the tags are the app's own, "tanlent" included; each of the five must be registered
        for (String tag : new String[]{"message", "tanlent", "publish", "management", "setting"}) {
            assertNotNull(tag, shadowOf(tabs).getSpecByTag(tag));
        }
        assertEquals("message", main.getCurrentTag());

        // a path such as "management_resume" selects the tab it starts with
        GanjiMainInterfaceActivity.changedCurrentTab("management_resume");
        // idling the main looper lets any work queued by the switch run before the tag is read
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("management", main.getCurrentTag());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("management") instanceof GanjiManagementFragment);
    }

    /** The login SDK's RSA library is native and does not load on the host JVM. */
    @Implements(value = RsaCryptService.class, isInAndroidSdk = false)
    public static class HostRsa {
        @Implementation
        protected static String version() {
            // stands in for the native call, so the class can be used without its library
            return "host";
        }
    }
}
