package com.zenvelor.pushrequest.hurl;

import static org.junit.Assert.assertEquals;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 26: the live room's calls to the comment server. */
@RunWith(RobolectricTestRunner.class)
public class PushApiTest {

    @Test
    public void aCallAnsweredOnItsRetryGivesTheRetrysAnswer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(502));
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            ApiUrls.setBaseUrl(server.url("/").toString().replaceAll("/$", ""));
            assertEquals(0, PushApi.stopLive("token", "app1", "c1", "u1", 3, "zcm"));
            assertEquals(2, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }
}
