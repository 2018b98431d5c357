package com.zenvelor.videocache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpProxyCacheServerTest {

    /**
     * Asks for the bytes from the given offset to the end and expects a partial answer over the
     * whole 3000 bytes.
     */
    private static byte[] get(String url, long from) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Range", "bytes=" + from + "-");
        assertEquals(206, connection.getResponseCode());
        assertEquals("bytes " + from + "-2999/3000", connection.getHeaderField("Content-Range"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[1024];
            int n;
            // Reads until end of stream, so the body is everything the proxy sends.
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
        }
        return body.toByteArray();
    }

    @Test
    public void servesRangesOfTheVideoAndThenFromItsCacheFile() throws Exception {
        final byte[] video = new byte[3000];
        for (int i = 0; i < video.length; i++) {
            // Each offset gets its own value, so a range shifted by one byte fails the array
            // comparison.
            video[i] = (byte) (i * 7);
        }
        MockWebServer origin = new MockWebServer();
        origin.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("Range");
                // Cutting the non-digits from "bytes=1000-" leaves 1000; this only works for
                // ranges without an end.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                MockResponse response = new MockResponse().setResponseCode(range == null ? 200 : 206)
                        .setHeader("Content-Type", "video/mp4")
                        .setBody(new Buffer().write(Arrays.copyOfRange(video, from, video.length)));
                // Without a range the whole video goes out as 200; a range gets 206 and its
                // Content-Range.
                return range == null ? response
                        : response.setHeader("Content-Range", "bytes " + from + "-2999/3000");
            }
        });
        // Port 0 lets the system pick a free port.
        origin.start(0);
        Context context = RuntimeEnvironment.getApplication();
        // Cache files go under the app's files directory.
        File cacheDir = new File(context.getFilesDir(), "VideoCache");
        HttpProxyCacheServer proxy = new HttpProxyCacheServer.Builder(context).cacheDirectory(cacheDir).build();
        String url = origin.url("/clip.mp4").toString();
        String proxyUrl = proxy.getProxyUrl(url);
        assertTrue(proxyUrl.startsWith("http://127.0.0.1:"));

        assertArrayEquals(Arrays.copyOfRange(video, 1000, 3000), get(proxyUrl, 1000));
        // Counted after the first read, so the second read must add no request to the origin.
        int originRequests = origin.getRequestCount();
        // Bytes 2500 to 2999 lie inside the range already fetched, so they come from the cache
        // file.
        assertArrayEquals(Arrays.copyOfRange(video, 2500, 3000), get(proxyUrl, 2500));
        assertEquals(originRequests, origin.getRequestCount());

        proxy.shutdown();
        origin.shutdown();
    }
}
