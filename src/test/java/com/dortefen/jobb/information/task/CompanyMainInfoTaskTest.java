package com.dortefen.jobb.information.task;

import com.dortefen.client.framework.docker.FrameworkDocker;
import static org.junit.Assert.assertEquals;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyMainInfoVo;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Job 27: the company page reads the company's main information and saves an edited field. */
@RunWith(RobolectricTestRunner.class)
public class CompanyMainInfoTaskTest {

    @Before
    public void setUp() throws Exception {
        // the host app's services (the start's Docker) answer the framework's requests
        FrameworkDocker.ensureInit();
        // The save check below reads the body as form text, so the native cipher is switched off.
        FrameworkDocker.withoutNativeCipher();
    }

    @Test
    public void companyPageReadsItsInfoAndSavesTheWebsite() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            // Both tasks override getUrl to this one address. The server answers them in order:
            // the read first, then the save.
            final String url = server.url("/zcm/user/api/security").toString();
            // An empty website must not stop the nested company name, scale and logo from being
            // read.
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":{\"website\":\"\","
                    + "\"companyInfo\":{\"name\":\"Acme Catering\"},\"staffScale\":{\"scaleId\":\"3\",\"scale\":\"20-99\"},"
                    + "\"companyLogo\":{\"url\":\"/logo/a.png\"}}}"));
            // The save reply's data is a JSON string, not an object, and it must still count as
            // success.
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":\"{}\"}"));

            IBaseResponse<CompanyMainInfoVo> page = new CompanyGetMainInfoTask() {
                @Override
                public String getUrl() {
                    return url;
                }
            }.method("POST").exec().test().awaitDone(10, TimeUnit.SECONDS).assertNoErrors().values().get(0);
            CompanyMainInfoVo info = page.getData();
            assertEquals("Acme Catering", info.getCompanyInfo().getName());
            assertEquals("20-99", info.getStaffScale().getScale());
            assertEquals("/logo/a.png", info.getCompanyLogo().getUrl());

            // The map holds one field, so the body is expected to hold exactly that pair.
            new CompanySaveMainInfoTask(Collections.<String, Object>singletonMap("website", "http://acme.example")) {
                @Override
                public String getUrl() {
                    return url;
                }
            }.method("POST").exec().test().awaitDone(10, TimeUnit.SECONDS).assertNoErrors();
            // The first recorded request is the read. It is taken off so the next one is the save.
            server.takeRequest();
            // The body is URL-encoded because the website contains ":" and "/", so it is decoded
            // before comparing.
            assertEquals("website=http://acme.example", URLDecoder.decode(server.takeRequest().getBody().readUtf8(), "UTF-8"));
        } finally {
            server.shutdown();
        }
    }
}
