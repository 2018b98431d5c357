package com.dortefen.bangjob.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.view.View;

import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.AppStartTasksTest;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.bangjob.common.login.activity.LaunchActivity;
import com.dortefen.bangjob.common.login.activity.LaunchActivityTest;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.UserFactory;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.jump.webviews.AbsBaseWebViewActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Job 13 and 41: a web page's link into the app starts the launcher, which keeps the jump and
 * hides its splash; the router that the start registered takes it to its handler (a web page).
 */
@RunWith(RobolectricTestRunner.class)
// its own sandbox: the launcher's test runs the app in its manifest's process, which the log keeps
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc", "com.dortefen.bangjob.common.login"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, LaunchActivityTest.HostRsa.class})
public class DeepLinkTest {

    // The page only travels as text, in the link's url parameter and the web request's url, and
    // the asserts compare it as text.
    private static final String PAGE = "http://127.0.0.1:1/offer?id=7";

    /** A later start: the privacy terms were agreed and the application init has run. */
    @Before
    public void laterStart() {
        // Both consent flags false mean the consent dialogs are not shown again.
        // LaunchActivityTest sets them true for a first run.
        SpManager.getSP().setBoolean("key_privacy_dialog_is_show", false);
        SpManager.getSP().setBoolean("key_privacy_agree_dialog_is_show", false);
        // The init registers the router and the jump handlers; without it handRouter has nothing
        // to route the kept jump to.
        AppLike.applicationInit(RuntimeEnvironment.getApplication());
        // The kept jump sits in a singleton that outlives a test, so it is cleared before and
        // after each test.
        PushSchemeManager.getInstance().discardPushSchemeInfo();
    }

    @After
    public void noUser() {
        // Drops the user the second test prepares, so the first test runs with no user whichever
        // order they run in.
        Docker.getComponent(UserComponent.class).onPrepareUser(null);
        PushSchemeManager.getInstance().discardPushSchemeInfo();
        // the init's device-id fetch retries its fixed host for minutes
        TestIsolation.interrupt(GetDeviceidTask.class);
    }

    private static LaunchActivity openLink() {
        // The page is encoded into the url parameter. flag=web gives the bjob_web key, and rf
        // comes back as the packet's report source, as asserted below.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bangjob://webpage?flag=web&title=Offer&rf=mail&url="
                + Uri.encode(PAGE)));
        // setup() runs create, start and resume, so the launcher has read the link and hidden its
        // splash by the time this returns.
        return Robolectric.buildActivity(LaunchActivity.class, link).setup().get();
    }

    @Test
    public void webLinkReachesItsHandler() {
        LaunchActivity launch = openLink();

        RouterPacket packet = PushSchemeManager.getInstance().getRouterPacket();
        assertEquals("bjob_web", packet.getKey());
        assertEquals(RouterType.SCHEME, packet.getRouterType());
        assertEquals("mail", packet.getReportFrom());
        assertEquals(PAGE, PushSchemeManager.getInstance().getSchemeWebInfo().getmUrl());
        assertEquals(View.GONE, launch.findViewById(R.id.operation_launch_view).getVisibility());

        // the main screen hands the kept jump to the router
        assertTrue(RouterManager.getInstance().handRouter(launch, packet));
        Intent web = shadowOf(launch).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        AbsBaseWebViewActivity.WebReqBean bean = web.getParcelableExtra(AbsBaseWebViewActivity.KEY_WEB_REQ_BEAN);
        assertEquals(PAGE, bean.url);
        assertEquals("Offer", bean.barTitleText);
    }

    @Test
    public void withAUserTheLinkOpensTheMainScreen() throws Exception {
        MockWebServer passport = new MockWebServer();
        // Port 0 takes a free port, bound to loopback only.
        passport.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            // Points the login SDK at the mock server, so the queued reply answers the phone
            // login.
            LoginSettings.passportHost = passport.url("/").toString();
            passport.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"userid\":\"10086\","
                    + "\"ppu\":\"UID=10086&PPU.SIG\",\"mobile\":\"13800138000\"}}"));
            Activity login = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(LoginHelper.requestLoginWithPhone(login, "13800138000", "123456", "token-1"));
            // The login answers on another thread. This polls for up to 100 × 50 ms, about 5 s,
            // and drains the main looper each round so posted callbacks run.
            for (int i = 0; i < 100 && !LoginClient.isLogin(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Builds the app's user from the login just made, so the launcher below sees a user.
            Docker.getComponent(UserComponent.class).onPrepareUser(UserFactory.buildWubaUser());
            assertTrue(User.getInstance().isWuba());
        } finally {
            passport.shutdown();
        }

        LaunchActivity launch = openLink();
        Intent main = shadowOf(launch).getNextStartedActivity();
        assertEquals(JobMainInterfaceActivity.class.getName(), main.getComponent().getClassName());
        // With a user, the launcher starts the main screen and finishes instead of handling the
        // jump, which stays kept.
        assertTrue(launch.isFinishing());
        // the jump waits for the main screen
        assertEquals("bjob_web", PushSchemeManager.getInstance().getRouterPacket().getKey());
    }
}
