package com.dortefen.jobb.information.view.activity;

import com.dortefen.client.framework.docker.FrameworkDocker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.api.zp.trace.ITraceSupport;
import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ZpTraceData;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.bangjob.module.companydetail.view.activity.JobCompImgUploadActivity;
import com.dortefen.client.module.video.view.activity.JobCompanyVideoListsActivity;
import com.dortefen.hrg.zrequest.okhttp.OkHttpFactory;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.wand.spi.android.TestServices;
import com.dortefen.zpb.platform.api.toast.IZPToast;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Jobs 27 and 28: the company page shows and saves the company's info, and leads to its pictures and videos. */
@RunWith(RobolectricTestRunner.class)
public class JobCompanyMainActivityTest {
    private static final String PAGE = "{\"code\":0,\"message\":\"ok\",\"data\":{\"website\":\"\","
            + "\"companyInfo\":{\"name\":\"Acme Catering\"},\"staffScale\":{\"scaleId\":\"3\",\"scale\":\"20-99\"},"
            + "\"userIndustryList\":[{\"id\":\"7\",\"name\":\"Food\"},{\"id\":\"8\",\"name\":\"Retail\"}],"
            + "\"brandResponse\":{\"total\":2,\"list\":[{\"id\":1,\"name\":\"Acme\"},{\"id\":2,\"name\":\"Beta\"}]},"
            + "\"isShowStoreEntrance\":true}}";

    private MockWebServer server;
    private final List<String> toasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // the host app's services (the start's Docker) answer the framework's requests
        FrameworkDocker.ensureInit();
        FrameworkDocker.withoutNativeCipher();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        final HttpUrl local = server.url("/");
        // the app's OkHttpFactory: every request of the page goes to the local server
        TestServices.put(OkHttpFactory.class, tag -> new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().scheme("http").host(local.host()).port(local.port()).build())
                        .build()))
                .build());
        TestServices.put(ZpBInfoProxy.class, new PlainProxy());
        // the app's toast (bangjob.layer, not in the build yet): the test reads what is shown
        TestServices.put(IZPToast.class, new IZPToast() {
            public void showToast(String message) { toasts.add(message); }
            public void netErrorTip(int code, String message) { toasts.add(message); }
        });
        // the app's trace service (bangjob's TraceSupport, not in the build yet) sends nothing here
        TestServices.put(ITraceSupport.class, new ITraceSupport() {
            public void trace(boolean isTraceZCMTime, ITracePage page, ZpTraceData data) { }
            public void startReportService() { }
        });
    }

    @After
    public void tearDown() throws Exception {
        TestServices.remove(OkHttpFactory.class);
        TestServices.remove(ZpBInfoProxy.class);
        TestServices.remove(ITraceSupport.class);
        TestServices.remove(IZPToast.class);
        server.shutdown();
    }

    @Test
    public void pageShowsCompanyInfoAndSavesTheWebsite() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));
        ActivityController<JobCompanyMainActivity> controller = Robolectric.buildActivity(JobCompanyMainActivity.class).setup();
        JobCompanyMainActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.company_name_tv);
        waitFor(() -> "Acme Catering".equals(name.getText().toString()));

        View brandRow = activity.findViewById(R.id.company_brand_container);
        assertEquals("共2个", ((TextView) brandRow.findViewById(R.id.comp_select_content_tv)).getText().toString());
        View industryRow = activity.findViewById(R.id.company_industry_container);
        assertEquals("Food/Retail/", ((TextView) industryRow.findViewById(R.id.comp_select_content_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_comp_store_manage).getVisibility());
        assertEquals("/zcm/user/api/security", server.takeRequest(5, TimeUnit.SECONDS).getPath());

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":\"{}\"}"));
        server.enqueue(new MockResponse().setBody(PAGE));
        EditText website = activity.findViewById(R.id.company_web_edit_tv);
        website.setText("http://acme.example");
        website.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecordedRequest save = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(URLDecoder.decode(save.getBody().readUtf8(), "UTF-8").contains("website=http://acme.example"));
        // a saved edit reloads the whole page from the server
        waitFor(() -> server.getRequestCount() == 3);
        TestIsolation.settle();
        controller.pause().stop().destroy();
    }

    /** Job 28: with no pictures or videos yet, their rows lead to the upload and video list screens. */
    @Test
    public void emptyPicturesAndVideosOpenTheirScreens() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));
        JobCompanyMainActivity activity = Robolectric.buildActivity(JobCompanyMainActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.company_name_tv);
        waitFor(() -> "Acme Catering".equals(name.getText().toString()));

        activity.findViewById(R.id.cm_comp_dtl_pic_container).performClick();
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobCompImgUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(9, upload.getIntExtra(JobCompImgUploadJumpHelper.KEY_COMP_IMG_COUNT_LIMIT, 0));

        activity.findViewById(R.id.cm_comp_dtl_video_container).performClick();
        assertEquals(JobCompanyVideoListsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 27: a company with no brands has no brand row; a reload that brings brands shows it again. */
    @Test
    public void brandRowComesBackWhenAReloadBringsBrands() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE.replace("\"total\":2", "\"total\":0")
                .replace("{\"id\":1,\"name\":\"Acme\"},{\"id\":2,\"name\":\"Beta\"}", "")));
        ActivityController<JobCompanyMainActivity> controller = Robolectric.buildActivity(JobCompanyMainActivity.class).setup();
        JobCompanyMainActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.company_name_tv);
        waitFor(() -> "Acme Catering".equals(name.getText().toString()));
        View brandRow = activity.findViewById(R.id.company_brand_container);
        assertEquals(View.GONE, brandRow.getVisibility());

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":\"{}\"}"));
        server.enqueue(new MockResponse().setBody(PAGE));
        EditText website = activity.findViewById(R.id.company_web_edit_tv);
        website.setText("http://acme.example");
        website.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TextView brands = brandRow.findViewById(R.id.comp_select_content_tv);
        waitFor(() -> "共2个".equals(brands.getText().toString()));
        assertEquals(View.VISIBLE, brandRow.getVisibility());
        TestIsolation.settle();
        controller.pause().stop().destroy();
    }

    @Test
    public void failedLoadShowsTheRetryViewAndRetryReloads() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        JobCompanyMainActivity activity = Robolectric.buildActivity(JobCompanyMainActivity.class).setup().get();
        View error = activity.findViewById(R.id.common_error_view);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_comp_base_view).getVisibility());
        assertEquals(ErrorResultHelper.DEFAULT_NET_ERROR_TIP, toasts.get(0));

        server.enqueue(new MockResponse().setBody(PAGE));
        activity.findViewById(R.id.no_data_iv).performClick();
        TextView name = activity.findViewById(R.id.company_name_tv);
        waitFor(() -> "Acme Catering".equals(name.getText().toString()));
        assertEquals(View.GONE, error.getVisibility());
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

    /** The host app's proxy (not in the build yet): a company that is not catering. */
    private static class PlainProxy implements ZpBInfoProxy {
        public String getUserId() { return "1"; }
        public boolean isCatering() { return false; }
        public void showFailedToast(Context context, String message) { }
        public void showSucceedToast(Context context, String message) { }
        public void showCommonToast(Context context, String message) { }
        public void startCommonWeb(Context context, String url) { }
        public void startCerfify(Context context) { }
        public void toStoreManagement(Context context) { }
        public void postEmptyEvent(String content) { }
        public void locationHookSwitch(boolean needHook) { }
        public void commit2TaskManager(String content) { }
    }
}
