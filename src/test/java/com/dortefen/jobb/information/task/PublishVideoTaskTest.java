package com.dortefen.jobb.information.task;

import com.dortefen.client.framework.docker.FrameworkDocker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortefen.bangjob.TestIsolation;
import com.dortefen.hrg.zrequest.okhttp.OkHttpFactory;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.utils.JsonUtils;
import com.dortefen.jobb.information.view.activity.video.PublishVideoManager;
import com.dortefen.jobb.information.view.activity.video.vo.PublishVideoVo;
import com.dortefen.wand.spi.android.TestServices;
import com.dortefen.zpb.platform.api.toast.IZPToast;
import com.zenvelor.editor.ExportConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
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
            PublishVideoVo vo = new PublishVideoVo();
            vo.setVideoUrl("http://127.0.0.1/v1.mp4");
            vo.setVideoConverUrl("http://127.0.0.1/v1.jpg");
            vo.setDuration(12);
            vo.setVideoTags("team");
            vo.setExportConfig(JsonUtils.toJson(new ExportConfig.Builder().setWidth(720).setHeight(1280).build()));

            new PublishVideoTask(vo) {
                @Override
                public String getUrl() {
                    return url;
                }
            }.method("POST").exec().test().awaitDone(10, TimeUnit.SECONDS).assertNoErrors();
            String body = URLDecoder.decode(server.takeRequest().getBody().readUtf8(), "UTF-8");
            assertTrue(body, body.contains("video_url=http://127.0.0.1/v1.mp4"));
            assertTrue(body, body.contains("video_width=720") && body.contains("video_height=1280"));
            assertTrue(body, body.contains("video_picture=http://127.0.0.1/v1.jpg") && body.contains("video_tag_list=team"));
            assertEquals(1, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }

    /** Job 28: a video whose publish request fails is marked failed, so it can be published again. */
    @Test
    public void failedPublishMarksTheVideoFailed() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        final HttpUrl local = server.url("/");
        // the app's OkHttpFactory: the publish request goes to the local server
        TestServices.put(OkHttpFactory.class, tag -> new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().scheme("http").host(local.host()).port(local.port()).build())
                        .build()))
                .build());
        // the host app's proxy and toast (not in the build yet): a user id, and no toast shown
        TestServices.put(ZpBInfoProxy.class, (ZpBInfoProxy) Proxy.newProxyInstance(ZpBInfoProxy.class.getClassLoader(),
                new Class<?>[]{ZpBInfoProxy.class}, (proxy, method, args) -> "getUserId".equals(method.getName()) ? "1" : null));
        TestServices.put(IZPToast.class, new IZPToast() {
            public void showToast(String message) { }
            public void netErrorTip(int code, String message) { }
        });
        PublishVideoManager manager = PublishVideoManager.getInstance();
        PublishVideoVo vo = new PublishVideoVo();
        try {
            server.enqueue(new MockResponse().setResponseCode(500));
            // a video composed and uploaded before: only the publish request is left
            File video = File.createTempFile("video", ".mp4");
            video.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(video)) {
                out.write(new byte[16]);
            }
            vo.setVideoName(PublishVideoManager.getVideoUplaodName());
            vo.setVideoPath(video.getPath());
            vo.setVideoUrl("http://127.0.0.1/v2.mp4");
            vo.setVideoConverUrl("http://127.0.0.1/v2.jpg");
            vo.setExportConfig(JsonUtils.toJson(new ExportConfig.Builder().setWidth(720).setHeight(1280).build()));
            manager.startPublishVideo(vo);

            long end = System.currentTimeMillis() + 10000;
            while (!manager.getErrorPublishVideoList().containsKey(vo.getVideoName()) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertTrue(manager.getErrorPublishVideoList().containsKey(vo.getVideoName()));
            assertTrue(manager.getPublishVideoList().isEmpty());
            assertEquals(1, server.getRequestCount());
        } finally {
            TestIsolation.awaitIdle(PublishVideoManager.PublishVideoWork.class);
            manager.deletePublishVideo(vo);
            TestServices.remove(OkHttpFactory.class);
            TestServices.remove(ZpBInfoProxy.class);
            TestServices.remove(IZPToast.class);
            server.shutdown();
        }
    }

    /** Job 28: a video whose upload token cannot be had is marked failed, and the error goes no further. */
    @Test
    public void failedTokenRequestMarksTheVideoFailed() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        final HttpUrl local = server.url("/");
        TestServices.put(OkHttpFactory.class, tag -> new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().scheme("http").host(local.host()).port(local.port()).build())
                        .build()))
                .build());
        TestServices.put(ZpBInfoProxy.class, (ZpBInfoProxy) Proxy.newProxyInstance(ZpBInfoProxy.class.getClassLoader(),
                new Class<?>[]{ZpBInfoProxy.class}, (proxy, method, args) -> "getUserId".equals(method.getName()) ? "1" : null));
        TestServices.put(IZPToast.class, new IZPToast() {
            public void showToast(String message) { }
            public void netErrorTip(int code, String message) { }
        });
        // errors that reach RxJava's global hook (by default the start sets no handler there: they end the app)
        final List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        PublishVideoManager manager = PublishVideoManager.getInstance();
        PublishVideoVo vo = new PublishVideoVo();
        try {
            server.enqueue(new MockResponse().setResponseCode(500));
            // a video composed before and not yet uploaded: the upload asks for its token first
            File video = File.createTempFile("video", ".mp4");
            video.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(video)) {
                out.write(new byte[16]);
            }
            vo.setVideoName(PublishVideoManager.getVideoUplaodName());
            vo.setVideoPath(video.getPath());
            vo.setVideoConverUrl("http://127.0.0.1/v3.jpg");
            manager.startPublishVideo(vo);

            long end = System.currentTimeMillis() + 10000;
            while (!manager.getErrorPublishVideoList().containsKey(vo.getVideoName()) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            TestIsolation.settle();
            assertTrue(manager.getErrorPublishVideoList().containsKey(vo.getVideoName()));
            assertTrue(unhandled.toString(), unhandled.isEmpty());
        } finally {
            TestIsolation.awaitIdle(PublishVideoManager.PublishVideoWork.class);
            RxJavaPlugins.setErrorHandler(null);
            manager.deletePublishVideo(vo);
            TestServices.remove(OkHttpFactory.class);
            TestServices.remove(ZpBInfoProxy.class);
            TestServices.remove(IZPToast.class);
            server.shutdown();
        }
    }
}
