package com.dortefen.zpb.storemrg.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ITraceSupport;
import com.dortefen.api.zp.trace.ZpTraceData;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.wand.spi.android.TestServices;
import com.dortefen.zpb.storemrg.Interface.IZPBStoreProxy;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.ZPBStoreMrg;
import com.dortefen.zpb.storemrg.bean.address.City;
import com.dortefen.zpb.storemrg.bean.address.JobAreaVo;
import com.dortefen.zpb.storemrg.net.model.ZpNetDelegate;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 29: the store's address is picked on the map picker, city and district from its sheets. */
@RunWith(RobolectricTestRunner.class)
public class JobStoreAreaSelectorTest {
    private MockWebServer server;
    private Application app;
    /** Path and form body of each request the store and map servers got. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        FrameworkDocker.ensureInit();
        FrameworkDocker.withoutNativeCipher();
        app = RuntimeEnvironment.getApplication();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app);
        }
        TestServices.put(ITraceSupport.class, new ITraceSupport() {
            public void trace(boolean isFire, ITracePage page, ZpTraceData data) { }
            public void startReportService() { }
        });
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                requests.add(request.getPath() + "?" + body);
                return new MockResponse().setBody(answer(request.getPath(), body));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        final String local = server.url("").toString().replaceAll("/$", "");
        // the host hands the module its store server (request 0) and map server (request 12)
        ZPBStoreMrg.getInstance().init(new IZPBStoreProxy() {
            public void locationHookSwitch(boolean onOff) { }
            public void showTip(String msg) { }
            public String getUserId() { return "1"; }
            public List<ZpNetDelegate> replaceUrl() {
                return Arrays.asList(new ZpNetDelegate(0, base(local)), new ZpNetDelegate(12, base(local)));
            }
            public void openH5(Activity activity, String title, String url) { }
        }, app);
    }

    @After
    public void tearDown() throws Exception {
        TestIsolation.settle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        TestServices.remove(ITraceSupport.class);
        server.shutdown();
    }

    private static ZpReqCmd base(String url) {
        ZpReqCmd cmd = new ZpReqCmd();
        cmd.reqUrl = url;
        cmd.reqMethod = "POST";
        cmd.reqParam = new HashMap<>();
        return cmd;
    }

    /** The store server: one store; the map server: cities, Beijing's districts, Chaoyang's areas, the point's place. */
    private static String answer(String path, String body) {
        switch (path) {
            case "/store/getStoreInfo":
                return "{\"code\":0,\"data\":{\"storeAddressInfo\":{\"title\":\"Address\",\"address\":\"\"}}}";
            case "/zcm/ajax/allcities":
                return "{\"code\":0,\"data\":\"[{\\\"id\\\":\\\"2\\\",\\\"name\\\":\\\"上海\\\",\\\"letter\\\":\\\"S\\\"},"
                        + "{\\\"id\\\":\\\"1\\\",\\\"name\\\":\\\"北京\\\",\\\"letter\\\":\\\"B\\\"}]\"}";
            case "/zcm/ajax/targetarea":
                if (body.contains("localCityId=1143")) {
                    return "{\"code\":1,\"message\":\"商圈加载失败\"}";
                }
                if (body.contains("localCityId=2")) {
                    return "{\"code\":0,\"data\":\"[{\\\"id\\\":1142,\\\"name\\\":\\\"朝阳\\\",\\\"haschild\\\":true},"
                            + "{\\\"id\\\":1143,\\\"name\\\":\\\"海淀\\\",\\\"haschild\\\":true}]\"}";
                }
                return body.contains("localCityId=1142")
                        ? "{\"code\":0,\"data\":\"[{\\\"id\\\":7001,\\\"name\\\":\\\"望京\\\",\\\"latitude\\\":39.99,\\\"longitude\\\":116.47}]\"}"
                        : "{\"code\":0,\"data\":\"[{\\\"id\\\":1142,\\\"name\\\":\\\"朝阳\\\",\\\"haschild\\\":true}]\"}";
            case "/zcm/ajax/mapzbforbang":
                return "{\"code\":0,\"data\":\"{\\\"city\\\":{\\\"dislocalid\\\":1,\\\"listname\\\":\\\"bj\\\",\\\"localname\\\":\\\"北京\\\"},"
                        + "\\\"area\\\":{\\\"dislocalid\\\":1142,\\\"listname\\\":\\\"chaoyang\\\",\\\"localname\\\":\\\"朝阳\\\"},"
                        + "\\\"buss\\\":{\\\"dislocalid\\\":7001,\\\"listname\\\":\\\"wangjing\\\",\\\"localname\\\":\\\"望京\\\"}}\"}";
            default:
                return "{\"code\":0,\"data\":\"ok\"}";
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean requested(String path) {
        for (String request : requests) {
            if (request.startsWith(path)) {
                return true;
            }
        }
        return false;
    }

    private static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void theCityAndDistrictPickedOnTheSheetsAreSavedAsTheStoreAddress() throws Exception {
        JobStoreEditActivity edit = open(JobStoreEditActivity.class,
                new Intent(app, JobStoreEditActivity.class).putExtra("storeId", 77L));
        idleUntil(() -> requested("/store/getStoreInfo"));
        edit.findViewById(R.id.layout_address_store).performClick();
        Intent pickerIntent = shadowOf(edit).getNextStartedActivity();
        JobStoreAreaSelectorActivity picker = open(JobStoreAreaSelectorActivity.class, pickerIntent);

        // the city, from the letter list of the server's cities
        picker.findViewById(R.id.store_map_area_selector_city_txt).performClick();
        Intent cityIntent = shadowOf(picker).getNextStartedActivity();
        JobStoreCitySheet citySheet = open(JobStoreCitySheet.class, cityIntent);
        ListView cities = citySheet.findViewById(R.id.letter_list_view);
        idleUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 4);
        // rows: header B, 北京, header S, 上海
        clickRow(cities, 1);
        assertTrue(citySheet.isFinishing());
        shadowOf(picker).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(citySheet).getResultIntent());
        assertEquals("北京", ((TextView) picker.findViewById(R.id.store_map_area_selector_city_txt)).getText().toString());

        // the district, then its business area, from the area sheet of the city picked
        picker.findViewById(R.id.store_map_area_selector_area_txt).performClick();
        Intent areaIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(1, areaIntent.getIntExtra("cid", -1));
        JobStoreAreaSheet areaSheet = open(JobStoreAreaSheet.class, areaIntent);
        ListView districts = areaSheet.mContentView.findViewById(R.id.job_district_selector_list);
        idleUntil(() -> districts.getAdapter().getCount() == 1);
        clickRow(districts, 0);
        ListView areas = areaSheet.mContentView.findViewById(R.id.job_area_selector_list);
        idleUntil(() -> areas.getAdapter().getCount() == 1);
        clickRow(areas, 0);
        assertTrue(areaSheet.isFinishing());
        shadowOf(picker).receiveResult(areaIntent, Activity.RESULT_OK, shadowOf(areaSheet).getResultIntent());
        TextView area = picker.findViewById(R.id.store_map_area_selector_area_txt);
        assertEquals("朝阳-望京", area.getText().toString());
        // the area's point is looked up on the map server
        idleUntil(() -> requested("/zcm/ajax/mapzbforbang"));
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) picker.findViewById(R.id.store_map_area_selector_address_txt)).setText("望京街10号");
        picker.findViewById(R.id.tv_select_map_confirm).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        JobAreaVo result = (JobAreaVo) picked.getSerializableExtra("resultVo");
        assertEquals(1, result.cityId);
        assertEquals("北京", result.cityName);
        assertEquals(1142, result.dispLocalId);
        assertEquals("朝阳", result.dispLocalName);
        assertEquals(7001, result.bussId);
        assertEquals("望京街10号", result.address);

        // back on the store's edit page the address is saved for the store
        shadowOf(edit).receiveResult(pickerIntent, Activity.RESULT_OK, picked);
        idleUntil(() -> requested("/store/setStoreInfo"));
        String saved = null;
        for (String request : requests) {
            if (request.startsWith("/store/setStoreInfo")) {
                saved = java.net.URLDecoder.decode(request, "UTF-8");
            }
        }
        assertTrue(saved, saved.contains("storeId=77") && saved.contains("\"cityId\":1")
                && saved.contains("\"localId\":1142") && saved.contains("\"localName\":\"朝阳\""));
    }

    /** A district whose areas fail to load shows none of the areas of the district tapped before. */
    @Test
    public void aDistrictWhoseAreasFailOffersNoAreasOfTheOneBefore() throws Exception {
        JobStoreAreaSheet areaSheet = open(JobStoreAreaSheet.class,
                new Intent(app, JobStoreAreaSheet.class).putExtra("cid", 2));
        ListView districts = areaSheet.mContentView.findViewById(R.id.job_district_selector_list);
        ListView areas = areaSheet.mContentView.findViewById(R.id.job_area_selector_list);
        idleUntil(() -> districts.getAdapter().getCount() == 2);
        clickRow(districts, 0);
        idleUntil(() -> areas.getAdapter().getCount() == 1);

        clickRow(districts, 1);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(0, areas.getAdapter().getCount());
        assertFalse(areaSheet.isFinishing());
    }

    /** City.java: a city of the server's list had no pinyin, so searching it by pinyin found nothing. */
    @Test
    public void theCitySheetFindsACityByItsPinyin() throws Exception {
        JobStoreCitySheet sheet = open(JobStoreCitySheet.class, new Intent(app, JobStoreCitySheet.class));
        ListView cities = sheet.findViewById(R.id.letter_list_view);
        idleUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 4);
        ((EditText) sheet.findViewById(R.id.job_local_name_txt)).setText("bj");
        ListView found = sheet.findViewById(R.id.search_locaion_list);
        idleUntil(() -> found.getAdapter().getCount() == 1);
        assertEquals("北京", ((City) found.getAdapter().getItem(0)).getName());
    }

    /** No city yet: the area sheet doesn't open, and saving asks for a city and returns nothing. */
    @Test
    public void withoutACityNeitherTheAreaNorTheSaveGoOn() {
        JobStoreAreaSelectorActivity picker = open(JobStoreAreaSelectorActivity.class,
                new Intent(app, JobStoreAreaSelectorActivity.class));
        picker.findViewById(R.id.store_map_area_selector_area_txt).performClick();
        assertEquals(null, shadowOf(picker).getNextStartedActivity());
        picker.findViewById(R.id.tv_select_map_confirm).performClick();
        assertFalse(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals("请选择城市！", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.text_message)).getText().toString());
    }
}
