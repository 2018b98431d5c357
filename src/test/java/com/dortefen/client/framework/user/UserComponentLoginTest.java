package com.dortefen.client.framework.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.login.LoginSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Job 4: a login through the login SDK gives the app its user (uid from the SDK's account);
 * logging out clears the user and the SDK's session.
 */
@RunWith(RobolectricTestRunner.class)
public class UserComponentLoginTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        LoginSettings.appContext = RuntimeEnvironment.getApplication();
        LoginSettings.passportHost = server.url("/").toString();
        FrameworkDocker.ensureInit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loginGivesTheUserAndLogoutClearsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        server.enqueue(new MockResponse().setBody(
                "{\"code\":0,\"msg\":\"登录成功\",\"data\":{\"userid\":\"10086\",\"ppu\":\"UID=10086&PPU.SIG\",\"mobile\":\"13800138000\"}}"));

        assertTrue(LoginHelper.requestLoginWithPhone(activity, "13800138000", "123456", "token-1"));
        for (int i = 0; i < 100 && !LoginClient.isLogin(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        UserComponent users = new UserComponent();
        users.onPrepareUser(UserFactory.buildWubaUser());
        assertEquals(10086L, users.getUser().getUid());

        users.logout();

        assertEquals(User.EMPTY, users.getUser());
        assertFalse(LoginClient.isLogin());
    }

    @Test
    public void aNewGanjiSscodeReplacesTheCachedOne() {
        AuthStorage.cleanAuth();
        AuthStorage.loadGanjiAuthInfo("20001", "sscode-1");
        AuthStorage.loadGanjiAuthInfo("20001", "sscode-2");

        assertEquals("sscode-2", AuthStorage.getCurAuthInfo().auth);
        AuthStorage.cleanAuth();
    }
}
