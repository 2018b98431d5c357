/*
 * Receives push messages as a PushService subclass: each of its three overrides hands the message
 * to the superclass handler first, then writes it to the debug log with a label naming its kind.
 * The third override gives the superclass the application context instead of the context it was
 * given.
 */
package com.dortefen.wbpush.coloros;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.h.a_2;
import com.heytap.mcssdk.h.b;
import com.heytap.mcssdk.h.e;
import com.dortefen.wbpush.logging.PushUtils;

/**
 * OPPO推送消息接收类
 */
public class COSPushMessageService extends PushService {

    @Override
    public void a(Context context, b message){
        super.a(context, message);
        PushUtils.logDebug(COSPushMessageService.class.getSimpleName(), "Receive CommandMessage" + message.toString());
    }

    @Override
    public void a(Context context, a_2 message) {
        super.a(context, message);
        message.e();
        PushUtils.logDebug(COSPushMessageService.class.getSimpleName(), "Receive AppMessage" + message.toString());
    }

    @Override
    public void a(Context context, e sptDataMessage) {
        super.a(context.getApplicationContext(), sptDataMessage);
        sptDataMessage.e();
        PushUtils.logDebug(COSPushMessageService.class.getSimpleName(), "Receive SptDataMessage：" + sptDataMessage.toString());
    }
}
