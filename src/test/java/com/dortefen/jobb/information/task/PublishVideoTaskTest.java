package com.dortefen.jobb.information.task;

import com.dortefen.client.framework.docker.FrameworkDocker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortefen.jobb.information.utils.JsonUtils;
import com.dortefen.jobb.information.view.activity.video.vo.PublishVideoVo;
import com.zenvelor.editor.ExportConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Job 28: an uploaded company video is published with its address, size, length, cover and tags. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTaskTest {

    @Before
    public void setUp() throws Exception {
        // the host app's services (the start's Docker) answer the framework's requests
        FrameworkDocker.ensureInit();
        FrameworkDocker.withoutNativeCipher();
    }

    @Test
    public void publishSendsTheVideoWithTheExportedSize() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            final String url = server.url("/zcm/user/api/security").toString();
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":\"\"}"));
            // The test fills only the fields it checks for in the request.
            PublishVideoVo vo = new PublishVideoVo();
            vo.setVideoUrl("http://127.0.0.1/v1.mp4");
            vo.setVideoConverUrl("http://127.0.0.1/v1.jpg");
            vo.setDuration(12);
            vo.setVideoTags("team");
            // Width and height reach the request only through this export config JSON. 720 and
            // 1280 must appear as video_width and video_height.
            vo.setExportConfig(JsonUtils.toJson(new ExportConfig.Builder().setWidth(720).setHeight(1280).build()));

            new PublishVideoTask(vo) {
                @Override
                public String getUrl() {
                    return url;
                }
            }.method("POST").exec().test().awaitDone(10, TimeUnit.SECONDS).assertNoErrors();
            // The URLs contain characters that form encoding escapes, so the body is decoded
            // first.
            String body = URLDecoder.decode(server.takeRequest().getBody().readUtf8(), "UTF-8");
            // contains checks leave the order of the form fields free.
            assertTrue(body, body.contains("video_url=http://127.0.0.1/v1.mp4"));
            assertTrue(body, body.contains("video_width=720") && body.contains("video_height=1280"));
            assertTrue(body, body.contains("video_picture=http://127.0.0.1/v1.jpg") && body.contains("video_tag_list=team"));
            // Publishing must make exactly one request, with no upload or second call.
            assertEquals(1, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }
}
