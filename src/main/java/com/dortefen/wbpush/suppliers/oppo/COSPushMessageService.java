/*
 * Receives the three message kinds PushService delivers: command messages, notification-bar
 * AppMessages and passthrough SptDataMessages. Each overload hands the message to the superclass
 * first and then logs it. None of them forwards anything to the dispatcher.
 */
package com.dortefen.wbpush.suppliers.oppo;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.dortefen.wbpush.utils.PushUtils;

import com.dortefen.wbpush.logger.LogMessageBuilder;

public class COSPushMessageService extends PushService {

    @Override
    public final void processMessage(final Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        PushUtils.LogD("COSPushMessageService", LogMessageBuilder.start("Receive CommandMessage").append(commandMessage.toString()).toString());
    }

    @Override
    public final void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        appMessage.getContent();
        PushUtils.LogD("COSPushMessageService", "Receive AppMessage" + appMessage.toString());
        //通知栏推送
    }

    @Override
    public final void processMessage(Context context, SptDataMessage sptDataMessage) {
        // Unlike the other overloads, this one passes the application Context to the superclass
        // instead of the Context it was given.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        sptDataMessage.getContent();
        PushUtils.LogD("COSPushMessageService", "Receive SptDataMessage：" + sptDataMessage.toString());
        //透传
    }
}
