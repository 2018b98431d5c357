package com.dortefen.client.framework.jump.webviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.hybrid.HybridMgr;
import com.dortefen.client.framework.hybrid.protocol.AliveActionFunc;
import com.dortefen.client.framework.hybrid.protocol.ToastFunc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Job 41: the web container opens its page, and a command that the page sends through the JS
 * bridge reaches its registered handler, whose answer goes back to the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class RichWebViewBridgeTest {

    private static final Pattern ANSWER = Pattern.compile("javascript:onZCMMAppResponse\\('([^']*)','([^']*)'\\)");

    private ShadowWebView page;

    @Before
    public void setUp() {
        FrameworkDocker.ensureInit();
        HybridMgr.registerWebInvokeParser("zcm_alive_action_list", AliveActionFunc.class);
        HybridMgr.registerWebInvokeParser("toast", ToastFunc.class);

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewActivity.startActivity(launcher, "https://m.example/page.html");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        RichWebView webView = activity.findViewById(R.id.common_operations_web_view);
        page = shadowOf(webView.getOrignalWebView());
    }

    @Test
    public void pageOpensAndACommandIsAnswered() {
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("https://m.example/page.html"));

        jsOjbect bridge = (jsOjbect) page.getJavascriptInterface("zcmMApplication");
        bridge.executeCmd("{\"sessionId\":\"s1\",\"cmd\":\"zcm_alive_action_list\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Matcher answer = ANSWER.matcher(page.getLastLoadedUrl());
        assertTrue(page.getLastLoadedUrl(), answer.matches());
        assertEquals("s1", answer.group(1));
        String actions = new String(Base64.decode(answer.group(2), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(actions, actions.contains("\"toast\""));
        assertFalse(actions, actions.contains("zcm_alive_action_list"));
    }
}
