package com.dortefen.client.framework.service.notify.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.service.notify.CFAwakeModel;

import java.util.Map;

/**
 * Schedules the local ("awaken") notifications. start_type 1 sets the alarm of the model in
 * start_with_vo, 2 (a status change) sets again every kept alarm that is still to come, 4 cancels
 * them all. When an alarm goes off, {@link CFAwakeNotificationService} shows the notification.
 */
public class CFAwakenService extends Service {

    public static final int START_NORMAL = 1;
    public static final int START_FROM_RECEIVER = 2;
    public static final int START_CANCEL = 4;

    /** Kept alarms: the model's JSON under its request code. */
    static final String SP_ALARMS = "cf_awaken_alarms";

    public static void enabled(Context context) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, CFAwakenService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing start_type counts as START_NORMAL, so an intent with only start_with_vo
            // still schedules.
            int type = intent.getIntExtra("start_type", START_NORMAL);
            if (type == START_NORMAL) {
                Object vo = intent.getSerializableExtra("start_with_vo");
                if (vo instanceof CFAwakeModel) {
                    schedule((CFAwakeModel) vo);
                }
            } else if (type == START_FROM_RECEIVER) {
                rescheduleKept();
            } else if (type == START_CANCEL) {
                cancelAll();
            }
        }
        // Each start does its work at once and then stops. stopSelf(startId) leaves the service
        // running if a later start has arrived. START_NOT_STICKY keeps the system from restarting
        // it after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private SharedPreferences alarms() {
        return getSharedPreferences(SP_ALARMS, Context.MODE_PRIVATE);
    }

    private void schedule(CFAwakeModel vo) {
        String json = JsonUtils.toJson(vo);
        // The alarm is kept before it is set so that START_FROM_RECEIVER can set it again. The key
        // is the request code, so a model with the same code replaces the earlier entry and alarm.
        alarms().edit().putString(String.valueOf(vo.getRequestCode()), json).apply();
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // From API 19 on, set() is inexact, so the notification may come later than getPushTime().
        alarmManager.set(AlarmManager.RTC_WAKEUP, vo.getPushTime(), operation(vo.getRequestCode(), json));
    }

    private void rescheduleKept() {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : alarms().getAll().entrySet()) {
            CFAwakeModel vo = JsonUtils.getDataFromJson(String.valueOf(entry.getValue()), CFAwakeModel.class);
            // Entries that fail to parse or whose time has passed are dropped, not fired late.
            if (vo != null && vo.getPushTime() > now) {
                schedule(vo);
            } else {
                alarms().edit().remove(entry.getKey()).apply();
            }
        }
    }

    private void cancelAll() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        for (String requestCode : alarms().getAll().keySet()) {
            // The keys were written from an int by schedule(). cancel() matches by request code
            // and intent, not extras, so a null JSON still finds the alarm.
            alarmManager.cancel(operation(Integer.parseInt(requestCode), null));
        }
        alarms().edit().clear().apply();
    }

    private PendingIntent operation(int requestCode, String json) {
        Intent intent = new Intent(this, CFAwakeNotificationService.class);
        if (json != null) {
            intent.putExtra("start_with_vo", json);
        }
        // FLAG_UPDATE_CURRENT puts the newest JSON into an existing PendingIntent with this
        // request code. FLAG_IMMUTABLE is required when targeting API 31 and above.
        return PendingIntent.getService(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
