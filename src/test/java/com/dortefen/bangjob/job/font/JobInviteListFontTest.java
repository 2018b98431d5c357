package com.dortefen.bangjob.job.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortefen.bangjob.LoginToMainTest;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Job 14: a list font the server fails to send (an HTTP error) is not kept, so the next load fetches it. */
@RunWith(RobolectricTestRunner.class)
public class JobInviteListFontTest {

    @Test
    public void aFontTheServerFailedToSendIsFetchedAgain() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            server.enqueue(new MockResponse().setResponseCode(500).setBody("busy"));
            server.enqueue(new MockResponse().setBody("font"));
            FontBean font = new FontBean("list" + server.getPort(), server.url("/font.ttf").toString());
            IFontManager fonts = FontManager.getInstance();

            Boolean[] first = new Boolean[1];
            fonts.downloadFont(font, success -> first[0] = success);
            assertFalse(LoginToMainTest.await(() -> first[0]));

            Boolean[] second = new Boolean[1];
            fonts.downloadFont(font, success -> second[0] = success);
            assertTrue(LoginToMainTest.await(() -> second[0]));
            assertEquals(2, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }
}
