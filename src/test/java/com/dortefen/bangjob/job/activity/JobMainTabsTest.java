package com.dortefen.bangjob.job.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabHost;

import androidx.fragment.app.FragmentManager;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.AppStartTasksTest;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.bangjob.job.fragment.JobInviteFragment;
import com.dortefen.bangjob.job.fragment.JobManagementFragment;
import com.dortefen.bangjob.job.mainmsg.MainMsgHomeFragment;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.uc.RsaCryptService;
import com.dortefen.wmda.util.LogUtil2;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 8: after the application init, the main screen opens on the talent tab (job 14) and
 * switches to messages, job management (job 23) and me, each tab getting its own page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, JobMainTabsTest.HostRsa.class,
                JobMainTabsTest.AndroidTabHost.class, JobMainTabsTest.AndroidTabSpec.class})
public class JobMainTabsTest {

    // the server is local to this test and shut down in finally, even when an assert fails
    @Test
    public void opensWithItsTabsAndSwitchesBetweenThem() throws Exception {
        MockWebServer server = new MockWebServer();
        // every request the init sends gets a 404, so no call waits on a real answer
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            String base = server.url("/").toString();
            // drops the trailing slash of url("/") for the log base
            LogUtil2.setBaseUrl(base.substring(0, base.length() - 1));
            AppLike.applicationInit(RuntimeEnvironment.getApplication());
            LoginSettings.passportHost = base;
            App.isLive = true; // as the launch screen leaves it

            JobMainInterfaceActivity main = Robolectric.buildActivity(JobMainInterfaceActivity.class).setup().get();
            // runs work the screen queued while setting up its tabs
            shadowOf(Looper.getMainLooper()).idle();
            TabHost host = main.findViewById(R.id.zp_main_interface_tab);
            FragmentManager fragments = main.getSupportFragmentManager();

            // the five tabs only reach the TabWidget through the platform TabHost code; see
            // AndroidTabHost
            assertEquals(5, host.getTabWidget().getTabCount());
            // the tab selected on opening is "tanlent"
            assertEquals("tanlent", main.mTabIndicator.getCurrentTab());
            assertTrue(fragments.findFragmentByTag("tanlent") instanceof JobInviteFragment);
            // a view shows the tab's fragment was created, not just added
            assertNotNull(fragments.findFragmentByTag("tanlent").getView());

            // tab views follow tab order: 0 messages, 3 management, 4 me
            host.getTabWidget().getChildTabViewAt(3).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.mTabIndicator.isCurTabManagement());
            assertTrue(fragments.findFragmentByTag("management") instanceof JobManagementFragment);
            assertNotNull(fragments.findFragmentByTag("management").getView());

            host.getTabWidget().getChildTabViewAt(4).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.mTabIndicator.isCurTabSetting());
            // the "me" page is a dynamic page, which only the launch screen's init can load

            host.getTabWidget().getChildTabViewAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.mTabIndicator.isCurTabMsg());
            assertTrue(fragments.findFragmentByTag("message") instanceof MainMsgHomeFragment);
            assertNotNull(fragments.findFragmentByTag("message").getView());
        } finally {
            server.shutdown();
            // the init's device-id fetch retries its fixed host for minutes
            TestIsolation.interrupt(GetDeviceidTask.class);
        }
    }

    /** Robolectric's own TabHost keeps the tabs out of the TabWidget; the platform's code does not. */
    @Implements(TabHost.class)
    public static class AndroidTabHost extends ShadowViewGroup {
    }

    // an empty shadow, as with AndroidTabHost, lets the platform TabSpec code run;
    // JobJobFragmentTest uses both
    @Implements(TabHost.TabSpec.class)
    public static class AndroidTabSpec {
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
