/*
 * Handles a received system message. doDispose acts only on tid 201. For that tid it stores the
 * content with the current time through the ZcmSystemMessage accessor, raises a local notification
 * that opens GanjiMsgFlowActivity, and posts an empty RxBus event named
 * "IM_ZCM_SYSTEM_MESSAGE_RECEIVE" for listeners. Any other tid does nothing.
 */
package com.dortefen.bangjob.common.im.msg.nsysmsg;

import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.msg.AbstractMessage;
import com.dortefen.bangjob.common.model.orm.ZcmSystemMessage;
import com.dortefen.bangjob.common.rx.db.AccesserFactory;
import com.dortefen.bangjob.common.rx.db.ZcmSystemMessageAccesser;
import com.dortefen.bangjob.ganji.session.view.GanjiMsgFlowActivity;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.notify.CFTimingPush;

/**
 * 自定义消息 包含以下类型:
 * 201:系统通知
 */
public class ZCMSystemMessageVo extends AbstractMessage {

    /** 消息的tid */
    private int tid;

    private String content;

    public ZCMSystemMessageVo(int tid, String content) {
        this.tid = tid;
        this.content = content;
    }

    public void doDispose() {
        if (201 == tid) {
            do201SystemDispose();
        }
    }

    private void do201SystemDispose() {
        // Null or empty content skips all three steps: the stored row, the notification and the
        // bus event.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ZcmSystemMessage zcmSystemMessage = new ZcmSystemMessage();
        zcmSystemMessage.setTid(tid);
        zcmSystemMessage.setContent(content);
        zcmSystemMessage.setAddtime(System.currentTimeMillis());
        AccesserFactory.createAccesser(ZcmSystemMessageAccesser.class).insert(zcmSystemMessage);
        String contentText = "有新的用户通知到来";
        // The same fixed text is used as both the notification body and the ticker.
        sendNotification(contentText, contentText);

        RxBus.getInstance().postEmptyEvent("IM_ZCM_SYSTEM_MESSAGE_RECEIVE");
    }

    /**
     * Packs the text, the ticker and the target intent as extras of a carrier Intent and hands it
     * to the CFTimingPush service. The activity intent travels as a Parcelable extra under
     * "intent".
     */
    protected void sendNotification(String text, String tickerText){
        Intent intent = new Intent();
        intent.putExtra("content_text", text);
        intent.putExtra("ticker", tickerText );
        Intent goIntent = new Intent();
        goIntent.setClass(App.getApp().getApplicationContext(), GanjiMsgFlowActivity.class);
        intent.putExtra("intent",goIntent);
        Docker.getService(CFTimingPush.class).addNotification(intent);
    }

}
