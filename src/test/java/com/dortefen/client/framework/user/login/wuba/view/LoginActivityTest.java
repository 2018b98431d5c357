package com.dortefen.client.framework.user.login.wuba.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.loginsdk.login.LoginSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 4: on the account page of the login screen, with the terms agreed, the login goes through
 * the login SDK to its passport (here on 127.0.0.1), which refuses it; the screen shows why.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
    public void accountLoginGoesToThePassportAndItsRefusalIsShown() throws Exception {
        UserComponent.setLoginPageState(1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        server.enqueue(new MockResponse().setBody("{\"code\":14,\"msg\":\"密码错误\"}"));

        ((EditText) activity.findViewById(com.dortefen.client.framework.R.id.account_name)).setText("someone");
        ((EditText) activity.findViewById(com.dortefen.client.framework.R.id.password)).setText("secret123");
        ((CheckBox) activity.findViewById(com.dortefen.client.framework.R.id.cb_protocol_agree)).setChecked(true);
        // a second tap within the fast-click interval is dropped: the user takes a moment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(com.dortefen.client.framework.R.id.login_58).performClick();

        Toast toast = null;
        for (int i = 0; i < 100 && toast == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            toast = ShadowToast.getLatestToast();
        }
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().endsWith("login/app/dologin"));
        assertTrue(request.getBody().readUtf8().contains("username=someone"));
        assertNotNull(toast);
        assertEquals("密码错误", ((TextView) toast.getView().findViewById(R.id.im_toast_text)).getText().toString());
    }
}

