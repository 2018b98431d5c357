package com.dortefen.jobb.position.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ITraceSupport;
import com.dortefen.api.zp.trace.ZpTraceData;
import com.dortefen.hrg.zrequest.okhttp.OkHttpFactory;
import com.dortefen.wand.spi.android.TestServices;
import com.dortefen.zpb.platform.api.share.api.IShareCallback;
import com.dortefen.zpb.platform.api.share.api.IZPShare;
import com.dortefen.zpb.platform.api.share.bean.ZPShareInfo;
import com.dortefen.zpb.platform.api.toast.IZPToast;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 25: the position share screen asks for the position's share info and shows it. */
@RunWith(RobolectricTestRunner.class)
public class PositionShareActivityTest {
    private MockWebServer server;
    private final List<String> toasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        final HttpUrl local = server.url("/");
        // the app's OkHttpFactory: the task's request goes to the local server
        TestServices.put(OkHttpFactory.class, tag -> new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().scheme("http").host(local.host()).port(local.port()).build())
                        .build()))
                .build());
        TestServices.put(IZPToast.class, new IZPToast() {
            public void showToast(String message) { toasts.add(message); }
            public void netErrorTip(int code, String message) { toasts.add(message); }
        });
        TestServices.put(ITraceSupport.class, new ITraceSupport() {
            public void trace(boolean isTraceZCMTime, ITracePage page, ZpTraceData data) { }
            public void startReportService() { }
        });
    }

    @After
    public void tearDown() throws Exception {
        TestServices.remove(OkHttpFactory.class);
        TestServices.remove(IZPToast.class);
        TestServices.remove(ITraceSupport.class);
        server.shutdown();
    }

    @Test
    public void showsTheShareInfoOfThePosition() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":{\"appKey\":\"wx1\","
                + "\"picShare\":{\"title\":\"Cook\",\"salary\":\"5000-8000\",\"tags\":[\"Meals\",\"Weekends off\"],"
                + "\"contacts\":\"Ms Li\",\"companyName\":\"Acme Catering\",\"coverImages\":[]},"
                + "\"linkShare\":{\"title\":\"Cook wanted\",\"description\":\"Kitchen work\",\"actionUrl\":\"http://acme.example/1\"}}}"));
        PositionShareActivity activity = start();
        TextView name = activity.findViewById(R.id.tv_position_name);
        waitFor(() -> "Cook".equals(name.getText().toString()));

        assertEquals("5000-8000", text(activity, R.id.tv_salary));
        assertEquals("Ms Li", text(activity, R.id.tv_recruiter));
        assertEquals("Acme Catering", text(activity, R.id.tv_recruitment));
        assertEquals("Kitchen work", text(activity, R.id.tv_position_desc));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_position_tag)).getAdapter().getItemCount());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/share/app/info", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("infoId=42"));
    }

    /** An answer without its link or poster part closes the screen as failed (874). */
    @Test
    public void incompleteShareInfoClosesAsFailed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":{\"appKey\":\"wx1\","
                + "\"picShare\":{\"title\":\"Cook\"}}}"));
        PositionShareActivity activity = start();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(874, shadowOf(activity).getResultIntent().getIntExtra("share_result", 0));
        assertEquals(ErrorResultHelper.DEFAULT_NET_ERROR_TIP, toasts.get(0));
    }

    /** A link share to Moments needs no cover image: with none loaded it is still sent. */
    @Test
    public void linkShareToMomentsDoesNotWaitForTheCover() throws Exception {
        final List<ZPShareInfo> shared = new ArrayList<>();
        TestServices.put(IZPShare.class, new IZPShare() {
            public void shareImg2WeiXinFriend(Context c, String k, ZPShareInfo i, IShareCallback cb) { }
            public void shareImg2WeiXinMoments(Context c, String k, ZPShareInfo i, IShareCallback cb) { }
            public void shareMiniPro2WeiXinFriend(Context c, String k, ZPShareInfo i, IShareCallback cb) { }
            public void shareLink2WeiXinFriend(Context c, String k, ZPShareInfo i, IShareCallback cb) { }
            public void shareLink2WeiXinMoments(Context c, String k, ZPShareInfo i, IShareCallback cb) { shared.add(i); }
        });
        try {
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":{\"appKey\":\"wx1\","
                    + "\"picShare\":{\"title\":\"Cook\",\"tags\":[],\"coverImages\":[]},"
                    + "\"linkShare\":{\"title\":\"Cook wanted\",\"description\":\"Kitchen work\",\"actionUrl\":\"http://acme.example/1\"}}}"));
            PositionShareActivity activity = start();
            TextView name = activity.findViewById(R.id.tv_position_name);
            waitFor(() -> "Cook".equals(name.getText().toString()));

            ((RadioGroup) activity.findViewById(R.id.share_radio_group)).check(R.id.rab_link);
            activity.findViewById(R.id.ll_share_weixin_circle_friends).performClick();

            assertEquals(1, shared.size());
            assertEquals("http://acme.example/1", shared.get(0).linkUrl);
            assertTrue(toasts.isEmpty());
        } finally {
            TestServices.remove(IZPShare.class);
        }
    }

    private static PositionShareActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionShareActivity.class)
                .putExtra(PositionShareActivity.POSITION_ID, "42");
        return Robolectric.buildActivity(PositionShareActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
