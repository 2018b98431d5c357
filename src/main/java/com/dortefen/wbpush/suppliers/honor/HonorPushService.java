/*
 * Message callbacks from the Honor push SDK. Data messages are only logged, never dispatched. Each
 * new token is forwarded to SupplierPushDispatcher under type honor with save set to true.
 */
package com.dortefen.wbpush.suppliers.honor;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.dortefen.wbpush.utils.PushUtils;

import com.dortefen.wbpush.logger.LogMessageBuilder;

import com.dortefen.wbpush.dispatch.SupplierPushDispatcher;

public class HonorPushService extends HonorMessageService {
    @Override
    public final void onMessageReceived(HonorPushDataMsg remoteMessage) {
        // The superclass handles the message before logging. A null message is logged as such
        // rather than dereferenced.
        super.onMessageReceived(remoteMessage);
        if (remoteMessage != null) {
            PushUtils.LogD("HonorPushService", LogMessageBuilder.start("onMessageReceived :").append(remoteMessage.getData()).toString());
        } else {
            PushUtils.LogD("HonorPushService", "onMessageReceived :remoteMessage == null ");
        }
    }

    @Override
    public final void onNewToken(final String token) {
        super.onNewToken(token);
        PushUtils.LogD("HonorPushService", "onNewToken :" + token);
        SupplierPushDispatcher.getInstance().onTokenArrive("honor", token, true);
    }
}
