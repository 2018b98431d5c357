package com.dortefen.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dortefen.certify.fragment.BankAuthFragment;
import com.dortefen.certify.widget.CWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 31: the certify SDK against a local auth server, reached through CertifyApp's HTTP client. */
@RunWith(RobolectricTestRunner.class)
public class CertifyFlowTest {

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        final HttpUrl local = server.url("/");
        // the SDK's requests keep their path and query; only the host becomes this machine
        CertifyApp.getInstance().setHttpClient(new OkHttpClient.Builder().addInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                        .scheme("http").host(local.host()).port(local.port()).build()).build())).build());
        CertifyApp.getInstance().config("app1", "u1", "ppu1");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static class Answer implements QueryListListener {
        List<CertifyItem> items;
        Integer code;
        String message;

        @Override
        public void onError(int statusCode, String description) {
            code = statusCode;
            message = description;
        }

        @Override
        public void onGetList(ArrayList<CertifyItem> certifyItems) {
            items = certifyItems;
        }
    }

    private static void awaitMain(Answer answer) throws InterruptedException {
        for (int i = 0; i < 100 && answer.items == null && answer.code == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void queryListKeepsKnownItemsWithTheirStatus() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"msg\":\"ok\",\"data\":{\"list\":["
                + "{\"authType\":\"7\",\"status\":1,\"name\":\"bank\"},"
                + "{\"authType\":\"999\",\"status\":1},"
                + "{\"authType\":\"2\",\"status\":0}]}}"));
        Answer answer = new Answer();
        CertifyApp.getInstance().queryListStatus(RuntimeEnvironment.getApplication(), answer);
        awaitMain(answer);

        RecordedRequest request = server.takeRequest();
        assertEquals("/authcenter/authlist", request.getPath());
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("ppu=ppu1") && form.contains("uid=u1"));
        assertNotNull(answer.items);
        assertEquals(2, answer.items.size());
        assertEquals(CertifyItem.BANK, answer.items.get(0));
        assertEquals(1, answer.items.get(0).getStatus());
        assertEquals(CertifyItem.REALNAME, answer.items.get(1));
    }

    @Test
    public void refusedQueryReachesTheListener() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":100002,\"msg\":\"not logged in\"}"));
        Answer answer = new Answer();
        CertifyApp.getInstance().queryListStatus(RuntimeEnvironment.getApplication(), answer);
        awaitMain(answer);

        assertEquals(Integer.valueOf(ErrorCode.no_login.getCode()), answer.code);
        assertEquals("not logged in", answer.message);
    }

    @Test
    public void bankItemOpensTheBankFragmentWithTheServerStatus() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"data\":{\"status\":0,\"word\":\"go\"}}"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", "o-9");
        CertifyApp.startCertify(caller, CertifyItem.BANK, bundle);

        Intent trans = shadowOf(caller).getNextStartedActivity();
        assertEquals(TransActivity.class.getName(), trans.getComponent().getClassName());
        TransActivity transActivity = Robolectric.buildActivity(TransActivity.class, trans).setup().get();

        Intent certify = null;
        for (int i = 0; i < 100 && certify == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            certify = shadowOf(transActivity).getNextStartedActivity();
        }
        assertNotNull(certify);
        assertTrue(server.takeRequest().getPath().startsWith("/authcenter/bank/index?"));
        assertEquals("BankAuthFragment", certify.getData().getFragment());
        assertTrue(certify.getStringExtra("q").contains("\"word\":\"go\""));

        CertifyActivity page = Robolectric.buildActivity(CertifyActivity.class, certify).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.activity_certify) instanceof BankAuthFragment);
    }

    @Test
    public void certifyLinkWithItsActionInTheHostIsTakenByThePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CWebView web = new CWebView(host);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "certify://hideLoading"));
    }
}
