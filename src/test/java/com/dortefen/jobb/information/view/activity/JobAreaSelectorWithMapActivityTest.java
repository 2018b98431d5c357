package com.dortefen.jobb.information.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dortefen.api.zp.permission.IPermissionSupport;
import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ITraceSupport;
import com.dortefen.api.zp.trace.ZpTraceData;
import com.dortefen.client.module.number.publish.bean.address.City;
import com.dortefen.client.module.number.publish.bean.address.JobAreaVo;
import com.dortefen.client.module.number.publish.bean.address.JobDistrictVo;
import com.dortefen.hrg.zrequest.okhttp.OkHttpFactory;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.wand.spi.android.TestServices;
import com.dortefen.zpb.platform.api.toast.IZPToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 33: the company's work-address picker gives its caller the picked city and district. */
@RunWith(RobolectricTestRunner.class)
public class JobAreaSelectorWithMapActivityTest {
    private MockWebServer server;
    private final List<String> toasts = new ArrayList<>();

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
        TestServices.put(ZpBInfoProxy.class, new ToastProxy());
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
        TestServices.remove(ZpBInfoProxy.class);
        TestServices.remove(ITraceSupport.class);
        TestServices.remove(IZPToast.class);
        TestServices.remove(IPermissionSupport.class);
        server.shutdown();
    }

    @Test
    public void pickedCityAndDistrictGoBackToTheCaller() throws Exception {
        // the map point's city, as the location service answers it (for the district's point and
        // for the save): the same city
        final String city = "{\"code\":0,\"message\":\"ok\",\"data\":"
                + "\"{\\\"city\\\":{\\\"dislocalid\\\":1,\\\"listname\\\":\\\"bj\\\",\\\"localname\\\":\\\"北京\\\"}}\"}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(city);
            }
        });
        JobAreaSelectorWithMapActivity activity = Robolectric.buildActivity(JobAreaSelectorWithMapActivity.class).setup().get();

        activity.findViewById(R.id.job_jobmodify_area_selector_city_txt).performClick();
        Intent cityPicker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), cityPicker.getComponent().getClassName());
        shadowOf(activity).receiveResult(cityPicker, Activity.RESULT_OK,
                new Intent().putExtra(SelectCityActivity.EXTRA_KEY_OUT, new City("1", "北京", "B")));

        activity.findViewById(R.id.job_jobmodify_area_selector_area_txt).performClick();
        Intent districtPicker = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobInfoActionSheetActivity.class.getName(), districtPicker.getComponent().getClassName());
        JobDistrictVo district = new JobDistrictVo();
        district.setDistrictId(1142);
        district.setDistrictName("朝阳");
        district.setLatitude(39.92);
        district.setLongitude(116.44);
        shadowOf(activity).receiveResult(districtPicker, Activity.RESULT_OK, new Intent().putExtra("resultVo", district));

        ((EditText) activity.findViewById(R.id.job_jobmodify_area_selector_address_txt)).setText("朝阳路100号");
        activity.findViewById(R.id.tv_select_map_confirm).performClick();
        waitFor(activity::isFinishing);

        assertEquals("/zcm/ajax/mapzbforbang", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JobAreaVo result = (JobAreaVo) shadowOf(activity).getResultIntent().getSerializableExtra("resultVo");
        assertEquals(1, result.cityId);
        assertEquals("北京", result.cityName);
        assertEquals(1142, result.dispLocalId);
        assertEquals("朝阳", result.dispLocalName);
        assertEquals("朝阳路100号", result.address);
    }

    /** No city picked: nothing is returned and the user is asked for one. */
    @Test
    public void saveWithoutACityAsksForOne() {
        JobAreaSelectorWithMapActivity activity = Robolectric.buildActivity(JobAreaSelectorWithMapActivity.class).setup().get();
        activity.findViewById(R.id.tv_select_map_confirm).performClick();
        assertTrue(!activity.isFinishing());
        assertEquals("请选择城市！", toasts.get(toasts.size() - 1));
    }

    /** City.java: a city of the server's list had no pinyin, so searching it by pinyin found nothing. */
    @Test
    public void theCityPickerFindsACityByItsPinyin() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":\"["
                        + "{\\\"id\\\":\\\"2\\\",\\\"name\\\":\\\"上海\\\",\\\"letter\\\":\\\"S\\\"},"
                        + "{\\\"id\\\":\\\"1\\\",\\\"name\\\":\\\"北京\\\",\\\"letter\\\":\\\"B\\\"}]\"}");
            }
        });
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        ListView cities = picker.findViewById(R.id.letter_list_view);
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);

        ((EditText) picker.findViewById(R.id.job_local_name_txt)).setText("bj");
        ListView found = picker.findViewById(R.id.search_locaion_list);
        waitFor(() -> found.getAdapter().getCount() == 1);
        assertEquals("北京", ((City) found.getAdapter().getItem(0)).getName());
    }

    /** A new address has no point yet: its edit page asks for the location to centre on. */
    @Test
    public void theEditPageOfANewAddressAsksForTheLocation() {
        List<String> asked = new ArrayList<>();
        TestServices.put(IPermissionSupport.class, (context, permissions, callback) -> asked.addAll(Arrays.asList(permissions)));
        JobAreaSelectorWithMapActivity picker = Robolectric.buildActivity(JobAreaSelectorWithMapActivity.class).setup().get();
        picker.findViewById(R.id.tv_select_map_btn).performClick();
        Robolectric.buildActivity(JobInfoAreaSelectorEditActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
        assertTrue(asked.toString(), asked.contains(Manifest.permission.ACCESS_FINE_LOCATION));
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

    /** The host app's proxy (not in the build yet): its common toast is what the test reads. */
    private class ToastProxy implements ZpBInfoProxy {
        public String getUserId() { return "1"; }
        public boolean isCatering() { return false; }
        public void showFailedToast(Context context, String message) { toasts.add(message); }
        public void showSucceedToast(Context context, String message) { toasts.add(message); }
        public void showCommonToast(Context context, String message) { toasts.add(message); }
        public void startCommonWeb(Context context, String url) { }
        public void startCerfify(Context context) { }
        public void toStoreManagement(Context context) { }
        public void postEmptyEvent(String content) { }
        public void locationHookSwitch(boolean needHook) { }
        public void commit2TaskManager(String content) { }
    }
}
