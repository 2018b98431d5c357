/*
 * Receives GTIntentService callbacks. The client id is forwarded as a gt token, and each
 * passthrough payload becomes a PushMessageModel handed to SupplierPushDispatcher. If JSON parsing
 * yields no custom_content, the raw text is wrapped in a synthetic MessageInfo instead. Online
 * state and notification events are only logged.
 */
package com.dortefen.wbpush.suppliers.getui;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.parameter.bean.GTMessageInfo;
import com.dortefen.wbpush.parameter.bean.MessageInfo;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.utils.PushUtils;

import com.dortefen.wbpush.logger.ExceptionLogger;

import com.dortefen.wbpush.logger.LogMessageBuilder;

import com.dortefen.wbpush.dispatch.SupplierPushDispatcher;

import com.dortefen.wbpush.parameter.bean.BeanJsonParser;

public class GTPushIntentService extends GTIntentService {
    private static final String TAG = "GTPushIntentService";

    @Override
    public void onReceiveServicePid(Context context, int godShow) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        PushUtils.LogD(TAG, "gt clientid: " + clientId);
        // The client id serves as this channel's token and is passed with save set to true.
        SupplierPushDispatcher.getInstance().onTokenArrive("gt", clientId, true);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // Anything thrown below, including a null payload reaching new String, is caught at the
        // end and logged, and the message is dropped.
        try {
            byte[] payload = gtTransmitMessage.getPayload();
            String taskid = gtTransmitMessage.getTaskId();
            String messageid = gtTransmitMessage.getMessageId();
            PushUtils.LogD(TAG, "taskid:" + taskid + " messageid:" + messageid);

            GTMessageInfo gtMessageInfo = null;
            // The bytes become text with the platform default charset before URL decoding. An
            // empty result skips parsing and leaves gtMessageInfo null.
            String data = PushUtils.toURLDecoded(new String(payload));
            if (!TextUtils.isEmpty(data)) {
                PushUtils.LogD(TAG, "receive payload : " + data);
                // A parse failure leaves gtMessageInfo null. Example: a payload of plain hello
                // yields no custom_content, so hello becomes the customer of the wrapped message.
                try {
                    gtMessageInfo = BeanJsonParser.fromJson(data, GTMessageInfo.class);
                } catch (Exception e) {
                    PushUtils.LogE(TAG, "parse gt MessageInfo exception: " + e.toString());
                }
            }

            // Every gt message is tagged as a received passthrough, whichever branch fills it.
            PushMessageModel pushMessageModel = new PushMessageModel();
            MessageInfo customerContent = null;
            pushMessageModel.pushType = "gt";
            pushMessageModel.isReceiver = true;
            pushMessageModel.messageType = Push.MessageType.PassThrough;
            // Fallback path: title and description are empty and the decoded text travels as
            // customer. msgid comes from the message id; the other fields are set to empty or
            // zero.
            if (gtMessageInfo == null || gtMessageInfo.custom_content == null) {
                PushUtils.LogD(TAG, "gt customContent is null or format error");
                String common_customer = data;
                String common_title = "";
                String common_content = "";
                pushMessageModel.description = common_content;
                pushMessageModel.title = common_title;
                // wrap the raw payload as a passthrough message
                MessageInfo mockInfo = new MessageInfo();
                mockInfo.msgid = messageid;
                mockInfo.customer = common_customer;
                mockInfo.passthrough = PushUtils.CUSTOMER_MESSAGE_TYPE_PASSTHROUGH;
                mockInfo.intent_uri = "";
                mockInfo.web_uri = "";
                mockInfo.appid = "";
                mockInfo.custom_info_type = 0;
                mockInfo.channel_id = "";
                mockInfo.channel_name = "";
                customerContent = mockInfo;
            } else {
                // Parsed path: title and content come from the JSON, and its custom_content object
                // is passed on as is.
                pushMessageModel.description = gtMessageInfo.content;
                pushMessageModel.title = gtMessageInfo.title;
                customerContent = gtMessageInfo.custom_content;
            }
            pushMessageModel.serveMessage = customerContent;

            SupplierPushDispatcher.getInstance().dispatch(pushMessageModel);
        } catch (Exception e) {
            ExceptionLogger.log(e, LogMessageBuilder.start("gt passthrough exception: "), TAG);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        PushUtils.LogD(TAG, "online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // Only the content is logged; a null message is skipped.
        if (gtNotificationMessage != null) {
            PushUtils.LogD(TAG, LogMessageBuilder.start("gt onNotificationMessageArrived: ").append(gtNotificationMessage.getContent()).toString());
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        if (gtNotificationMessage != null) {
            PushUtils.LogD(TAG, LogMessageBuilder.start("gt onNotificationMessageClicked: ").append(gtNotificationMessage.getContent()).toString());
        }
    }
}
