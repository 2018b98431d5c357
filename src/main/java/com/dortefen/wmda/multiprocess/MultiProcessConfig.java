package com.dortefen.wmda.multiprocess;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dortefen.wmda.data.EventProto;
import com.dortefen.wmda.strategy.EventStrategy;
import com.dortefen.wmda.util.LogUtil2;

/**
 * Which process WMDA runs in: only the app's main process stores and reports events; the others
 * hand their events to it by broadcast.
 */
public final class MultiProcessConfig {

    private static final String ACTION_EVENT = "com.dortefen.wmda.multiprocess.EVENT";
    private static volatile MultiProcessConfig instance;

    private final Context context;
    private final boolean mainProcess;

    private MultiProcessConfig(Context context) {
        this.context = context;
        String mainName = context.getApplicationInfo().processName;
        String current = currentProcessName(context);
        // the application's process: the one its manifest names, by default the package's
        mainProcess = current == null || current.equals(mainName) || current.equals(context.getPackageName());
    }

    public static MultiProcessConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (MultiProcessConfig.class) {
                if (instance == null) {
                    instance = new MultiProcessConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static MultiProcessConfig from(Context context) {
        return getInstance(context);
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    /** Sends an event of this (non-main) process to the main process, which stores it. */
    public void saveEvent(int what, EventProto.Event event) {
        if (event == null) {
            return;
        }
        Intent intent = new Intent(ACTION_EVENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra("what", what);
        intent.putExtra("event", EventProto.Event.toByteArray(event));
        context.sendBroadcast(intent);
    }

    private static String currentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /** Receives, in the main process, the events of the app's other processes. */
    public static class EventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] bytes = intent.getByteArrayExtra("event");
            if (bytes == null || !getInstance(context).isMainProcess()) {
                return;
            }
            try {
                EventStrategy.getInstance().enqueueEvent(intent.getIntExtra("what", 1), EventProto.Event.parseFrom(bytes));
            } catch (Exception e) {
                LogUtil2.error("MultiProcess", "event from another process unreadable: " + e);
            }
        }
    }
}
