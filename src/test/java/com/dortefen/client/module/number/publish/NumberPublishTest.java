package com.dortefen.client.module.number.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.module.number.publish.Interface.IZpPublishProxy;
import com.dortefen.client.module.number.publish.bean.PublishModuleManager;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.jobDetail.JobPublishTemplateVo;
import com.dortefen.client.module.number.publish.bean.jobDetail.JobTypeTagItemVo;
import com.dortefen.client.module.number.publish.bean.jobDetail.JobTypeTagVo;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.view.activity.NumberPublishActivity;
import com.dortefen.client.module.number.publish.view.dialog.JobDescribeTemplateDialog;
import com.dortefen.client.module.number.publish.view.dialog.ZCMPublishGokuValidatePhoneDlg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.URLDecoder;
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

/** Job 22: publishing a job post on NumberPublishActivity, against a local publish server. */
@RunWith(RobolectricTestRunner.class)
public class NumberPublishTest {
    private static final String PAGE = "{\"infoId\":\"\",\"respNewData\":["
            + "{\"moduleType\":\"input\",\"moduleTitle\":\"职位名称\",\"isMust\":true,"
            + "\"formUnitMap\":{\"inputUnit\":{\"submitParam\":\"title\",\"currValue\":\"厨师\"}}},"
            + "{\"moduleType\":\"no_such_module\"}]}";

    private MockWebServer server;
    /** The host app's calls that the module made: method name and arguments. */
    private final List<String> hostCalls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // the requests' client asks the framework for the user's cookie
        FrameworkDocker.ensureInit();
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The host app tells the module where each request goes (reqCmd); this one points at the test server.
        IZpPublishProxy host = (IZpPublishProxy) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IZpPublishProxy.class}, (p, method, args) -> {
                    switch (method.getName()) {
                        case "reqCmd":
                            ReqCmd cmd = new ReqCmd();
                            cmd.reqUrl = server.url("/cmd/" + args[0]).toString();
                            cmd.reqMethod = "POST";
                            cmd.reqParam = new HashMap<>();
                            return cmd;
                        case "isZCM":
                        case "isEncrypt":
                        case "isLocationPermissionGranted":
                        case "isNewCategoryGray":
                            return false;
                        case "log":
                        case "onTrace":
                            return null;
                        default:
                            hostCalls.add(method.getName() + (args == null ? "" : " " + args[args.length - 1]));
                            return null;
                    }
                });
        ZpNumberPublish.getInstance().init(host);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private NumberPublishActivity openPublishPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NumberPublishActivity.class)
                .putExtra(NumberPublishActivity.PARAM_INPUT, PAGE);
        return Robolectric.buildActivity(NumberPublishActivity.class, intent).setup().get();
    }

    private static MockResponse answer(String data) {
        return new MockResponse().setBody("{\"code\":0,\"message\":\"\",\"data\":" + org.json.JSONObject.quote(data) + "}");
    }

    private static Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void publishSendsTheFormAndFinishesWithTheSuccessGuide() throws Exception {
        server.enqueue(answer("{\"pageType\":\"successPage\",\"infoId\":\"42\",\"shelfupCode\":\"s1\"}"));
        server.enqueue(answer("guide-data"));
        NumberPublishActivity activity = openPublishPage();
        // the known module is shown, the unknown one is left out
        assertEquals(1, activity.jobPublishListAdapter.getItemCount());

        activity.findViewById(R.id.cm_number_publish_bottom_tv).performClick();
        idleUntil(() -> hostCalls.contains("launchOriginalSuccessGuide guide-data"));

        RecordedRequest save = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/cmd/3", save.getPath());
        assertEquals("厨师", form(save).get("title"));
        RecordedRequest success = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/cmd/19", success.getPath());
        Map<String, String> successForm = form(success);
        assertEquals("42", successForm.get("infoId"));
        assertEquals("s1", successForm.get("shelfupCode"));
        assertTrue(hostCalls.contains("publishSuccess"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reachingThePostLimitOffersToBuyMore() throws Exception {
        server.enqueue(answer("{\"pageType\":\"errorPage\",\"errorData\":{\"errorCode\":504,\"data\":\"\","
                + "\"limitmsg\":\"已达发布上限\",\"buyurl\":\"https://buy.example/more\",\"urltitle\":\"购买\"}}"));
        NumberPublishActivity activity = openPublishPage();
        activity.findViewById(R.id.cm_number_publish_bottom_tv).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        assertEquals("/cmd/3", server.takeRequest(5, TimeUnit.SECONDS).getPath());

        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals("已达发布上限", ((android.widget.TextView) limit.findViewById(R.id.tv_dialog_content)).getText().toString());
        limit.findViewById(R.id.btn_go_and_buy).performClick();
        assertTrue(hostCalls.contains("openH5 https://buy.example/more"));
        assertTrue(!limit.isShowing());
    }

    @Test
    public void pageModulesKeepTheServerOrderAndGetThePageInfoId() {
        List<PublishModuleVo> modules = PublishModuleManager.parseObject("{\"infoId\":\"7\",\"respNewData\":["
                + "{\"moduleType\":\"salary\",\"formUnitMap\":{}},{\"moduleType\":\"unknown\"},"
                + "{\"moduleType\":\"input\",\"formUnitMap\":{\"inputUnit\":{\"submitParam\":\"title\"}}}]}");
        assertEquals(2, modules.size());
        assertEquals("salary", modules.get(0).modelType);
        assertEquals("input", modules.get(1).modelType);
        assertEquals("7", modules.get(1).infoId);
        Map<String, Object> params = new HashMap<>();
        modules.get(1).addParams(params);
        assertEquals("7", params.get("infoId"));
    }

    @Test
    public void theCodeIsAskedForTheNumberTypedInThePhoneDialog() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errorCode\":-4}"));
        NumberPublishActivity activity = openPublishPage();
        ZCMPublishGokuValidatePhoneDlg dialog = new ZCMPublishGokuValidatePhoneDlg(activity, true, "", (phone, isadd, params) -> { });
        dialog.show();
        dialog.setPhoneNumEt("13900000000");
        dialog.findViewById(R.id.zcm_publish_obtain_validate_code).performClick();

        RecordedRequest check = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/cmd/6", check.getPath());
        assertEquals("13900000000", form(check).get("phone"));
        assertFalse(dialog.findViewById(R.id.zcm_publish_obtain_validate_code).isEnabled());
        dialog.dismiss();
    }

    @Test
    public void confirmingATemplateWithoutTextsClosesTheDialog() {
        NumberPublishActivity activity = openPublishPage();
        List<CharSequence> saved = new ArrayList<>();
        JobDescribeTemplateDialog dialog = new JobDescribeTemplateDialog(activity,
                Collections.singletonList(new JobPublishTemplateVo("模板", "1")), saved::add);
        dialog.show();
        dialog.findViewById(R.id.btn_describe_confirm_dialog).performClick();
        assertTrue(saved.isEmpty());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void typeTagsWithARowGoThroughAnIntent() {
        JobTypeTagItemVo tag = new JobTypeTagItemVo();
        tag.setLname("包吃");
        JobTypeTagVo tags = new JobTypeTagVo();
        tags.getLabelinfo().add(Collections.singletonList(tag));
        Intent intent = new Intent().putExtra("tags", tags);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        JobTypeTagVo back = (JobTypeTagVo) read.getSerializableExtra("tags");
        assertEquals("包吃", back.getLabelinfo().get(0).get(0).getLname());
    }
}
