package com.dortefen.wmda.analysis.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dortefen.bangjob.TestIsolation;
import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.data.ApiProto;
import com.dortefen.wmda.data.EventProto;
import com.dortefen.wmda.analysis.pb.runtime.ProtoMessage;
import com.dortefen.wmda.analysis.pb.runtime.ProtoSerializer;

import com.dortefen.wmda.analysis.api.IDataAnalysisClient;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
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
public class EventReportTest {

    @Test
    public void trackedEventIsRegisteredEncodedAndReported() throws Exception {
        MockWebServer server = new MockWebServer();
        // Answers by path. Registration gets uuid "device-1" and flag 1, and every other request
        // gets an empty report response. Both are serialized protobuf bodies.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                ProtoMessage reply;
                if (request.getPath().startsWith("/api/regist")) {
                    ApiProto.Regist.Response regist = new ApiProto.Regist.Response();
                    regist.uuid = "device-1";
                    regist.flag = 1;
                    reply = regist;
                } else {
                    reply = new ApiProto.Report.Response();
                }
                return new MockResponse().setBody(new Buffer().write(ProtoSerializer.toByteArray(reply)));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            String base = server.url("/").toString();
            ServerConfig.setBaseUrl(base.substring(0, base.length() - 1));

            HashMap<String, String> params = new HashMap<>();
            params.put("code", "0");
            DataAnalysisApi.create(RuntimeEnvironment.getApplication(), "app-1", "key-1")
                    .trackEvent(10001L, params);

            // Registration must come first, carrying the app id in the query. The report follows
            // with the uuid from the registration reply.
            RecordedRequest regist = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(regist);
            assertTrue(regist.getPath().contains("appid=app-1"));
            RecordedRequest report = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(report);
            assertTrue(report.getPath().startsWith("/api/report") && report.getPath().contains("uuid=device-1"));
            // The app key is sent as-is in the Authorization header.
            assertEquals("key-1", report.getHeader("Authorization"));

            // The report body is gzip-compressed protobuf, so unzip it before parsing.
            byte[] body = Okio.buffer(Okio.source(new GZIPInputStream(report.getBody().inputStream()))).readByteArray();
            ApiProto.Report.Request sent = ProtoMessage.mergeFrom(new ApiProto.Report.Request(), body);
            // The first report after registration has first set.
            assertTrue(sent.first);
            assertEquals("device-1", sent.base.user.uuid);
            assertEquals(1, sent.events.length);
            EventProto.Event event = sent.events[0];
            // The numeric id 10001 arrives as the string "10001", and the params map becomes the
            // custom key-value pairs.
            assertEquals("10001", event.id);
            assertEquals(EventProto.Event.CUSTOM, event.eventType);
            assertEquals("code", event.custom.kv[0].key);
            assertEquals("0", event.custom.kv[0].value);
        } finally {
            // the client stores what the server answered after the test has its request
            TestIsolation.awaitIdle(EventUploader.class, EventDispatcher.class);
            server.shutdown();
        }
    }

    @Test
    public void refusedReportKeepsEventsForTheNextOne() throws Exception {
        final AtomicInteger reports = new AtomicInteger();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                ProtoMessage reply;
                if (request.getPath().startsWith("/api/regist")) {
                    ApiProto.Regist.Response regist = new ApiProto.Regist.Response();
                    regist.uuid = "device-2";
                    reply = regist;
                } else {
                    ApiProto.Report.Response report = new ApiProto.Report.Response();
                    // Only the first report gets status 1, which the client treats as a refusal.
                    // Every later one gets 0.
                    report.status = reports.incrementAndGet() == 1 ? 1 : 0;
                    reply = report;
                }
                return new MockResponse().setBody(new Buffer().write(ProtoSerializer.toByteArray(reply)));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            String base = server.url("/").toString();
            ServerConfig.setBaseUrl(base.substring(0, base.length() - 1));
            IDataAnalysisClient client = DataAnalysisApi.create(RuntimeEnvironment.getApplication(), "app-2", "key-2");
            client.trackEvent(1L, null);
            // This first request is the registration and is not checked here.
            server.takeRequest(10, TimeUnit.SECONDS);
            RecordedRequest refused = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals(1, reportOf(refused).events.length);

            // the refused event stays stored: the next report carries it again
            client.trackEvent(2L, null);
            ApiProto.Report.Request next = reportOf(server.takeRequest(10, TimeUnit.SECONDS));
            // The refused event 1 is still stored, so it is carried again ahead of event 2.
            assertEquals("1", next.events[0].id);
        } finally {
            // the client stores what the server answered after the test has its request
            TestIsolation.awaitIdle(EventUploader.class, EventDispatcher.class);
            server.shutdown();
        }
    }

    /**
     * Asserts that a report arrived, then unzips its gzip body and parses the protobuf request.
     */
    private static ApiProto.Report.Request reportOf(RecordedRequest request) throws IOException {
        assertNotNull(request);
        assertTrue(request.getPath().startsWith("/api/report"));
        byte[] body = Okio.buffer(Okio.source(new GZIPInputStream(request.getBody().inputStream()))).readByteArray();
        return ProtoMessage.mergeFrom(new ApiProto.Report.Request(), body);
    }
}
