package com.dortefen.xxzl.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dortefen.xxzl.deviceid.crypto.XzCipher;
import com.dortefen.xxzl.deviceid.http.HttpConnection;
import com.dortefen.xxzl.deviceid.http.HttpError;
import com.dortefen.xxzl.deviceid.http.JsonHttpCallback;
import com.dortefen.xxzl.deviceid.http.ProtocolDataReceiver;
import com.dortefen.xxzl.deviceid.request.SdkRequest;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device-id connection decodes the service's answers and reports its failures. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdHttpTest {

    /**
     * The callback sets these fields on the worker thread. They are read only after join.
     */
    private final MockWebServer server = new MockWebServer();
    private HttpError error;
    private JSONObject answer;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Makes one GET and leaves the callback's error and json in the fields. Each call takes the
     * next queued response: decoded body, then 500, then an undecodable body.
     */
    private void fetch(XzCipher cipher) throws Exception {
        final String url = server.url("/aos/getconf").toString();
        SdkRequest request = new SdkRequest() {
            @Override public String getMethod() { return "get"; }
            @Override public String getUrl() { return url; }
            @Override public HashMap getHeaders() { return null; }
            @Override public byte[] getBody() { return null; }
        };
        ProtocolDataReceiver receiver = new ProtocolDataReceiver();
        receiver.setDecoder(cipher);
        final HttpConnection connection = new HttpConnection(request, receiver);
        connection.setCallback(new JsonHttpCallback() {
            @Override
            public void onJsonResult(HttpConnection c, HttpError e, JSONObject json) {
                error = e;
                answer = json;
            }
        });
        // the fetch task runs its connections on its own thread
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                connection.execute();
            }
        });
        worker.start();
        // join makes the worker's writes visible here. After ten seconds the test goes on
        // regardless, and the asserts then catch a missing result.
        worker.join(10000);
    }

    @Test
    public void answersAreDecodedAndFailuresReported() throws Exception {
        XzCipher cipher = new XzCipher();
        // One key both encodes the first body and decodes every answer, so only a body made with
        // it round-trips.
        cipher.setKey("CONFIG_APP_KEY");
        server.enqueue(new MockResponse().setBody(new Buffer().write(cipher.encode("{\"code\":200,\"data\":\"cid-9\"}".getBytes()))));
        // A server error comes back as code -2 with a null json.
        server.enqueue(new MockResponse().setResponseCode(500));
        // A plain body that this key cannot decode comes back as code -4 with a null json.
        server.enqueue(new MockResponse().setBody("not for this key"));

        fetch(cipher);
        assertEquals("cid-9", answer.optString("data"));

        fetch(cipher);
        assertEquals(-2, error.code);
        assertNull(answer);

        fetch(cipher);
        assertEquals(-4, error.code);
        assertNull(answer);
    }
}
