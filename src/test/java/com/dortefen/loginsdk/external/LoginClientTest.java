package com.dortefen.loginsdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.util.Base64;
import android.util.Pair;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.OfflineAlertActivity;
import com.dortefen.loginsdk.activity.account.UserAccountFragmentActivity;
import com.dortefen.loginsdk.alert.AlertBusiness;
import com.dortefen.loginsdk.alert.AlertBusinessActivity;
import com.dortefen.loginsdk.alert.IDialogCallback;
import com.dortefen.loginsdk.auth.AuthManager;
import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.auth.provider.AuthProviderActivity;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.login.RetrievePasswordPresenter;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.qr.QRAuthPresenter;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.storage.LoginInfoManager;
import com.dortefen.loginsdk.storage.LoginPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Login (job 4), password reset and app-to-app authorisation (job 5), kick-out (job 6) and QR
 * authorisation (job 7) of the login SDK, against a passport on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginClientTest {

    private MockWebServer server;
    private Application app;
    private Activity activity;
    private final Object[] result = new Object[3];
    private final SimpleLoginCallback callback = new SimpleLoginCallback() {
        @Override
        public void onLoginFinished(boolean status, String msg, LoginSDKBean user) {
            result[0] = status;
            result[1] = msg;
            result[2] = user;
        }

        @Override
        public void onResetPasswordFinished(boolean status, String msg) {
            result[0] = status;
            result[1] = msg;
        }

        @Override
        public void onFetchUserInfoFinished(boolean status, String msg, LoginSDKBean user) {
            onLoginFinished(status, msg, user);
        }

        @Override
        public void onUnbindThird(boolean status, String msg) {
            onResetPasswordFinished(status, msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        app = RuntimeEnvironment.getApplication();
        LoginSettings.appContext = app;
        LoginSettings.passportHost = server.url("/").toString();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginClient.register(callback);
    }

    @After
    public void tearDown() throws Exception {
        LoginClient.unregister(callback);
        UserCenter.getUserInstance().userLogout();
        server.shutdown();
    }

    /** Waits for the request's worker and then runs the callbacks it posted to the main thread. */
    private void awaitResult() throws InterruptedException {
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void phoneCodeLoginStoresTheSession() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":0,\"msg\":\"登录成功\",\"data\":{\"userid\":\"10086\",\"ppu\":\"UID=10086&PPU.SIG\",\"mobile\":\"13800138000\"}}"));

        assertTrue(LoginClient.requestLoginWithPhone(activity, "13800138000", "123456", "token-1"));
        awaitResult();

        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath(), request.getPath().endsWith("mobile/app/login"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("123456"));
        assertEquals(Boolean.TRUE, result[0]);
        assertTrue(LoginClient.isLogin());
        assertEquals("10086", LoginInfoManager.getInstance().getUserId());
        assertEquals("UID=10086&PPU.SIG", LoginPrefs.getPpu());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        assertFalse(LoginClient.requestLoginWithPhone(activity, "", "123456", "token-1"));
        assertFalse(LoginClient.requestLoginWithPhone(activity, "12345", "123456", "token-1"));
        assertFalse(LoginClient.requestLoginWithPhone(activity, "13800138000", "", "token-1"));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void passwordLoginReportsTheServerError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":14,\"msg\":\"密码错误\"}"));

        assertTrue(LoginClient.requestLoginWithAccountPassword(activity, "someone", "secret123"));
        awaitResult();

        assertEquals(Boolean.FALSE, result[0]);
        assertEquals("密码错误", result[1]);
        assertFalse(LoginClient.isLogin());
    }

    @Test
    public void kickedOutSessionClearsTheUserAndRaisesTheAlert() throws Exception {
        LoginInfoManager.getInstance().setUserId("10086");
        LoginPrefs.setPpu("UID=10086&PPU.SIG");
        assertTrue(LoginClient.isLogin());
        server.enqueue(new MockResponse().setBody("{\"code\":8,\"msg\":\"当前账号登录过期\"}"));

        LoginClient.checkPPU(false);
        for (int i = 0; i < 100 && LoginClient.isLogin(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(LoginClient.isLogin());
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertNotNull(alert);
        assertEquals(OfflineAlertActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("当前账号登录过期", alert.getStringExtra("offline_msg"));
    }

    @Test
    public void passwordResetRefusesASimplePasswordAndReportsTheReset() throws Exception {
        assertFalse(LoginClient.retrievePassword(activity, "13800138000", "123456", "654321", "token-1"));
        assertEquals(0, server.getRequestCount());
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"密码已重置\",\"data\":{}}"));

        assertTrue(LoginClient.retrievePassword(activity, "13800138000", "qa!2024xy", "654321", "token-1"));
        awaitResult();

        assertEquals(1, server.getRequestCount());
        assertEquals(Boolean.TRUE, result[0]);
        assertEquals("密码已重置", result[1]);
    }

    @Test
    public void passwordResetWithAnEmptyAnswerIsNotShownAsDone() throws Exception {
        server.enqueue(new MockResponse().setBody(""));
        final Boolean[] shown = new Boolean[1];
        RetrievePasswordPresenter presenter = new RetrievePasswordPresenter(activity);
        presenter.attach(this);
        presenter.addRetrievePasswordAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> answer) {
                shown[0] = answer.first;
            }
        });

        presenter.retrievePassword("13800138000", "qa!2024xy", "654321", "token-1");
        awaitResult();

        assertEquals(Boolean.FALSE, result[0]);
        assertEquals(Boolean.FALSE, shown[0]);
    }

    @Test
    public void qrAuthorisationSendsTheChallengeAndReportsTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"已授权\"}"));
        QRAuthPresenter presenter = new QRAuthPresenter(activity);
        presenter.attach(this);
        presenter.addAuthAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> answer) {
                result[0] = answer.first;
                result[1] = answer.second.getMsg();
            }
        });

        presenter.requestQRAuth("challenge-1", "web");
        awaitResult();

        assertTrue(server.takeRequest().getBody().readUtf8().contains("challenge-1"));
        assertEquals(Boolean.TRUE, result[0]);
        assertEquals("已授权", result[1]);
    }

    @Test
    public void appToAppAuthorisationGoesBackToTheAskingAppsScheme() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"schemes\":[{\"appname\":\"partner\","
                + "\"authappid\":\"9\",\"androidcallbackscheme\":\"partnerauth://back\"}]}}"));
        AuthManager.getInstance().fetchAuthConfig();
        for (int i = 0; i < 100 && !LoginClient.isSupportAuth("partner"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(LoginClient.isSupportAuth("partner"));
        assertFalse(LoginClient.isSupportAuth("stranger"));

        String ask = "{\"authsource\":\"partner\",\"apptoken\":\"t-1\"}";
        LoginClient.handleRequestAuthData(Base64.encodeToString(ask.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP));
        assertEquals(AuthProviderActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ResponseAuthBean answer = new ResponseAuthBean();
        answer.setAuthCode("code-7");
        LoginClient.callbackAuthTokenFinished(answer);

        Uri back = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("partnerauth", back.getScheme());
        String params = new String(Base64.decode(back.getQueryParameter("params"), Base64.URL_SAFE), "UTF-8");
        assertTrue(params, params.contains("code-7"));
        assertEquals(null, AuthManager.getInstance().getRequestAuthBean());
    }

    @Test
    public void passwordLoginPageSendsTheAccountAndShowsTheRefusal() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":14,\"msg\":\"密码错误\"}"));
        Intent intent = new Intent(app, UserAccountFragmentActivity.class)
                .putExtra("request", new Request.Builder().setOperate(1).create());
        Activity page = Robolectric.buildActivity(UserAccountFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) page.findViewById(R.id.login_username)).setText("someone");
        ((EditText) page.findViewById(R.id.login_input_pwd)).setText("secret123");
        page.findViewById(R.id.login_login_button).performClick();
        awaitResult();

        assertTrue(server.takeRequest().getBody().readUtf8().contains("someone"));
        assertEquals(Boolean.FALSE, result[0]);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userInfoRefreshWithAnEmptyAnswerKeepsTheSession() throws Exception {
        LoginInfoManager.getInstance().setUserId("10086");
        LoginPrefs.setPpu("UID=10086&PPU.SIG");
        server.enqueue(new MockResponse().setBody(""));

        LoginClient.requestUserInfo();
        awaitResult();

        assertEquals(Boolean.FALSE, result[0]);
        assertTrue(LoginClient.isLogin());
    }

    @Test
    public void userInfoWithAFlagSentAsANumberKeepsTheRestOfTheProfile() throws Exception {
        LoginInfoManager.getInstance().setUserId("10086");
        LoginPrefs.setPpu("UID=10086&PPU.SIG");
        server.enqueue(new MockResponse().setBody(
                "{\"code\":0,\"msg\":\"ok\",\"data\":{\"QQVERIFIED\":0,\"REALNAME\":\"王五\"}}"));

        LoginClient.requestUserInfo();
        awaitResult();

        assertEquals(Boolean.TRUE, result[0]);
        assertEquals("王五", ((LoginSDKBean) result[2]).getRealName());
    }

    @Test
    public void aSecondAlertReplacesTheFirstAndWaitsForItsAnswer() throws Exception {
        final List<String> answers = new ArrayList<>();
        new AlertBusiness().showDialog("提示", "第一条", "确定", "取消", null);
        ActivityController<AlertBusinessActivity> page = Robolectric.buildActivity(
                AlertBusinessActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Thread.sleep(5);
        new AlertBusiness().showDialog("提示", "第二条", "确定", "取消", new IDialogCallback() {
            @Override
            public void onPositiveBtnClick() {
                answers.add("positive");
            }

            @Override
            public void onNegativeBtnClick() {
                answers.add("negative");
            }

            @Override
            public void onBackClick() {
                answers.add("back");
            }
        });

        page.newIntent(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(answers.isEmpty());
        assertFalse(page.get().isFinishing());
    }

    @Test
    public void unbindingTheAccountAccessKeepsTheWeiboBinding() throws Exception {
        LoginPrefs.setBindSina(true);
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"解绑成功\"}"));

        LoginClient.launch(activity, new Request.Builder().setOperate(39).create());
        awaitResult();

        assertEquals(Boolean.TRUE, result[0]);
        assertTrue(LoginPrefs.getBoolean("bind_sina", false));
    }
}
