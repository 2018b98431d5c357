package com.dortefen.wplayer.report.cpu;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

/**
 * The app's CPU use (percent of one core since the last sample) and memory use (MB) for the
 * player's real-time reports.
 */
public class PerformanceDataManager {
    private static final PerformanceDataManager INSTANCE = new PerformanceDataManager();

    private Context context;
    /**
     * Stays -1 until the first sample, so the first executeCpuData call returns 0.
     */
    private long lastCpuTime = -1;
    private long lastSampleTime = -1;

    public static PerformanceDataManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized float executeCpuData() {
        long cpuTime = Process.getElapsedCpuTime();
        long now = SystemClock.elapsedRealtime();
        float rate = 0f;
        if (lastSampleTime > 0 && now > lastSampleTime) {
            // Both clocks count in ms. For example, 150 ms of CPU over 1000 ms gives 15; several
            // busy threads can push it above 100.
            rate = 100f * (cpuTime - lastCpuTime) / (now - lastSampleTime);
        }
        lastCpuTime = cpuTime;
        lastSampleTime = now;
        return rate;
    }

    /** The memory the app uses, in MB. */
    public float executeMemoryData() {
        Runtime runtime = Runtime.getRuntime();
        long javaHeap = runtime.totalMemory() - runtime.freeMemory();
        return (javaHeap + android.os.Debug.getNativeHeapAllocatedSize()) / (1024f * 1024f);
    }

    /** The memory the app may use, in MB. */
    public float getMaxMemory() {
        if (context != null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getMemoryClass() > 0) {
                // getMemoryClass is already in MB and needs no conversion.
                return manager.getMemoryClass();
            }
        }
        // Without a context, or without a memory class, the VM's heap limit is used instead.
        return Runtime.getRuntime().maxMemory() / (1024f * 1024f);
    }
}
