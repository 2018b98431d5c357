package com.dortefen.wsrtc.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortefen.wsrtc.network.base.NetworkRequest;
import com.dortefen.wsrtc.util.UrlUtils;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: a meeting is asked of the meeting server and its answer parsed. */
@RunWith(RobolectricTestRunner.class)
public class CreateMeetingRequestTest {

    private CreateMeetingBean created;
    private String failure;

    @Test
    public void createMeetingSendsRoomAndParsesAnswer() throws Exception {
        MockWebServer server = new MockWebServer();
        // Queued answers are served in order: the first request succeeds, the second gets code 3.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":{\"roomId\":\"r9\","
                + "\"appId\":\"a1\",\"channelSource\":2,\"mode\":1,\"rtcToken\":\"tk\",\"ttl\":600}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":3,\"message\":\"busy\"}"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        UrlUtils.setBaseUrl(server.url("").toString().replaceAll("/$", ""));

        CommonBean bean = new CommonBean();
        bean.setRTCAppid("rtc1");
        bean.setImToken("im-token");
        bean.setUserId("u1");
        bean.setRoomId("r1");
        bean.setRole("0");
        NetworkRequest.RequestCallback<CreateMeetingBean> callback = new NetworkRequest.RequestCallback<CreateMeetingBean>() {
            @Override
            public void onSuccess(int code, String message, CreateMeetingBean data) {
                created = data;
            }

            @Override
            public void onFailure(int code, String message) {
                failure = code + " " + message;
            }
        };

        // An empty room argument makes room_id come from the bean (r1); "r2" below overrides it.
        new CreateMeetingRequest(bean, "", null).postData(callback);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/meeting/create", request.getPath());
        // The app id and IM token travel as headers, not in the body.
        assertEquals("rtc1", request.getHeader("rtcappid"));
        assertEquals("im-token", request.getHeader("imtoken"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("r1", body.getString("room_id"));
        assertEquals("0", body.getString("role"));
        // The callback is delivered later, so the test waits, idling the main looper, instead of
        // checking at once.
        waitFor(() -> created != null);
        assertEquals("r9", created.getData().getRoomId());
        assertEquals("tk", created.getData().getRtcToken());
        assertEquals(600, created.getData().getTtl());
        assertNull(failure);

        created = null;
        new CreateMeetingRequest(bean, "r2", "1").postData(callback);
        body = new JSONObject(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals("r2", body.getString("room_id"));
        waitFor(() -> failure != null);
        // A non-zero code goes to onFailure with its code and message, and onSuccess is not
        // called.
        assertEquals("3 busy", failure);
        assertNull(created);
        server.shutdown();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
