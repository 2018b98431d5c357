package com.dortefen.client.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.AppStartTasksTest;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.bangjob.common.login.activity.LaunchActivityTest;
import com.dortefen.client.share.core.ShareDevice;
import com.dortefen.client.share.core.info.WebInfo;
import com.dortefen.client.share.http.HttpClientUpdate;
import com.dortefen.client.share.http.HttpResponseUpdate;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Headers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Sharing a job page (job 25): by link, and to WeChat where WeChat is missing. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, LaunchActivityTest.HostRsa.class})
public class ShareDeviceTest {

    private WebInfo page() {
        WebInfo info = new WebInfo();
        info.setTitle("招聘：店员");
        info.setDescription("月薪6000");
        info.setActionUrl("https://m.example/job/123");
        return info;
    }

    @Test
    public void linkShareCopiesThePageAddress() {
        Application app = RuntimeEnvironment.getApplication();
        new ShareDevice().share(app, 7, page());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.example/job/123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void weChatShareWithoutWeChatTellsTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        // the application init sets the share SDK up with the app's keys
        AppLike.applicationInit(app);
        new ShareDevice().share(app, 0, page());
        // the init's device-id fetch retries its fixed host for minutes
        TestIsolation.interrupt(GetDeviceidTask.class);
        assertEquals(app.getString(R.string.not_install_or_support_current_wx_login), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNull(clipboard.getPrimaryClip());
    }

    /**
     * HttpClientUpdate: two requests on one client could go out with the second's address, and
     * both answers went to the second's handler.
     */
    @Test
    public void eachRequestOfTheWeChatLoginClientGetsItsOwnAnswer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath());
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        List<String> token = new ArrayList<>();
        List<String> userInfo = new ArrayList<>();
        HttpClientUpdate client = new HttpClientUpdate(RuntimeEnvironment.getApplication());
        client.get(server.url("/token").toString(), Collections.singletonMap("code", "c1"), answerTo(token));
        client.get(server.url("/userinfo").toString(), Collections.singletonMap("openid", "o1"), answerTo(userInfo));
        for (int i = 0; i < 250 && token.size() + userInfo.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.shutdown();
        assertEquals(Collections.singletonList("/token?code=c1"), token);
        assertEquals(Collections.singletonList("/userinfo?openid=o1"), userInfo);
    }

    private static HttpResponseUpdate answerTo(List<String> answers) {
        return new HttpResponseUpdate() {
            public void onSuccess(int statusCode, Headers headers, byte[] responseBytes) {
                answers.add(new String(responseBytes));
            }

            public void onFailure(int statusCode, Headers headers, byte[] responseBytes, Throwable throwable) {
                answers.add("failed " + statusCode);
            }
        };
    }
}
