package com.dortefen.wos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WosUploadTest {

    private MockWebServer server;
    private final AtomicReference<WUploadManager.WosUrl> uploaded = new AtomicReference<>();
    private final AtomicReference<WError> failed = new AtomicReference<>();
    private volatile String uploadBody;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        WUploadManager.get().init(RuntimeEnvironment.getApplication(), true);
        WUploadManager.setGlobalApiHost(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void uploadSendsFileWithChecksumAndReportsUrl() throws Exception {
        final byte[] content = "company video bytes".getBytes(StandardCharsets.UTF_8);
        final String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                if (body.contains("op=upload_precheck")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"allhit\":0,\"slice_size\":0,\"uploadparts\":[]}}");
                }
                uploadBody = body;
                return new MockResponse().setBody("{\"code\":0,\"data\":{\"access_url\":\"http://127.0.0.1/v.mp4\",\"sha2\":\"s2\"}}");
            }
        });

        upload(content, "v.mp4");

        assertNotNull("upload did not succeed: " + failed.get(), uploaded.get());
        assertEquals("http://127.0.0.1/v.mp4", uploaded.get().getAccessUrl());
        assertTrue(uploadBody.contains("name=\"sha\"\r\nContent-Type: text/plain\r\n\r\n" + md5 + "\r\n"));
        assertTrue(uploadBody.contains("name=\"filecontent\"\r\nContent-Type: application/octet-stream\r\n\r\ncompany video bytes\r\n"));
        RecordedRequest precheck = server.takeRequest();
        assertEquals("/YOUR_WOS_APP_ID/jobone/v.mp4", precheck.getPath());
        assertEquals("token-1", precheck.getHeader("Authorization"));
    }

    @Test
    public void refusedUploadReportsServerError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(403).setBody("{\"code\":-20,\"message\":\"token expired\"}"));

        upload("avatar bytes".getBytes(StandardCharsets.UTF_8), "a.jpg");

        assertNotNull(failed.get());
        assertTrue(WUploadManager.get().isTokenExpireError(failed.get()));
        assertEquals(null, uploaded.get());
    }

    @Test
    public void precheckApiErrorReportsServerError() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getBody().readUtf8().contains("op=upload_precheck")) {
                    return new MockResponse().setBody("{\"code\":-20,\"message\":\"token expired\"}");
                }
                return new MockResponse().setBody("{\"code\":0,\"data\":{\"access_url\":\"http://127.0.0.1/b.jpg\"}}");
            }
        });

        upload("badge bytes".getBytes(StandardCharsets.UTF_8), "b.jpg");

        assertNotNull(failed.get());
        assertTrue(WUploadManager.get().isTokenExpireError(failed.get()));
        assertEquals(null, uploaded.get());
    }

    private void upload(byte[] content, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        WUploadManager.get().uploadAsync(new WFilePathInfo(file.getAbsolutePath(), "token-1", name, 24 * 3600),
                new WUploadManager.OnUploadListener() {
                    @Override
                    public void onUploadSuccess(String taskId, WUploadManager.WosUrl result) {
                        uploaded.set(result);
                    }

                    @Override
                    public void onUploadFailed(String taskId, WError error) {
                        failed.set(error);
                    }
                }, null);
        long end = System.currentTimeMillis() + 10000;
        while (uploaded.get() == null && failed.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
