package com.dortefen.wbpush.emotionos;

import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.dortefen.wbpush.dispatch.PushDispatcher;
import com.dortefen.wbpush.logging.PushUtils;

/**
 * Receives HMS callbacks. Only onNewToken forwards anything; the other overrides only call through
 * or log.
 */
public class HmsPushService extends HmsMessageService {
    private String tag = HmsPushService.class.getName();

    public HmsPushService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage != null) {
            PushUtils.logDebug(tag, "onMessageReceived :" + remoteMessage.getData());
        } else {
            PushUtils.logDebug(tag, "onMessageReceived :remoteMessage == null ");

        }

    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        PushUtils.logDebug(tag, "onNewToken :" + s);

        // Each token the system issues is pushed to the dispatcher under "hw", the same key
        // connectHmsService uses, so both paths update one entry.
        PushDispatcher.getInstance().onRegisterResult("hw", s, true);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i1) {

        return super.onStartCommand(intent, i, i1);
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        // e is dereferenced without a check, so this assumes the callback never passes null.
        PushUtils.logDebug(tag, "onTokenError :" + e.toString());
    }
}
