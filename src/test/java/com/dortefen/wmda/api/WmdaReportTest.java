package com.dortefen.wmda.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dortefen.wmda.data.ApiProto;
import com.dortefen.wmda.data.EventProto;
import com.dortefen.wmda.analysis.pb.runtime.ProtoMessage;
import com.dortefen.wmda.util.LogUtil2;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WmdaReportTest {

    @Test
    public void trackedEventIsStoredEncryptedThenReported() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                ProtoMessage reply;
                if (request.getPath().startsWith("/wmda/regist")) {
                    ApiProto.Regist.Response regist = new ApiProto.Regist.Response();
                    regist.uuid = "uuid-1";
                    regist.flag = 1;
                    reply = regist;
                } else if (request.getPath().startsWith("/wmda/report")) {
                    reply = new ApiProto.Report.Response();
                } else {
                    // Any other path gets a 404 with no body.
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody(new Buffer().write(ProtoMessage.toByteArray(reply)));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            String base = server.url("/").toString();
            // Drops the trailing "/" because the client's paths start with "/".
            LogUtil2.setBaseUrl(base.substring(0, base.length() - 1));
            WMDAConfig config = new WMDAConfig();
            config.setContext(RuntimeEnvironment.getApplication());
            config.setAppID("app-1");
            config.setAppKey("key-1");
            // With an encrypt key set, events are stored through encryption. The report must still
            // carry the plain event fields asserted below.
            config.setEncryptKey("secret");
            WMDA.init(config);

            HashMap<String, String> params = new HashMap<>();
            params.put("source", "login");
            // Waits up to 10 s in 200 ms takes and ignores other requests. The event is tracked
            // once, only after registration is seen, so the report can carry uuid-1.
            long end = System.currentTimeMillis() + 10000;
            RecordedRequest report = null;
            boolean sent = false;
            while (report == null && System.currentTimeMillis() < end) {
                RecordedRequest request = server.takeRequest(200, TimeUnit.MILLISECONDS);
                if (request != null && request.getPath().startsWith("/wmda/report")) {
                    report = request;
                } else if (!sent && request != null && request.getPath().startsWith("/wmda/regist")) {
                    WMDA.trackEvent(20001L, 7, "passport", params);
                    sent = true;
                }
            }
            assertNotNull("no report reached the server", report);
            assertTrue(report.getPath().contains("uuid=uuid-1"));
            assertEquals("key-1", report.getHeader("Authorization"));
            byte[] body = Okio.buffer(Okio.source(new GZIPInputStream(report.getBody().inputStream()))).readByteArray();
            // Parsed after gunzip, just like the other report bodies.
            ApiProto.Report.Request sentReport = ApiProto.Report.Request.parseFrom(body);
            assertTrue(sentReport.first);
            assertEquals(1, sentReport.events.length);
            EventProto.Event event = sentReport.events[0];
            assertEquals("20001", event.id);
            assertEquals("source", event.custom.kv[0].key);
            assertEquals("login", event.custom.kv[0].value);
        } finally {
            server.shutdown();
        }
    }
}
