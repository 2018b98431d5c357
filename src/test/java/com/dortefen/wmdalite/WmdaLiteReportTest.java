package com.dortefen.wmdalite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dortefen.wmdalite.api.WmdaLiteAPI;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WmdaLiteReportTest {

    @Test
    public void storedEventsAreReportedWithTheDeviceId() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The device-id request gets "dev-1", and everything else gets msgcode "0".
                if (request.getPath().equals("/sdk/devid")) {
                    return new MockResponse().setBody("{\"devid\":\"dev-1\"}");
                }
                return new MockResponse().setBody("{\"msgcode\":\"0\"}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            String base = server.url("/").toString();
            Core.setBaseUrl(base.substring(0, base.length() - 1));
            WmdaLiteAPI.init(RuntimeEnvironment.getApplication(), "im-app", "im-key", "", false, false);
            RecordedRequest devid = server.takeRequest(10, TimeUnit.SECONDS);
            // The device-id request comes first, and its JSON body carries the app id.
            assertEquals("im-app", new JSONObject(devid.getBody().readUtf8()).getString("appid"));
            // the device id's answer is read on another thread: let it arrive before tracking
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }

            // Thirty events are tracked. The test expects them all in one report, in tracking
            // order, with the last one's n being "29".
            for (int i = 0; i < 30; i++) {
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("n", String.valueOf(i));
                WmdaLiteAPI.trackEvent(RuntimeEnvironment.getApplication(), "1005", attributes);
            }
            RecordedRequest report = null;
            long end = System.currentTimeMillis() + 10000;
            // Drains the main looper between 100 ms takes, because upload work may be posted
            // there. Gives up after 10 s.
            while (report == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                report = server.takeRequest(100, TimeUnit.MILLISECONDS);
            }
            assertNotNull(report);
            JSONObject body = new JSONObject(report.getBody().readUtf8());
            assertEquals("dev-1", body.getString("devid"));
            JSONArray events = body.getJSONArray("events");
            assertEquals(30, events.length());
            assertEquals("1005", events.getJSONObject(29).getString("id"));
            assertEquals("29", events.getJSONObject(29).getJSONArray("kv").getJSONObject(0).getString("v"));
        } finally {
            server.shutdown();
        }
    }
}
