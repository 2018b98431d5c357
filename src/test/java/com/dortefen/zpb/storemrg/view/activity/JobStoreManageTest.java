package com.dortefen.zpb.storemrg.view.activity;

import com.dortefen.client.framework.docker.FrameworkDocker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ITraceSupport;
import com.dortefen.api.zp.trace.ZpTraceData;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.zpb.storemrg.Interface.IZPBStoreProxy;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.ZPBStoreMrg;
import com.dortefen.zpb.storemrg.net.model.ZpNetDelegate;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreListSelectDialog;
import com.dortefen.zpb.storemrg.view.widgets.wheelview.JobStoreWheelView;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 29: managing the stores (list, delete, claim) against a local store server. */
@RunWith(RobolectricTestRunner.class)
public class JobStoreManageTest {
    private static final String PAGE = "{\"code\":0,\"data\":{\"total\":2,\"storeList\":["
            + "{\"storeId\":42,\"storeName\":\"East Gate\",\"cityName\":\"Beijing\",\"areaName\":\"Chaoyang\","
            + "\"shopName\":\"Noodles\",\"scaleName\":\"10-20\",\"auditStatus\":1,\"auditStatusName\":\"passed\"},"
            + "{\"storeId\":43,\"storeName\":\"West Gate\",\"auditStatus\":4}]}}";
    private static final String CONFIRM = "{\"code\":0,\"data\":{\"title\":\"Sure?\",\"first\":\"It goes.\","
            + "\"leftButton\":\"No\",\"rightButton\":\"Yes\"}}";

    private MockWebServer server;
    private Application app;
    /** The pages of the trace events sent, in order. */
    private final List<String> traces = new ArrayList<>();
    /** The screens opened, closed after each test so that none of them hears the next one's events. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // the host app's services (the start's Docker) answer the framework's requests
        FrameworkDocker.ensureInit();
        FrameworkDocker.withoutNativeCipher();
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        app = RuntimeEnvironment.getApplication();
        // The app's trace backend (registered by the app's service index) records here.
        Field cache = ServiceProvider.class.getDeclaredField("instanceCache");
        cache.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<Class<?>, Object> services = (Map<Class<?>, Object>) cache.get(null);
        services.put(ITraceSupport.class, new ITraceSupport() {
            @Override
            public void trace(boolean isFire, ITracePage page, ZpTraceData data) {
                traces.add(page.getTracePageName());
            }

            @Override
            public void startReportService() {
            }
        });
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app);
        }
        // The host hands the module its store server (request 0, the base of the store requests).
        ZPBStoreMrg.getInstance().init(new IZPBStoreProxy() {
            @Override
            public void locationHookSwitch(boolean onOff) {
            }

            @Override
            public void showTip(String msg) {
            }

            @Override
            public String getUserId() {
                return "1";
            }

            @Override
            public List<ZpNetDelegate> replaceUrl() {
                ZpReqCmd base = new ZpReqCmd();
                base.reqUrl = server.url("").toString().replaceAll("/$", "");
                base.reqMethod = "POST";
                base.reqParam = new HashMap<>();
                return Collections.singletonList(new ZpNetDelegate(0, base));
            }

            @Override
            public void openH5(Activity activity, String title, String url) {
            }
        }, app);
    }

    @After
    public void tearDown() throws Exception {
        TestIsolation.settle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    private RecordedRequest next(String path) throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals(path, request.getPath());
        return request;
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text_message)).getText().toString();
    }

    private static Dialog showingSheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_store_sheet_del) != null ? dialog : null;
    }

    private JobStoreListManageActivity openList() throws Exception {
        ZPBStoreMrg.getInstance().toStoreMrgList(app, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JobStoreListManageActivity.class.getName(), started.getComponent().getClassName());
        JobStoreListManageActivity activity = open(JobStoreListManageActivity.class, started);
        RecyclerView list = activity.findViewById(R.id.job_store_list_rv);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(1, traces.size());
        String body = next("/store/getStoreManageList").getBody().readUtf8();
        assertTrue(body, body.contains("pageIndex=1") && body.contains("pageSize=20"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void deletingAStoreAfterItsConfirmationRemovesItsRow() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));
        server.enqueue(new MockResponse().setBody(CONFIRM));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":\"ok\"}"));
        JobStoreListManageActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.job_store_list_rv);
        View first = list.getChildAt(0);
        assertEquals("East Gate｜Beijing.Chaoyang",
                ((TextView) first.findViewById(R.id.job_storelist_name_tv)).getText().toString());
        assertEquals("Noodles｜10-20", ((TextView) first.findViewById(R.id.job_storelist_type_tv)).getText().toString());
        // a store under audit status 4 can't be edited
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.job_storelist_edit_tv).getVisibility());

        first.findViewById(R.id.job_storelist_del_tv).performClick();
        idleUntil(() -> showingSheet() != null);
        next("/store/deleteStorePop");
        Dialog sheet = showingSheet();
        assertEquals("Sure?", ((TextView) sheet.findViewById(R.id.tv_store_sheet_title)).getText().toString());
        assertEquals("Yes", ((TextView) sheet.findViewById(R.id.tv_store_sheet_del)).getText().toString());

        sheet.findViewById(R.id.tv_store_sheet_del).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(next("/store/deleteClaim").getBody().readUtf8().contains("storeId=42"));
        assertEquals("删除成功", toastText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.job_store_list_rv_refresh).getVisibility());
    }

    @Test
    public void aRefusedDeleteShowsTheServerReasonAndKeepsTheRow() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));
        server.enqueue(new MockResponse().setBody(CONFIRM));
        server.enqueue(new MockResponse().setBody("{\"code\":7,\"message\":\"store has open jobs\"}"));
        JobStoreListManageActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.job_store_list_rv);
        list.getChildAt(0).findViewById(R.id.job_storelist_del_tv).performClick();
        idleUntil(() -> showingSheet() != null);
        showingSheet().findViewById(R.id.tv_store_sheet_del).performClick();
        idleUntil(() -> "store has open jobs".equals(toastText()));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"total\":0,\"storeList\":[]}}"));
        JobStoreListManageActivity activity = open(JobStoreListManageActivity.class, new Intent(app, JobStoreListManageActivity.class));
        View empty = activity.findViewById(R.id.layout_empty);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.job_store_list_rv_refresh).getVisibility());
    }

    @Test
    public void claimingAStoreFromItsInfoPageSendsItsIdAndCloses() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{"
                + "\"storeName\":{\"title\":\"Name\",\"name\":\"North Gate\",\"storeId\":77},"
                + "\"storeAddressInfo\":{\"title\":\"Address\",\"address\":\"1 North Road\"}}}"));
        server.enqueue(new MockResponse().setBody(CONFIRM));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":\"ok\"}"));
        Intent intent = new Intent(app, JobStoreInfoActivity.class).putExtra("storeId", 77L).putExtra("isStoreTake", true);
        JobStoreInfoActivity activity = open(JobStoreInfoActivity.class, intent);
        TextView name = activity.findViewById(R.id.tv_name_store);
        idleUntil(() -> "North Gate".equals(name.getText().toString()));
        assertTrue(next("/store/getStoreInfo").getBody().readUtf8().contains("storeId=77"));
        assertEquals("1 North Road", ((TextView) activity.findViewById(R.id.tv_address_store)).getText().toString());

        View claim = activity.findViewById(R.id.job_storeinfo_bottom_layout);
        assertEquals(View.VISIBLE, claim.getVisibility());
        claim.performClick();
        idleUntil(() -> showingSheet() != null);
        next("/store/claimStorePop");
        showingSheet().findViewById(R.id.tv_store_sheet_del).performClick();
        idleUntil(activity::isFinishing);
        assertTrue(next("/store/claim").getBody().readUtf8().contains("storeId=77"));
        assertEquals("认领成功", toastText());
    }

    @Test
    public void aScalePickedOnTheEditPageIsSavedForTheStoreAndShown() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{"
                + "\"storeScale\":{\"title\":\"Scale\",\"name\":\"10-20\",\"scaleId\":2}}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"list\":["
                + "{\"scaleId\":1,\"name\":\"1-9\"},{\"scaleId\":2,\"name\":\"10-20\"},{\"scaleId\":3,\"name\":\"20+\"}]}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":\"ok\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{"
                + "\"storeScale\":{\"title\":\"Scale\",\"name\":\"20+\",\"scaleId\":3}}}"));
        JobStoreEditActivity activity = open(JobStoreEditActivity.class,
                new Intent(app, JobStoreEditActivity.class).putExtra("storeId", 77L));
        TextView scale = activity.findViewById(R.id.tv_scale_store);
        idleUntil(() -> "10-20".equals(scale.getText().toString()));
        next("/store/getStoreInfo");

        activity.findViewById(R.id.layout_scale_store).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.jwv_company_scale) != null);
        next("/store/getStoreScaleList");
        Dialog picker = ShadowDialog.getLatestDialog();
        JobStoreWheelView wheel = picker.findViewById(R.id.jwv_company_scale);
        // the store's own scale is the one picked at first
        assertEquals(1, wheel.getCurrentItem());
        wheel.setCurrentItem(2);
        picker.findViewById(R.id.tv_save).performClick();

        idleUntil(() -> "20+".equals(scale.getText().toString()));
        String saved = next("/store/setStoreInfo").getBody().readUtf8();
        assertTrue(saved, saved.contains("scaleId=3") && saved.contains("storeId=77"));
        assertTrue(!picker.isShowing());
    }

    /** JobStoreListSelectDialog: scrolling to the end of the store types loads the next page, not the first one again. */
    @Test
    public void theStoreTypePickerLoadsItsNextPage() throws Exception {
        String page = "{\"code\":0,\"data\":{\"total\":30,\"shopTypeList\":["
                + String.join(",", Collections.nCopies(10, "{\"typeId\":1,\"typeName\":\"Noodles\"}")) + "]}}";
        server.enqueue(new MockResponse().setBody(page));
        server.enqueue(new MockResponse().setBody(page));
        JobStoreListSelectDialog.show(app, -1L, typeId -> { });
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.store_dialog_store_rv);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        next("/store/getStoreList");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        list.scrollBy(0, 100000);
        String body = next("/store/getStoreList").getBody().readUtf8();
        assertTrue(body, body.contains("pageIndex=2"));
    }
}
