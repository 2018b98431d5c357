/*
 * Receives callbacks from the HMS push service, and most overrides just defer to
 * HmsMessageService. A new token is logged and forwarded to the shared PushDispatcher as a
 * successful "hw" registration. That is the same path HmsPushManager uses for a token it fetches
 * directly. Received messages and token errors are only logged.
 */
package com.dortefen.wbpush.emotionos;

import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.dortefen.wbpush.dispatch.PushDispatcher;
import com.dortefen.wbpush.logging.PushUtils;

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
            // Only the data payload is logged; the message is not passed to the dispatcher here.
            PushUtils.logDebug(tag, "onMessageReceived :" + remoteMessage.getData());
        } else {
            PushUtils.logDebug(tag, "onMessageReceived :remoteMessage == null ");

        }

    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PushUtils.logDebug(tag, "onNewToken :" + token);

        // Forwarded without the emptiness check that HmsPushManager.connectHmsService applies.
        PushDispatcher.getInstance().onRegisterResult("hw", token, true);
    }

    @Override
    public void onSendError(String msgId, Exception e) {
        super.onSendError(msgId, e);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        PushUtils.logDebug(tag, "onTokenError :" + e.toString());
    }
}
