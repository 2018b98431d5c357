package com.dortefen.xxzl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Job 31: the verification page's screen and the commands its page sends through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class KolkieActivityTest {

    @Test
    public void recreatedScreenAnswersADownloadAskedBeforeAnyCheck() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KolkieActivity.class)
                .putExtra("ROOT", "xxzlface").putExtra("args", "orderId=1");
        ActivityController<KolkieActivity> controller = Robolectric.buildActivity(KolkieActivity.class, intent).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        WebView webView = page.getView().findViewById(R.id.xa_web);
        Object bridge = shadowOf(webView).getJavascriptInterface("AndBridge");
        Method handle = bridge.getClass().getDeclaredMethod("handle", String.class);
        handle.setAccessible(true);
        handle.invoke(bridge, "{\"handlerName\":\"com.dortefen.xxzl.common.kolkie.update.UpdateManager\","
                + "\"action\":\"download\",\"callbackId\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer != null && answer.contains("cb1") && answer.contains("finish") && answer.contains("false"));
    }

    @Test
    public void pickedItemOfAScreenThePageOpenedReachesThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KolkieActivity.class)
                .putExtra("ROOT", "xxzlface").putExtra("args", "orderId=1");
        ActivityController<KolkieActivity> controller = Robolectric.buildActivity(KolkieActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        WebView webView = page.getView().findViewById(R.id.xa_web);
        Object bridge = shadowOf(webView).getJavascriptInterface("AndBridge");
        Method handle = bridge.getClass().getDeclaredMethod("handle", String.class);
        handle.setAccessible(true);
        handle.invoke(bridge, "{\"handlerName\":\"com.dortefen.xxzl.common.kolkie.plugin.KolkieCore\",\"action\":\"startActivity\","
                + "\"data\":{\"requestCode\":7,\"actionName\":\"android.intent.action.GET_CONTENT\",\"type\":\"image/*\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(controller.get()).getNextStartedActivityForResult();
        shadowOf(controller.get()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        shadowOf(Looper.getMainLooper()).idle();

        // the script as the page reads it: a quoted JSON message whose data is the result's JSON
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String message = script.substring(script.indexOf("('") + 2, script.lastIndexOf("')")).replaceAll("\\\\(.)", "$1");
        JSONObject result = new JSONObject(new JSONObject(message).getString("data"));
        assertEquals(7, result.getInt("requestCode"));
        assertEquals("content://media/7", result.getString("data"));
    }
}
