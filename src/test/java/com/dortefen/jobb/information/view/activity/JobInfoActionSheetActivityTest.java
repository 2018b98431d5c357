package com.dortefen.jobb.information.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ITraceSupport;
import com.dortefen.api.zp.trace.ZpTraceData;
import com.dortefen.client.module.number.publish.bean.address.JobDistrictVo;
import com.dortefen.hrg.zrequest.okhttp.OkHttpFactory;
import com.dortefen.jobb.information.R;
import com.dortefen.wand.spi.android.TestServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 33: the work-area sheet lists the city's districts, then the picked one's areas, and gives both back. */
@RunWith(RobolectricTestRunner.class)
public class JobInfoActionSheetActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        final HttpUrl local = server.url("/");
        TestServices.put(OkHttpFactory.class, tag -> new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().scheme("http").host(local.host()).port(local.port()).build())
                        .build()))
                .build());
        TestServices.put(ITraceSupport.class, new ITraceSupport() {
            public void trace(boolean isTraceZCMTime, ITracePage page, ZpTraceData data) { }
            public void startReportService() { }
        });
    }

    @After
    public void tearDown() throws Exception {
        TestServices.remove(OkHttpFactory.class);
        TestServices.remove(ITraceSupport.class);
        server.shutdown();
    }

    @Test
    public void pickedDistrictAndAreaGoBackToTheCaller() throws Exception {
        // A dispatcher replaces the queue: each request is answered according to its body, so the
        // number and order of requests do not matter.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                // A body naming localCityId=1142 asks for that district's areas and gets one area.
                // Any other body gets the district list, which holds only district 1142.
                String list = body.contains("localCityId=1142")
                        ? "[{\\\"id\\\":9001,\\\"name\\\":\\\"国贸\\\",\\\"longitude\\\":116.46,\\\"latitude\\\":39.91}]"
                        : "[{\\\"id\\\":1142,\\\"name\\\":\\\"朝阳\\\",\\\"longitude\\\":116.44,\\\"latitude\\\":39.92}]";
                // data is a JSON string that holds the list, not an array. That is why the quotes
                // in the lists above are escaped twice.
                return new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":\"" + list + "\"}");
            }
        });
        Intent start = new Intent().putExtra("cid", 1).putExtra(JobInfoActionSheetActivity.SHOW_MY_LOCAL, 1);
        JobInfoActionSheetActivity activity = Robolectric.buildActivity(JobInfoActionSheetActivity.class, start).setup().get();
        Dialog sheet = null;
        // The sheet is a dialog. The last shown dialog holding the district list is taken. If none
        // holds it, sheet stays null and the next line throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.job_district_selector_list) != null) sheet = shown;
        }
        final ListView districts = sheet.findViewById(R.id.job_district_selector_list);
        final ListView areas = sheet.findViewById(R.id.job_area_selector_list);

        // The district list fills only after the first answer arrives, so the test waits for one
        // item.
        waitFor(() -> districts.getAdapter().getCount() == 1);
        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/zcm/ajax/targetarea", first.getPath());
        assertEquals("朝阳", ((JobDistrictVo) districts.getAdapter().getItem(0)).getDistrictName());

        // performItemClick only needs the position here, so the view is null and the id is 0.
        districts.performItemClick(null, 0, 0);
        waitFor(() -> areas.getAdapter().getCount() == 1);
        areas.performItemClick(null, 0, 0);

        // Picking an area closes the sheet with RESULT_OK and puts one JobDistrictVo under
        // "resultVo" that carries both the district and the area.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JobDistrictVo result = (JobDistrictVo) shadowOf(activity).getResultIntent().getSerializableExtra("resultVo");
        assertEquals(1142, result.getDistrictId());
        assertEquals("朝阳", result.getDistrictName());
        assertEquals(9001, result.getCommerialGroupId());
        assertEquals("国贸", result.getCommerialGroupName());
        // 39.91 is the area's latitude, not the district's 39.92, so the result takes its position
        // from the picked area.
        assertEquals(39.91, result.getLatitude(), 1e-9);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
