package com.dortefen.bangjob.common.utils.javascript;

import android.app.Activity;
import android.content.Context;

import com.dortefen.bangbang.uicomponents.notification.NotifyManager;
import com.dortefen.bangbang.uicomponents.notification.NotifyMsg;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;

import org.json.JSONObject;

/**
 * The notifications a web page asks for (zcm_notify, zcm_richNotify): the command's object gives
 * the title, the text ("content") and the address a tap opens ("url"); a rich one also its
 * subtitle and picture ("subTitle", "picUrl").
 */
final class JSNotification {

    /**
     * Each notification takes the next id, so a new one never replaces an earlier one. The counter
     * starts again at this value in each process.
     */
    private static int sNotificationId = 0x4A5000;

    private JSNotification() {
    }

    static void sendNotify(JSCmdReq jsCommand) {
        send(jsCommand, false);
    }

    static void sendRichNotify(JSCmdReq jsCommand) {
        send(jsCommand, true);
    }

    private static void send(JSCmdReq jsCommand, boolean rich) {
        Object object = jsCommand == null ? null : jsCommand.getObject();
        // Commands without a JSON object are dropped without a notification.
        if (!(object instanceof JSONObject)) {
            return;
        }
        JSONObject json = (JSONObject) object;
        // optString gives "" for a missing key, so absent fields become empty texts, never null.
        String title = json.optString("title");
        String content = json.optString("content");
        NotifyMsg msg = new NotifyMsg();
        msg.setTitle(title);
        msg.setBody(content);
        msg.setUrl(json.optString("url"));
        if (rich) {
            msg.setSubTitle(json.optString("subTitle"));
            msg.setPicUrl(json.optString("picUrl"));
        }
        Activity activity = jsCommand.getActivity();
        // Falls back to the application object when the command has no Activity.
        Context context = activity != null ? activity.getApplicationContext() : App.getApp();
        NotifyManager.INSTANCE.sendNormalNotify(context, sNotificationId++, title, content, title,
                R.drawable.client_framework_app_icon, null, msg);
    }
}
