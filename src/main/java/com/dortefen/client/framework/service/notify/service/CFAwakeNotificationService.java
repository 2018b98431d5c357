package com.dortefen.client.framework.service.notify.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.notification.NotifyConfig;
import com.dortefen.bangbang.uicomponents.notification.NotifyManager;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.notify.CFAwakeModel;
import com.dortefen.client.framework.service.notify.CFNotificationTaskConfig;
import com.dortefen.client.framework.service.notify.CFPushSPKey;
import com.dortefen.client.framework.service.notify.CFTimingPush;
import com.dortefen.client.framework.service.notify.CFTimingPushConfig;
import com.dortefen.client.framework.utils.AndroidUtil;

/**
 * Shows a local notification of the model in start_with_vo (JSON), with the text and target of
 * the timing push's task config. It is left out when local push is off, or when a later schedule
 * under the same preference name replaced this one.
 */
public class CFAwakeNotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or JSON that cannot be read, gives no model, and nothing is shown.
        CFAwakeModel vo = intent == null ? null
                : JsonUtils.getDataFromJson(intent.getStringExtra("start_with_vo"), CFAwakeModel.class);
        if (vo != null && Docker.hasService(CFTimingPush.class)) {
            // The alarm record, kept under the request code, is removed before the checks, so it
            // is cleared even when no notification follows.
            getSharedPreferences(CFAwakenService.SP_ALARMS, Context.MODE_PRIVATE).edit()
                    .remove(String.valueOf(vo.getRequestCode())).apply();
            CFTimingPush timingPush = Docker.getService(CFTimingPush.class);
            if (timingPush.getLocalPush() && isCurrent(vo)) {
                notify(timingPush.getTimingConfig(), vo);
            }
        }
        // stopSelf(startId) stops the service only if no later start is pending. START_NOT_STICKY
        // keeps the system from restarting it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private boolean isCurrent(CFAwakeModel vo) {
        if (TextUtils.isEmpty(vo.getSharedPreferencesName())) {
            return true;
        }
        // The model's own time is the default, so a missing key counts as current.
        long saved = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE)
                .getLong(vo.getSharedPreferencesName(), vo.getPushTime());
        return saved == vo.getPushTime();
    }

    private void notify(CFTimingPushConfig config, CFAwakeModel vo) {
        // Falls back to the DEFAULT task config. With neither, nothing is shown.
        CFNotificationTaskConfig task = config.getTaskConfig(vo.getConfigKey());
        if (task == null) {
            task = config.getTaskConfig(CFTimingPushConfig.NotifyConfigKey.DEFAULT);
        }
        if (task == null) {
            return;
        }
        // The model's own title and text win over the task's.
        String title = TextUtils.isEmpty(vo.getPushTitle()) ? task.getPushTitle() : vo.getPushTitle();
        String content = TextUtils.isEmpty(vo.getContentText()) ? task.getContentText() : vo.getContentText();

        // Works on a copy, so the extras do not change the intent held in the task config.
        Intent target = task.getPushIntent() == null ? new Intent() : new Intent(task.getPushIntent());
        target.putExtra(CFPushSPKey.FROM_LOCAL_PUSH, true);
        target.putExtra(CFPushSPKey.IM_LOCAL_PUSH_SP_KEY, vo.getSharedPreferencesName());
        if (!TextUtils.isEmpty(vo.getActionKey())) {
            target.putExtra(CFPushSPKey.IM_LOCAL_PUSH_ACTION_KEY, vo.getActionKey());
        }
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code keeps schedules apart. FLAG_UPDATE_CURRENT refreshes the extras for the
        // same code, and a mutability flag is required on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, vo.getRequestCode(), target,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The notification id is the task's id plus the request code. Equal sums share one
        // notification, e.g. 100 + 5 and 101 + 4 both give 105.
        NotifyConfig notifyConfig = NotifyManager.INSTANCE.buildNormalNotifyConfig(this,
                task.getNotifyID() + vo.getRequestCode(), title, content, content,
                AndroidUtil.getSmallNotificationIcon(), AndroidUtil.getLargeNotificationIcon(), pendingIntent);
        NotifyManager.INSTANCE.sendNotify(notifyConfig);

        // Traced only when the action key has a report value in the config.
        String traceKey = TextUtils.isEmpty(vo.getActionKey()) ? null : config.getReportValue(vo.getActionKey());
        if (!TextUtils.isEmpty(traceKey)) {
            ZCMTrace.traceDev(traceKey);
        }
    }
}
