package com.zenvelor.pusher.report.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

/**
 * CPU and memory use for the live reports: the app process's share of the CPUs since the last
 * reading, and the share of the device's memory in use, both in percent.
 */
public class SysResourceMonitor {
    private static final SysResourceMonitor INSTANCE = new SysResourceMonitor();

    private Context appContext;
    /**
     * -1 is no baseline yet: a reading before init gives 0 and only sets the baseline.
     */
    private long lastCpuTime = -1;
    private long lastWallTime;

    public static SysResourceMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // The application context is kept, not the caller's.
        appContext = context == null ? null : context.getApplicationContext();
        lastCpuTime = Process.getElapsedCpuTime();
        lastWallTime = SystemClock.elapsedRealtime();
    }

    public synchronized float getCpuRate() {
        long cpu = Process.getElapsedCpuTime();
        long wall = SystemClock.elapsedRealtime();
        float rate = 0f;
        if (lastCpuTime >= 0 && wall > lastWallTime) {
            // 400 ms of CPU over 1000 ms of wall time on 4 cores is 100 * 400 / 1000 / 4 = 10%.
            rate = 100f * (cpu - lastCpuTime) / (wall - lastWallTime)
                    / Runtime.getRuntime().availableProcessors();
        }
        lastCpuTime = cpu;
        lastWallTime = wall;
        // Kept within 0 to 100.
        return Math.max(0f, Math.min(100f, rate));
    }

    public synchronized float getMemoryRate() {
        if (appContext == null) {
            return 0f;
        }
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0f;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0f;
        }
        // 8 GB in total with 2 GB available gives 75.
        return 100f * (info.totalMem - info.availMem) / info.totalMem;
    }
}
