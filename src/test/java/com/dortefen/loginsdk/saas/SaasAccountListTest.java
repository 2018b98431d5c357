package com.dortefen.loginsdk.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.data.AppContextHolder;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.LoginSdk;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.saas.config.SaasLoginConfig;
import com.dortefen.loginsdk.saas.model.CompanyBean;
import com.dortefen.loginsdk.saas.view.CompanyListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 4, SaaS companies: the account list needs the pre-login token first, against a local passport server. */
@RunWith(RobolectricTestRunner.class)
public class SaasAccountListTest {
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        LoginSettings.appContext = RuntimeEnvironment.getApplication();
        LoginSettings.passportHost = server.url("/").toString();
        SaasLoginConfig saas = new SaasLoginConfig();
        saas.setAppId("app1");
        saas.setProductId("shop");
        AppContextHolder.setLoginConfig(new LoginSdk.LoginConfig().setSaasLoginConfig(saas));
    }

    @After
    public void stopServer() throws Exception {
        AppContextHolder.setLoginConfig(null);
        server.shutdown();
    }

    private PassportCommonBean fetchAccounts() throws Exception {
        final AtomicReference<PassportCommonBean> answer = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        LoginClient.getSaasService().fetchSaasAccountList(bean -> {
            answer.set(bean);
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return answer.get();
    }

    @Test
    public void preLoginTokenFetchesTheAccounts() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"pre-token\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"accounts\",\"data\":{}}"));

        assertEquals("accounts", fetchAccounts().getMsg());
        String preLogin = server.takeRequest().getBody().readUtf8();
        assertTrue(preLogin.contains("appid=app1") && preLogin.contains("source=shop-android"));
        RecordedRequest accounts = server.takeRequest();
        assertTrue(accounts.getPath().endsWith("/saas/app/accounts"));
        assertTrue(accounts.getBody().readUtf8().contains("token=pre-token"));
    }

    @Test
    public void companyListStaysAfterTheScreenTurns() {
        PassportCommonBean answer = new PassportCommonBean();
        CompanyBean company = new CompanyBean();
        company.setName("Shop one");
        answer.getCompanyBeans().add(company);
        CompanyListActivity.start(answer);
        ActivityController<CompanyListActivity> page = Robolectric.buildActivity(CompanyListActivity.class).setup();

        page.recreate();

        RecyclerView list = page.get().findViewById(R.id.account_list);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void failedPreLoginIsTheAnswerAndNoAccountsAreAsked() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":12,\"msg\":\"refused\"}"));

        assertEquals(12, fetchAccounts().getCode());
        assertEquals(1, server.getRequestCount());
    }
}
