/*
 * Handles MiPush SDK callbacks and turns them into calls on the PushDispatcher singleton. Arriving
 * notifications and pass-through messages are URL-decoded and parsed into a MessageInfo, or given
 * a fallback one built from the raw message, then wrapped in a PushMessageModel tagged "mi" for
 * onMessage. Clicks forward the raw content to handleMessage. Registration results go to
 * onRegisterResult and, on failure, first to onError with a code from ErrorCodes. Command results
 * are only logged and cached in instance fields. Every callback except onRequirePermissions
 * catches any exception and logs it.
 */
package com.dortefen.wbpush.receiver;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.R;
import com.dortefen.wbpush.dispatch.PushDispatcher;
import com.dortefen.wbpush.logging.PushUtils;
import com.dortefen.wbpush.parameter.bean.MessageInfo;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.sync.JsonLogic;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 小米推送消息接收器
 */
public class XMMessageReceiver extends PushMessageReceiver {
    private static String TAG = XMMessageReceiver.class.getSimpleName();
    /**
     * Set only by a successful register result, and reported as-is on later failures, so a failure
     * on an instance with no prior success passes null.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    /**
     * Written by subscribe results and by arriving messages that carry a topic, and read by the
     * unsubscribe result text.
     */
    private String mTopic;
    /**
     * Written by alias command results and by messages that carry an alias but no topic.
     */
    private String mAlias;
    private String mAccount;
    /**
     * Start and end of the accept-time window, taken from the first and second arguments of a
     * successful accept-time result.
     */
    private String mStartTime;
    private String mEndTime;


    /**
     * Builds a new formatter on each call, so no SimpleDateFormat instance is shared across
     * threads. The pattern's "hh" is a 12-hour hour with no AM/PM marker, so a time of 14:05:09
     * prints its hour as 02.
     */
    public static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // Covers the whole method, including a null message failing at toString, so nothing
        // escapes to the SDK.
        try {
            PushUtils.logDebug(TAG, "onCommandResult is called. " + message.toString());
            String command = message.getCommand();
            List<String> arguments = message.getCommandArguments();
            // Missing arguments become null rather than throwing. A null argument passed to
            // getString below is formatted as the text "null".
            String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0)
                    : null);
            String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1)
                    : null);
            String log;
            // Registration here is only logged, with an empty line on success. Dispatcher
            // notification for registration happens in onReceiveRegisterResult.
            if ("register".equals(command)) {
                if (message.getResultCode() == 0) {
                    log = "";
                } else {
                    log = context.getString(R.string.wpush_register_fail);
                    PushUtils.logError(TAG, "COMMAND_REGISTER fail:" + log);
                }
            } else if ("set-alias".equals(command)) {
                if (message.getResultCode() == 0) {
                    // Each successful command stores its first argument in the matching field
                    // before formatting the success text with it.
                    mAlias = cmdArg1;
                    log = context.getString(R.string.wpush_set_alias_success, cmdArg1);
                } else {
                    log = context.getString(R.string.wpush_set_alias_fail, message.getReason());
                }
            } else if ("unset-alias".equals(command)) {
                if (message.getResultCode() == 0) {
                    mAlias = cmdArg1;
                    log = context.getString(R.string.wpush_unset_alias_success, cmdArg1);
                } else {
                    log = context.getString(R.string.wpush_unset_alias_fail, message.getReason());
                }
            } else if ("set-account".equals(command)) {
                if (message.getResultCode() == 0) {
                    mAccount = cmdArg1;
                    log = context.getString(R.string.wpush_set_account_success, cmdArg1);
                } else {
                    log = context.getString(R.string.wpush_set_account_fail, message.getReason());
                }
            } else if ("unset-account".equals(command)) {
                if (message.getResultCode() == 0) {
                    mAccount = cmdArg1;
                    log = context.getString(R.string.wpush_unset_account_success, cmdArg1);
                } else {
                    log = context.getString(R.string.wpush_unset_account_fail, message.getReason());
                }
            } else if ("subscribe-topic".equals(command)) {
                if (message.getResultCode() == 0) {
                    mTopic = cmdArg1;
                    log = context.getString(R.string.wpush_subscribe_topic_success, cmdArg1);
                } else {
                    log = context.getString(R.string.wpush_subscribe_topic_fail, message.getReason());
                }
            } else if ("unsubscibe-topic".equals(command)) {
                if (message.getResultCode() == 0) {
                    // The success text names mTopic, the last topic stored by a subscribe result
                    // or an arriving message, not this command's argument.
                    log = context.getString(R.string.wpush_unsubscribe_topic_success, mTopic);
                } else {
                    log = context.getString(R.string.wpush_unsubscribe_topic_fail, message.getReason());
                }
            } else if ("accept-time".equals(command)) {
                if (message.getResultCode() == 0) {
                    mStartTime = cmdArg1;
                    mEndTime = cmdArg2;
                    // Both arguments fill the resource's two placeholders, for example start
                    // "08:00" and end "22:00".
                    log = context.getString(R.string.wpush_set_accept_time_success, cmdArg1, cmdArg2);
                } else {
                    log = context.getString(R.string.wpush_set_accept_time_fail, message.getReason());
                }
            } else {
                // Unrecognized commands log the SDK's reason string as an error.
                log = message.getReason();
                PushUtils.logError(TAG, "onCommandResult faild:" + getSimpleDate() + " log:" + log);
            }
            // Every branch ends here, so command results only change fields and the log and are
            // never dispatched.
            PushUtils.logDebug(TAG, "onCommandResult " + getSimpleDate() + " log:" + log);
        } catch (Exception e) {
            PushUtils.logError(TAG, "onCommandResult error: " + e.toString());
        }
    }


    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        try {
            PushUtils.logDebug(TAG, "onNotificationMessageArrived is called. " + message.toString());
            // A non-empty topic wins, and the alias is recorded only when there is no topic.
            if (!TextUtils.isEmpty(message.getTopic())) {
                mTopic = message.getTopic();
            } else if (!TextUtils.isEmpty(message.getAlias())) {
                mAlias = message.getAlias();
            }
            String customContentDecode;
            MessageInfo messageInfo = null;
            String customContent = message.getContent();
            // Empty or null content skips parsing, which leaves messageInfo null and leads to the
            // fallback below.
            if (!TextUtils.isEmpty(customContent)) {
                // If parseObject throws instead of returning null, the outer catch logs it and no
                // message is dispatched, unlike the pass-through path.
                customContentDecode = PushUtils.decodeUrl(customContent);
                PushUtils.logDebug(TAG, "onNotificationMessageArrived customContent:" + customContentDecode);
                // parseObject returns null for content it cannot parse, so the fallback MessageInfo
                // below is still dispatched.
                messageInfo = JsonLogic.parseObject(customContentDecode, MessageInfo.class);
            }


            // Every arrived notification is tagged as a received "mi" Notify message, whichever
            // way its MessageInfo was obtained.
            PushMessageModel serveMessage = new PushMessageModel();
            serveMessage.pushType = "mi";
            serveMessage.isReceiver = true;
            serveMessage.messageType = Push.MessageType.Notify;
            serveMessage.description = message.getDescription();
            serveMessage.title = message.getTitle();
            // The fallback keeps the message id and stores the whole MiPushMessage text in
            // customer, so the dispatcher still receives something identifiable.
            if (messageInfo == null) {
                PushUtils.logDebug(TAG, "xm customContent is null or format error");
                messageInfo = new MessageInfo();
                messageInfo.msgid = message.getMessageId();
                messageInfo.customer = message.toString();
                // This path takes passthrough from PushUtils.cacheEnabled, while the pass-through
                // handler uses PushUtils.notifyEnabled.
                messageInfo.passthrough = PushUtils.cacheEnabled;
                messageInfo.intent_uri = "";
                messageInfo.web_uri = "";
                messageInfo.appid = "";
                messageInfo.custom_info_type = 0;
                messageInfo.channel_id = "";
                messageInfo.channel_name = "";
                serveMessage.serveMessage = messageInfo;
            }
            serveMessage.serveMessage = messageInfo;
            // A single call hands the finished model to the dispatcher, which decides what to do
            // with it.
            PushDispatcher.getInstance().onMessage(serveMessage);

        } catch (Exception e) {
            PushUtils.logError(TAG, "onNotificationMessageArrived error: " + e.toString());
        }

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {

        try {
            PushUtils.logDebug(TAG, "onNotificationMessageClicked is called. " + message.toString());
            if (!TextUtils.isEmpty(message.getTopic())) {
                mTopic = message.getTopic();
            } else if (!TextUtils.isEmpty(message.getAlias())) {
                mAlias = message.getAlias();
            }
            String customContent = message.getContent();
            // The raw content goes through without URL-decoding, together with title, description
            // and the "mi" channel name.
            PushDispatcher.getInstance().handleMessage(context, Push.MessageType.Notify, customContent, message.getTitle(), message.getDescription(), "mi");
        } catch (Exception e) {
            PushUtils.logError(TAG, "onNotificationMessageClicked error: " + e.toString());
        }

    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        try {
            PushUtils.logDebug(TAG, "onReceivePassThroughMessage is called. " + message.toString());
            // The raw, undecoded content is inserted into the resource text, only for the debug
            // log.
            String log = context.getString(R.string.wpush_recv_passthrough_message, message.getContent());
            PushUtils.logDebug(TAG, "onReceivePassThroughMessage log:" + log);
            if (!TextUtils.isEmpty(message.getTopic())) {
                mTopic = message.getTopic();
            } else if (!TextUtils.isEmpty(message.getAlias())) {
                mAlias = message.getAlias();
            }
            String customContentDecode;
            MessageInfo messageInfo = null;
            String customContent = message.getContent();
            if (!TextUtils.isEmpty(customContent)) {
                // Content is URL-decoded before JSON parsing, matching the notification path.
                customContentDecode = PushUtils.decodeUrl(customContent);
                PushUtils.logDebug(TAG, "onReceivePassThroughMessage customContent:" + customContentDecode);
                // As in the notification path, a parse failure is caught here so the fallback
                // MessageInfo is still dispatched.
                try {
                    messageInfo = JsonLogic.parseObject(customContentDecode, MessageInfo.class);
                } catch (Exception e) {
                    PushUtils.logError(TAG, "XMMessageReceiver onReceivePassThroughMessage parseObject error:");
                }
            }

            PushMessageModel serveMessage = new PushMessageModel();
            serveMessage.pushType = "mi";
            serveMessage.isReceiver = true;
            serveMessage.messageType = Push.MessageType.PassThrough;
            serveMessage.description = message.getDescription();
            serveMessage.title = message.getTitle();
            if (messageInfo == null) {
                PushUtils.logDebug(TAG, "xm customContent is null or format error");
                messageInfo = new MessageInfo();
                messageInfo.msgid = message.getMessageId();
                messageInfo.customer = message.toString();
                // The fallback here takes passthrough from PushUtils.notifyEnabled.
                messageInfo.passthrough = PushUtils.notifyEnabled;
                messageInfo.intent_uri = "";
                messageInfo.web_uri = "";
                messageInfo.appid = "";
                messageInfo.custom_info_type = 0;
                messageInfo.channel_id = "";
                messageInfo.channel_name = "";
            }
            serveMessage.serveMessage = messageInfo;
            // Pass-through messages reach the same dispatcher entry as notifications, told apart
            // only by messageType.
            PushDispatcher.getInstance().onMessage(serveMessage);

        } catch (Exception e) {
            PushUtils.logError(TAG, "onReceivePassThroughMessage error: " + e.toString());
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        try {
            PushUtils.logDebug(TAG, "onReceiveRegisterResult is called. " + message.toString());
            String command = message.getCommand();
            List<String> arguments = message.getCommandArguments();
            String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0)
                    : null);
            if ("register".equals(command)) {
                // A result code of 0 is the only success case. Any other code goes through
                // ErrorCodes.toErrorCode.
                if (message.getResultCode() == 0) {
                    // The first command argument is taken as the registration id, and is null if
                    // the SDK sent no arguments.
                    mRegId = cmdArg1;
                    String log = context.getString(R.string.wpush_register_success);
                    PushDispatcher.getInstance().onRegisterResult("mi", mRegId, true);
                    PushUtils.logDebug(TAG, "onReceiveRegisterResult " + log);
                } else {
                    String log = context.getString(R.string.wpush_register_fail) + message.getReason();
                    // For example, result code 70000002 maps to 1011, and getMessage then resolves
                    // the wpush_authenticate_error string.
                    int errorCode = ErrorCodes.toErrorCode(message.getResultCode());
                    // onError is sent before onRegisterResult, so error listeners see the code
                    // before the failed result.
                    PushDispatcher.getInstance().onError(errorCode, ErrorCodes.getInstance().getMessage(context, errorCode));
                    // mRegId is whatever an earlier success on this instance stored, or null.
                    PushDispatcher.getInstance().onRegisterResult("mi", mRegId, false);
                    PushUtils.logError(TAG, "onReceiveRegisterResult fail" + log);
                }

            } else {
                // Any command other than "register" arriving here is treated as a registration
                // failure and reported the same way.
                String log = message.getReason();
                int errorCode = ErrorCodes.toErrorCode(message.getResultCode());
                PushDispatcher.getInstance().onError(errorCode, ErrorCodes.getInstance().getMessage(context, errorCode));
                PushDispatcher.getInstance().onRegisterResult("mi", mRegId, false);
                PushUtils.logError(TAG, "onReceiveRegisterResult error" + log);
            }
        } catch (Exception e) {
            PushUtils.logError(TAG, "onReceiveRegisterResult error: " + e.toString());
        }

    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // The superclass handler runs first. This method has no try block, so an exception here
        // reaches the caller.
        super.onRequirePermissions(context, permissions);
        PushUtils.logDebug(TAG, "onRequirePermissions is called ");
        // Runtime permission requests exist only from API 23. On older devices, or when the app
        // targets below 23, nothing is forwarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // targetSdkVersion >= 23
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                // The permissions array is passed to the dispatcher unchanged.
                PushDispatcher.getInstance().onPermissionsRequired(permissions);
            }
        }
    }
}
