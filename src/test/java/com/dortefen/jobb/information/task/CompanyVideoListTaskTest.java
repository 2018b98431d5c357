package com.dortefen.jobb.information.task;

import com.dortefen.client.framework.docker.FrameworkDocker;
import static org.junit.Assert.assertEquals;

import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoList;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoListItemVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Job 28: the company's video list is read from the server, and a listed video is made the featured one. */
@RunWith(RobolectricTestRunner.class)
public class CompanyVideoListTaskTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // the host app's services (the start's Docker) answer the framework's requests
        FrameworkDocker.ensureInit();
        // The set-first body below is compared as plain form text, so the native cipher is off.
        FrameworkDocker.withoutNativeCipher();
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void listedVideoBecomesTheFeaturedOne() throws Exception {
        final String url = server.url("/zcm/user/api/security").toString();
        // "video_list" maps onto videoList. Tags stay one comma-separated string and are not
        // split.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":{\"video_list\":"
                + "[{\"videoId\":\"v9\",\"videoUrl\":\"http://127.0.0.1/v9.mp4\",\"tags\":\"team,office\","
                + "\"width\":720,\"height\":1280,\"status\":1,\"duration\":15}]}}"));
        // The second reply answers the set-first request. Its empty data must still count as
        // success.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":\"\"}"));

        TestObserver<IBaseResponse<CompanyVideoList>> list = new GetCompanyVideoListTask() {
            @Override
            public String getUrl() {
                return url;
            }
        }.method("POST").exec().test();
        list.awaitDone(10, TimeUnit.SECONDS).assertNoErrors();
        CompanyVideoListItemVo video = list.values().get(0).getData().videoList.get(0);
        assertEquals("v9", video.getVideoId());
        assertEquals("team,office", video.getTags());
        assertEquals(1280, video.getHeight());

        // The whole list item is passed in, but only its id is expected in the request body.
        new CompanyVideoSetFirstTask(video) {
            @Override
            public String getUrl() {
                return url;
            }
        }.method("POST").exec().test().awaitDone(10, TimeUnit.SECONDS).assertNoErrors();
        // The list request is taken off so that the next one is the set-first request.
        server.takeRequest();
        // "v9" needs no URL-encoding, so the raw body is compared.
        assertEquals("video_id=v9", server.takeRequest().getBody().readUtf8());
    }
}
