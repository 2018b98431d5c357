package com.dortefen.client.framework.jump.webviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dortefen.bangbang.uicomponents.notification.NotifyMsg;
import com.dortefen.bangjob.common.utils.javascript.core.WebJSEngine;
import com.dortefen.bangjob.common.view.actionsheet.WebviewDialog;
import com.dortefen.bangjob.common.view.activity.WebRechargeActivity;
import com.dortefen.bangjob.common.view.activity.WebViewDialogActivity;
import com.dortefen.bangjob.common.webprotocol.NotificationFunc;
import com.dortefen.bangjob.job.helper.GetRecommendHelper;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.hybrid.HybridMgr;
import com.dortefen.client.framework.hybrid.protocol.AliveActionFunc;
import com.dortefen.client.framework.hybrid.protocol.LifeCycleFunc;
import com.dortefen.client.framework.hybrid.protocol.ToastFunc;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
    private CommonWebViewActivity activity;
    private RichWebView webView;

    @Before
    public void setUp() {
        FrameworkDocker.ensureInit();
        HybridMgr.registerWebInvokeParser("zcm_alive_action_list", AliveActionFunc.class);
        HybridMgr.registerWebInvokeParser("toast", ToastFunc.class);

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewActivity.startActivity(launcher, "https://m.example/page.html");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.common_operations_web_view);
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

    @Test
    public void eachNotificationOfThePageOpensItsOwnAddress() {
        // The app's engine of page commands, as the app's docker builds it for this web view.
        WebJSEngine engine = new WebJSEngine(webView, activity);
        for (String name : new String[]{"a", "b"}) {
            JSCmdReq req = new JSCmdReq(activity);
            req.parser("{\"sessionId\":\"" + name + "\",\"cmd\":\"zcm_notify\",\"args\":{\"title\":\"" + name
                    + "\",\"content\":\"text\",\"url\":\"https://m.example/" + name + ".html\"}}");
            engine.executeJSCmdStr(req, null);
        }

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertEquals(2, shadowOf(manager).size());
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            String title = notification.extras.getString(Notification.EXTRA_TITLE);
            Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
            NotifyMsg msg = opened.getParcelableExtra(NotifyMsg.KEY_PARCEL);
            assertEquals("https://m.example/" + title + ".html", msg.getUrl());
        }
    }

    // JSCmdReq: an empty command string threw out of the parse on the main
    // thread and crashed the page.
    @Test
    public void anEmptyCommandIsLeftUnanswered() {
        String before = page.getLastLoadedUrl();
        jsOjbect bridge = (jsOjbect) page.getJavascriptInterface("zcmMApplication");
        bridge.executeCmd("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, page.getLastLoadedUrl());
    }

    // WebviewDialog.kt: the dialog's init loaded a null url and threw, so the
    // web dialog (router "webviewdialog" -> WebViewDialogActivity) never opened.
    @Test
    public void theWebDialogOpensItsPage() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewDialogActivity.Companion.startActivity(launcher, "帮助", "https://m.example/dialog.html");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        Robolectric.buildActivity(WebViewDialogActivity.class, intent).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof WebviewDialog && dialog.isShowing());
        RichWebView web = dialog.findViewById(com.dortefen.bangjob.R.id.web_view);
        String url = shadowOf(web.getOrignalWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://m.example/dialog.html"));
    }

    // NotificationFunc.kt: the page's numeric status arrives as a Double, so the
    // recommend switch never followed the page.
    @Test
    public void thePageTurnsTheRecommendSwitchOff() {
        HybridMgr.registerWebInvokeParser("zcm_send_notification", NotificationFunc.class);
        jsOjbect bridge = (jsOjbect) page.getJavascriptInterface("zcmMApplication");

        GetRecommendHelper.sRecommendSwitch = true;
        try {
            bridge.executeCmd("{\"sessionId\":\"s3\",\"cmd\":\"zcm_send_notification\",\"args\":{"
                    + "\"actionkey\":\"bjob:changeRecommendResumeStatus\",\"data\":{\"status\":0}}}");
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(GetRecommendHelper.sRecommendSwitch);
        } finally {
            GetRecommendHelper.sRecommendSwitch = true;
        }
    }

    // JavaScriptUtils: invokeActivityMethod ran any public method of the page's Activity, the
    // platform's own too (finish closed the screen); now only one its Activity class declares.
    @Test
    public void thePageCallsOnlyTheMethodsItsActivityDeclares() {
        WebRechargeActivity recharge = Robolectric.buildActivity(WebRechargeActivity.class).setup().get();
        RichWebView web = recharge.findViewById(com.dortefen.bangjob.R.id.webView);
        WebJSEngine engine = new WebJSEngine(web, recharge);
        for (String name : new String[]{"getResult", "finish"}) {
            JSCmdReq req = new JSCmdReq(recharge);
            req.parser("{\"sessionId\":\"" + name + "\",\"cmd\":\"invokeActivityMethod\",\"args\":[\"" + name + "\"]}");
            engine.executeJSCmdStr(req, null);
        }
        String answer = shadowOf(web.getOrignalWebView()).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:onZCMMAppResponse('getResult'"));
        assertFalse(recharge.isFinishing());
    }

    // LifeCycleFunc.kt: the app's state reached the page swapped, the app in front as "will
    // resign active" and the app going to the back as "did become active".
    @Test
    public void thePageHearsTheAppGoToTheBack() {
        // the app's foreground and background, as the manifest's provider follows them
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<Activity> front = Robolectric.buildActivity(Activity.class).setup();
        HybridMgr.registerWebInvokeParser("device_event", LifeCycleFunc.class);
        jsOjbect bridge = (jsOjbect) page.getJavascriptInterface("zcmMApplication");
        bridge.executeCmd("{\"sessionId\":\"s4\",\"cmd\":\"device_event\",\"args\":{\"type\":\"applicationActiveStatus\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("applicationDidBecomeActive", lastAnswer());

        front.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("applicationWillResignActive", lastAnswer());
    }

    private String lastAnswer() {
        Matcher answer = ANSWER.matcher(page.getLastLoadedUrl());
        assertTrue(page.getLastLoadedUrl(), answer.matches());
        return new String(Base64.decode(answer.group(2), Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
