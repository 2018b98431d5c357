/*
 * Broadcast receiver for notification clicks. It rebuilds a PushMessageModel from JSON carried in
 * the intent and hands it to PushDispatcher's click handling. Any failure is caught and only
 * logged.
 */
package com.dortefen.wbpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortefen.wbpush.dispatch.PushConstants;
import com.dortefen.wbpush.dispatch.PushDispatcher;
import com.dortefen.wbpush.logging.PushUtils;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;

import org.json.JSONObject;

/**
 * 点击通知的广播接收器，解析消息后交给分发器处理
 */
public class NotificationClickedReceiver extends BroadcastReceiver {
    private static String TAG = NotificationClickedReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            PushUtils.logDebug(TAG, "onReceive intent:" + intent.toString());
            // Calling equalsIgnoreCase on the constant means a null action simply fails the check,
            // and intents with other actions are ignored.
            if (PushConstants.ACTION_NOTIFICATION_CLICKED.equalsIgnoreCase(intent.getAction())) {
                PushMessageModel serveMessage = new PushMessageModel();
                String json = intent.getStringExtra("push_message_model");
                // A missing "push_message_model" extra or malformed JSON makes this throw, so the
                // catch below logs it and no click is dispatched.
                serveMessage.decode(new JSONObject(json));

                PushDispatcher.getInstance().handleClickedMessage(context, serveMessage);
            }
        } catch (Exception e) {
            PushUtils.logDebug(TAG, "onReceive error: " + e.toString());
        }
    }
}
