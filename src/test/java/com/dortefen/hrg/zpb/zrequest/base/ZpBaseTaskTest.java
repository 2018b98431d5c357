package com.dortefen.hrg.zpb.zrequest.base;

import com.dortefen.client.framework.docker.FrameworkDocker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.hrg.zrequest.exception.ServerApiException;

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
import okhttp3.mockwebserver.RecordedRequest;

/** A task posts its parameters and hands on the reply's data; a refused reply reaches the error path. */
@RunWith(RobolectricTestRunner.class)
public class ZpBaseTaskTest {
    private MockWebServer server;

    /**
     * The reply's "data" object is mapped onto this public field by name.
     */
    public static class Company {
        public String name;
    }

    /**
     * The URL is fixed in the constructor. processParams then adds the one form field the body
     * check expects.
     */
    public static class CompanyTask extends ZpBaseTask<Company> {
        CompanyTask(String url) {
            setUrl(url);
        }

        @Override
        protected void processParams() {
            addParam("company_id", 7);
        }
    }

    @Before
    public void setUp() throws Exception {
        // the host app's services (the start's Docker) answer the framework's requests
        FrameworkDocker.ensureInit();
        // The body check below reads the request as plain form text, so the native cipher is
        // switched off first.
        FrameworkDocker.withoutNativeCipher();
        server = new MockWebServer();
        // The server is bound to loopback on a free port. Each test enqueues its own reply, and
        // tearDown shuts the server down.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void postsParamsAndHandsOnTheData() throws Exception {
        // Code 0 is the success reply whose data is handed on.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":{\"name\":\"Acme\"}}"));

        TestObserver<IBaseResponse<Company>> observer =
                new CompanyTask(server.url("/company").toString()).method("POST").exec().test();

        // exec runs off the test thread, so the test waits up to 10 s before reading the value.
        observer.awaitDone(10, TimeUnit.SECONDS).assertNoErrors();
        assertEquals("Acme", observer.values().get(0).getData().name);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The integer 7 is form-encoded as text. No other parameter may be added to the body.
        assertEquals("company_id=7", request.getBody().readUtf8());
    }

    @Test
    public void refusedReplyReachesTheErrorPath() {
        // A non-zero code must end as an error rather than a value.
        server.enqueue(new MockResponse().setBody("{\"code\":1001,\"message\":\"denied\"}"));

        TestObserver<IBaseResponse<Company>> observer =
                new CompanyTask(server.url("/company").toString()).method("POST").exec().test();

        observer.awaitDone(10, TimeUnit.SECONDS).assertNoValues();
        Throwable error = observer.errors().get(0);
        assertTrue(error instanceof ServerApiException);
        // Both the server's code and its message must survive onto the exception.
        assertEquals(1001, ((ServerApiException) error).getCode());
        assertEquals("denied", error.getMessage());
    }
}
