/*
 * Routes push events from the channel receivers to the listeners the host app has registered,
 * through one process-wide hub obtained from getInstance. Each callback interface method forwards
 * to its matching listener field and does nothing if that listener is unset. handleMessage turns a
 * title, a description and JSON custom content into a PushMessageModel, hands it to the arrival
 * listener, and sends notify messages on to handleClickedMessage. That path runs as a background
 * task: it filters by app id and by repeated message id, notifies the click listener, reports a
 * click, then opens an intent URI, a web URL or the launcher activity. setDebugMode uses the
 * context stored by init, so init is expected to run first.
 */
package com.dortefen.wbpush.dispatch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.sync.JsonLogic;
import com.dortefen.wbpush.config.PushParamManager;
import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.BeanUitls;
import com.dortefen.wbpush.parameter.bean.MessageInfo;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.receiver.ErrorListener;
import com.dortefen.wbpush.receiver.NotificationStatusListener;
import com.dortefen.wbpush.receiver.PermissionListener;
import com.dortefen.wbpush.receiver.PushCallback;
import com.dortefen.wbpush.receiver.PushMessageListener;
import com.dortefen.wbpush.receiver.RegisterListener;
import com.dortefen.wbpush.logging.BackgroundTaskRunner;
import com.dortefen.wbpush.logging.PushUtils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息处理
 */
public class PushDispatcher implements ErrorListener, PushCallback, RegisterListener,
        PushMessageListener, PermissionListener, NotificationStatusListener {
    private static final String TAG = "";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile PushDispatcher instance = null;

    private PushDispatcher() {
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each building a dispatcher.
     */
    public static PushDispatcher getInstance() {
        if (instance == null) {
            synchronized (PushDispatcher.class) {
                if (instance == null) {
                    instance = new PushDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Application context stored by init and used by setDebugMode; the message handling paths use
     * the context passed in on each call instead.
     */
    private Context appContext;

    /**
     * Each listener below is set through its setter and may stay null, in which case the matching
     * forwarding method drops the event silently; only the most recently set listener is kept.
     */
    private ErrorListener errorListener;
    private PushCallback messageArrivalListener;
    private RegisterListener registerListener;
    private PushMessageListener clickListener;
    private PermissionListener tagListener;
    private NotificationStatusListener notificationStatusListener;

    /**
     * Every message that passed the duplicate check; entries are only added, never removed. Access
     * is guarded by locking on the list itself, because clicks are handled on background tasks.
     */
    private final ArrayList<Push.PushMessage> receivedMessages = new ArrayList<>();

    /**
     * Keeps the application context rather than the given one, and resolves the launcher icon id
     * only while it is still zero or negative. Any failure is logged and swallowed, which can
     * leave appContext unset.
     */
    public void init(Context context) {
        try {
            appContext = context.getApplicationContext();

            if (PushUtils.launcherIconId <= 0) {
                PushUtils.launcherIconId = PushUtils.getLauncherIconId(PushUtils.getAppPackageName(context), context);
            }
        } catch (Exception e) {
            PushUtils.logDebug(TAG, "PushInternal init is exception :" + e.toString());
        }
    }

    @Override
    public void onMessage(final PushMessageModel message) {
        if (messageArrivalListener != null) {
            messageArrivalListener.onMessage(message);
        }
    }

    /**
     * Uses the same listener as onMessage; handleClickedMessage calls it with the CLICK operate
     * type after the click listener has run.
     */
    @Override
    public void reportMessage(final Push.PushMessage pushMessage,
                              final ArriveReportParameter.OperateType operateType,
                              final String pushType, final Context context) {
        if (messageArrivalListener != null) {
            messageArrivalListener.reportMessage(pushMessage, operateType, pushType, context);
        }
    }

    @Override
    public void onRegisterResult(final String type, final String token, boolean isRefreshToken) {
        if (registerListener != null) {
            registerListener.onRegisterResult(type, token, isRefreshToken);
        }
    }

    @Override
    public void onPushMessage(final Push.PushMessage message) {
        if (clickListener != null) {
            clickListener.onPushMessage(message);
        }
    }

    /**
     * Permission requests go to the listener set through setTagListener.
     */
    @Override
    public void onPermissionsRequired(final String[] permissions) {
        if (tagListener != null) {
            tagListener.onPermissionsRequired(permissions);
        }
    }

    @Override
    public void onError(final int errorCode, final String message) {
        if (errorListener != null) {
            errorListener.onError(errorCode, message);
        }
    }

    @Override
    public void onNotificationStatus(final int status) {
        if (notificationStatusListener != null) {
            notificationStatusListener.onNotificationStatus(status);
        }
    }
    /**
     * When enabled, installs a logger in the Xiaomi push SDK that sends its output to PushUtils
     * debug logging; when disabled, passes null to remove it.
     */
    public void setDebugMode(boolean enabled) {
        if (enabled) {
            LoggerInterface newLogger = new LoggerInterface() {
                @Override
                public void setTag(final String tag) {
                }

                @Override
                public void log(final String content, final Throwable e) {
                    PushUtils.logDebug(TAG, content + e.toString());
                }

                @Override
                public void log(final String content) {
                    PushUtils.logDebug(TAG, "mi debug" + content);
                }
            };
            Logger.setLogger(appContext, newLogger);
        } else {
            Logger.setLogger(appContext, null);
        }
    }

    /**
     * Returns true when a message with the same id was seen before, comparing ids
     * case-insensitively, so "ab1" followed by "AB1" counts as a duplicate. Otherwise it records
     * the message and returns false; the check and the insert happen under one lock, so two
     * threads cannot both accept the same id. Each call scans the whole list.
     */
    private boolean isDuplicateMessage(Push.PushMessage message) {
        synchronized (receivedMessages) {
            boolean in = false;
            for (Push.PushMessage pushMessage : receivedMessages) {
                if (message.messageID.equalsIgnoreCase(pushMessage.messageID)) {
                    in = true;
                    break;
                }
            }
            if (!in) {
                receivedMessages.add(message);
            }
            return in;
        }
    }

    /**
     * Builds the model from the channel's raw fields and always passes it to the arrival listener;
     * only Notify messages go on to click handling, which runs asynchronously and may return
     * before navigation happens.
     */
    public void handleMessage(final Context context, final Push.MessageType messageType, final String customContent, final String title,
                              final String description, final String pushType) {
        PushUtils.logDebug(TAG, "handleMessage messageType:" + messageType + ",title:" + title + ",description:" + description + ",pushType:" + pushType);
        PushMessageModel pushMessageModel = new PushMessageModel();
        // Null when customContent is empty or does not parse as MessageInfo JSON.
        MessageInfo messageInfo = decodeMessageInfo(customContent);
        pushMessageModel.description = description;
        pushMessageModel.messageType = messageType;
        pushMessageModel.isReceiver = true;
        pushMessageModel.title = title;
        pushMessageModel.pushType = pushType;
        // The fallback keeps the raw customContent as the customer payload, with empty ids, URIs
        // and channel fields, and takes the passthrough flag from PushUtils.cacheEnabled, so the
        // model always carries a serveMessage.
        if (messageInfo == null) {
            PushUtils.logDebug(TAG, "handleMessage customContent is null or format error");
            messageInfo = new MessageInfo();
            messageInfo.msgid = "";
            messageInfo.customer = customContent;
            messageInfo.passthrough = PushUtils.cacheEnabled;
            messageInfo.intent_uri = "";
            messageInfo.web_uri = "";
            messageInfo.appid = "";
            messageInfo.custom_info_type = 0;
            messageInfo.channel_id = "";
            messageInfo.channel_name = "";
            pushMessageModel.serveMessage = messageInfo;
        }
        pushMessageModel.serveMessage = messageInfo;
        onMessage(pushMessageModel);
        if (messageType == Push.MessageType.Notify) {
            handleClickedMessage(context, pushMessageModel);
        }
    }

    /**
     * URL-decodes the content before parsing it as JSON. A parse failure is logged without the
     * exception and yields null, the same result as empty input.
     */
    private MessageInfo decodeMessageInfo(String customContent) {
        if (!TextUtils.isEmpty(customContent)) {
            String primaryContent = PushUtils.decodeUrl(customContent);
            PushUtils.logDebug(TAG, "decodeMessageInfo customContent:" + primaryContent);
            try {
                return JsonLogic.parseObject(primaryContent, MessageInfo.class);
            } catch (Exception e) {
                PushUtils.logError(TAG, "decodeMessageInfo parseObject error:");
            }
        }
        return null;
    }

    /**
     * Work runs through BackgroundTaskRunner, and any exception inside is caught and logged, so it
     * never reaches the caller. The app id and duplicate checks come before any callback, so a
     * rejected message produces neither a click callback nor a click report.
     */
    public void handleClickedMessage(final Context context, final PushMessageModel model) {
        BackgroundTaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (model == null || model.serveMessage == null) {
                        return;
                    }
                    Push.PushMessage cbMessage = BeanUitls.convertToPushMessage(model);
                    //基于服务端返回的appid,校验是否本身appid
                    if (!PushParamManager.getInstance().checkAppId(context, model.serveMessage.appid)) {
                        PushUtils.logError(TAG, "messageId: " + cbMessage.messageID + ",该消息不进行回调处理，原因appid和服务端提供的不一致!");
                        return;
                    }
                    if (isDuplicateMessage(cbMessage)) {
                        PushUtils.logDebug(TAG, "messageId: " + cbMessage.messageID + ",VPUSH click 相同的msgid 消息 丢弃!");
                        return;
                    }
                    onPushMessage(cbMessage);
                    reportMessage(cbMessage, ArriveReportParameter.OperateType.CLICK, model.pushType, context);
                    // Content type 2 ends here, after the callback and the report, without opening
                    // anything.
                    if (cbMessage.messageContentType == 2) {
                        return;
                    }
                    PushUtils.logDebug(TAG, "onReceive: 开始进行跳转");
                    // Navigation happens only while PushUtils.pushEnabled is set. A non-empty
                    // intent URI takes priority over the web URL, and the launcher activity is
                    // used only when both are empty.
                    if (PushUtils.pushEnabled) {
                        PushUtils.logDebug(TAG, "onReceive intentUrl:" + cbMessage.intentUri + " webUrl:" + cbMessage.webUri);
                        if (!TextUtils.isEmpty(cbMessage.intentUri)) {
                            openIntentUri(context, cbMessage.intentUri);
                        } else if (!TextUtils.isEmpty(cbMessage.webUri)) {
                            openWebUrl(context, cbMessage.webUri);
                        } else {
                            PushUtils.logDebug(TAG, "onReceive: intentUrl和webUrl都没匹配到,准备调起应用");
                            // Refreshes PushUtils.launcherIconId even if init already set it; both
                            // the package name and PushUtils.launcherActivityName must be
                            // non-empty before the launch.
                            PushUtils.launcherIconId = PushUtils.getLauncherIconId(PushUtils.getAppPackageName(context), context);
                            if (TextUtils.isEmpty(PushUtils.getAppPackageName(context))) {
                                PushUtils.logError(TAG, "onReceive: 获取不到包名，无法调起应用");
                            } else if (TextUtils.isEmpty(PushUtils.launcherActivityName)) {
                                PushUtils.logError(TAG, "onReceive: 获取不到MainActivityName，无法调起应用");
                            } else {
                                PushUtils.logDebug(TAG, PushUtils.getAppPackageName(context) + "，MainActivityName：" + PushUtils.launcherActivityName + "，开始调起应用");
                                launchMainActivity(context, cbMessage.pushType);
                            }
                        }
                    } else {
                        PushUtils.logDebug(TAG, "");
                    }
                } catch (Exception e) {
                    PushUtils.logDebug(TAG, "onReceive error: " + e.toString());
                }
            }
        });
    }
    /**
     * Starts the app's launcher activity in a new task. When pushType equals "oppo", ignoring
     * case, only FLAG_ACTIVITY_NEW_TASK is set; any other type also adds
     * FLAG_ACTIVITY_RESET_TASK_IF_NEEDED. The guard repeats the caller's package name and activity
     * name checks.
     */
    private void launchMainActivity(Context context, String pushType) {
        if (TextUtils.isEmpty(PushUtils.getAppPackageName(context)) ||
                TextUtils.isEmpty(PushUtils.launcherActivityName)) {
            return;
        }
        PushUtils.logDebug(TAG, "onReceive: MainActivityName");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(PushUtils.getAppPackageName(context), PushUtils.launcherActivityName);
        if (pushType.equalsIgnoreCase("oppo")) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        context.startActivity(intent);
    }

    /**
     * Parses an intent: scheme URI into an Intent and clears its component and selector, so only
     * its action, data and categories decide the target. The activity is started only if at least
     * one activity resolves. Parse errors, illegal arguments and missing activities are logged and
     * swallowed.
     */
    private void openIntentUri(Context activity, String intentUrl) {
        if (activity == null || TextUtils.isEmpty(intentUrl)) {
            return;
        }
        try {
            PushUtils.logDebug(TAG, "onReceive: URI_INTENT_SCHEME");
            // 通过kv ， schme 类型跳转
            Intent it = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME);
            it.setComponent(null);
            it.setSelector(null);
            // Replaces any flags parsed from the URI; NEW_TASK is required because the context
            // passed in need not be an Activity.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PushUtils.logDebug(TAG, "onReceive it:" + it.toString() + "intent url:" + intentUrl);
            List<ResolveInfo> resolveInfoList = activity.getPackageManager().queryIntentActivities(it, 0);
            if (!resolveInfoList.isEmpty()) {
                activity.startActivity(it);
            } else {
                PushUtils.logDebug(TAG, "onReceive: 不能进入点击因为SCHEME无效");
            }
        } catch (URISyntaxException e) {
            PushUtils.logError(TAG, "onReceive error:" + e.toString());
        } catch (IllegalArgumentException e) {
            PushUtils.logError(TAG, "onReceive error:" + e.toString());
        } catch (ActivityNotFoundException e) {
            PushUtils.logError(TAG, "onReceive error ActivityNotFoundException:" + e.toString());
        }
    }
    /**
     * Opens the URL with ACTION_VIEW in a new task. Unlike openIntentUri it does not query for
     * matching activities first, and any exception, including no handler being found, is logged
     * and swallowed.
     */
    private void openWebUrl(Context activity, String web_url) {
        if (activity == null || TextUtils.isEmpty(web_url)) {
            return;
        }
        try {
            PushUtils.logDebug(TAG, "onReceive: webUrl");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(web_url));
            activity.startActivity(intent);
        } catch (Exception e) {
            PushUtils.logError(TAG, "onReceive IllegalArgumentException:" + e.toString());
        }

    }

    /**
     * Each setter replaces the previous listener; passing null stops the matching events from
     * being forwarded.
     */
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setMessageArrivalListener(PushCallback messageArrivalListener) {
        this.messageArrivalListener = messageArrivalListener;
    }

    public void setRegisterListener(RegisterListener registerListener) {
        this.registerListener = registerListener;
    }

    public void setClickListener(PushMessageListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTagListener(PermissionListener tagListener) {
        this.tagListener = tagListener;
    }

    public void setNotificationStatusListener(NotificationStatusListener notificationStatusListener) {
        this.notificationStatusListener = notificationStatusListener;
    }
}
