package com.dortefen.zpb.storemrg.net.task;

import com.dortefen.client.framework.docker.FrameworkDocker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.zpb.storemrg.bean.JobStoreListManagerVo;
import com.dortefen.zpb.storemrg.net.model.ZpNetDelegate;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 29: the store management list is fetched from the store base with its page and search word. */
@RunWith(RobolectricTestRunner.class)
public class JobStoreGetStoreListMrgTaskTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // the host app's services (the start's Docker) answer the framework's requests
        FrameworkDocker.ensureInit();
        // Requests go out without the native cipher, so the mock server receives readable form
        // bodies.
        FrameworkDocker.withoutNativeCipher();
        server = new MockWebServer();
        // Bound to the loopback address on a free port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // init runs before replaceUrl, so the replaced URL is the one that stays.
        JobStoreNetMrg.init();
        ZpReqCmd base = new ZpReqCmd();
        base.reqUrl = server.url("").toString().replaceAll("/$", "");
        base.reqMethod = "POST";
        base.reqParam = new HashMap<>();
        // This single delegate with the mock base replaces the list's URLs, so the task reaches
        // the local server.
        JobStoreNetMrg.replaceUrl(Collections.singletonList(new ZpNetDelegate(0, base)));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void fetchesTheManagedStoresOfAPage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"total\":1,"
                + "\"storeList\":[{\"storeId\":42,\"storeName\":\"East Gate\",\"auditStatus\":1}]}}"));

        // test() subscribes, and subscribing sends the request.
        TestObserver<IBaseResponse<JobStoreListManagerVo>> observer = new JobStoreGetStoreListMrgTask()
                .setPageIndex(2).setSearchWord("Gate").exec().test();

        observer.awaitDone(10, TimeUnit.SECONDS).assertNoErrors();
        JobStoreListManagerVo list = observer.values().get(0).getData();
        assertEquals(1, list.total);
        assertEquals(42L, list.storeList.get(0).storeId);
        assertEquals("East Gate", list.storeList.get(0).storeName);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/store/getStoreManageList", request.getPath());
        String body = request.getBody().readUtf8();
        // Page 2 and the search word go as form fields along with the version field. No pageSize
        // is sent.
        assertTrue(body, body.contains("pageIndex=2") && body.contains("storeName=Gate")
                && body.contains("zpbstoreversion=0.0.1") && !body.contains("pageSize"));
    }
}
