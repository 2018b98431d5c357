package com.dortefen.loginsdk.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dortefen.loginsdk.broker.retrieveuser.RetrieveUserListActivity;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.PassportCommonBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** Job 5: a broker finds the users of the account (retrieve user), against a local passport server. */
@RunWith(RobolectricTestRunner.class)
public class BrokerRetrieveUserTest {
    private MockWebServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        app = RuntimeEnvironment.getApplication();
        LoginSettings.appContext = app;
        LoginSettings.passportHost = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private PassportCommonBean retrieveUser() throws Exception {
        final AtomicReference<PassportCommonBean> answer = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        BrokerServiceImpl.INSTANCE.retrieveUser(bean -> {
            answer.set(bean);
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return answer.get();
    }

    @Test
    public void tokenOfTheAnswerOpensTheUserList() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"list-token\"}}"));
        BrokerServiceImpl.INSTANCE.retrieveUser(bean -> { });

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(request.getPath().endsWith("/broker/app/retrieveuser"));
        assertTrue(request.getBody().readUtf8().contains("source=" + LoginSettings.clientType));
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(started);
        assertEquals(RetrieveUserListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("list-token", started.getStringExtra("token"));
    }

    @Test
    public void answerWithoutTokenOrNoAnswerGivesTheNetworkError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{}}"));
        assertEquals(-145, retrieveUser().getCode());

        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertEquals(-145, retrieveUser().getCode());
    }

    @Test
    public void aRefusedUserListShowsItsMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"验证已过期\"}"));
        Intent intent = new Intent(app, RetrieveUserListActivity.class).putExtra("token", "front-token");
        Robolectric.buildActivity(RetrieveUserListActivity.class, intent).setup();

        assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getPath().endsWith("/broker/app/userlist"));
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("验证已过期", ShadowToast.getTextOfLatestToast());
    }
}
