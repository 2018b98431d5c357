package com.dortefen.client.module.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.module.share.application.ModuleShareApplicaiton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * Job 25: a web page asks the share module to share a job's link to one platform; the copy-link
 * platform puts the link on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageShareTest {

    @Test
    public void pageSharesAJobLinkByCopyingIt() throws Exception {
        FrameworkDocker.ensureInit();
        new ModuleShareApplicaiton().onDockerCreate();

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewActivity.startActivity(launcher, "https://m.example/job.html");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        RichWebView webView = activity.findViewById(R.id.common_operations_web_view);
        ShadowWebView page = shadowOf(webView.getOrignalWebView());

        // the page's bridge object, as the page's script calls it
        Object bridge = page.getJavascriptInterface("zcmMApplication");
        Method executeCmd = bridge.getClass().getMethod("executeCmd", String.class);
        executeCmd.setAccessible(true);
        executeCmd.invoke(bridge, "{\"sessionId\":\"s7\",\"cmd\":\"zcm_share\",\"args\":{\"type\":\"WEB\",\"title\":\"餐厅服务员\","
                + "\"actionUrl\":\"https://m.example/job/42\",\"singleShare\":true,\"platformType\":\"7\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.example/job/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pageSharesAJobLinkWhoseMiniProgramBlockHasNoUserName() throws Exception {
        FrameworkDocker.ensureInit();
        new ModuleShareApplicaiton().onDockerCreate();

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewActivity.startActivity(launcher, "https://m.example/job.html");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        RichWebView webView = activity.findViewById(R.id.common_operations_web_view);
        Object bridge = shadowOf(webView.getOrignalWebView()).getJavascriptInterface("zcmMApplication");
        Method executeCmd = bridge.getClass().getMethod("executeCmd", String.class);
        executeCmd.setAccessible(true);
        executeCmd.invoke(bridge, "{\"sessionId\":\"s8\",\"cmd\":\"zcm_share\",\"args\":{\"type\":\"WEB\",\"title\":\"餐厅服务员\","
                + "\"actionUrl\":\"https://m.example/job/43\",\"wxMiniInfo\":{\"path\":\"pages/job?id=43\"},"
                + "\"singleShare\":true,\"platformType\":\"7\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.example/job/43", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
