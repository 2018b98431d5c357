package com.dortefen.bangjob.hotfix.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.dortefen.bangjob.hotfix.core.HotfixMgr;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Fast-crash protection: a crash soon after a start that loaded a patch is counted; after
 * MAX_CRASH_COUNT such crashes in a row the patch is cleaned, so the app starts without it. The
 * crash then goes on to the handler that was there before.
 */
public class SampleUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "Tinker.SampleUncaughtExHandler";
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;
    public static final int MAX_CRASH_COUNT = 3;
    private static final String SP_NAME = "tinker_fast_crash";
    private static final String KEY_COUNT = "crash_count";

    private final Thread.UncaughtExceptionHandler ueh;

    public SampleUncaughtExceptionHandler() {
        // This captures the handler in place at construction. It must therefore be built before it
        // is installed as the default, or it would forward to itself.
        ueh = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        TinkerLog.e(TAG, "uncaughtException:" + ex.getMessage());
        // The count is stored before forwarding, because the earlier handler may end the process.
        tinkerFastCrashProtect();
        if (ueh != null) {
            ueh.uncaughtException(thread, ex);
        }
    }

    /** @return true when the patch was cleaned */
    boolean tinkerFastCrashProtect() {
        ApplicationLike applicationLike = HotfixMgr.instance().getTinkerApplicationLike();
        // A start that loaded no patch is never counted.
        if (applicationLike == null || applicationLike.getApplication() == null
                || !TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)) {
            return false;
        }
        long elapsed = SystemClock.elapsedRealtime() - applicationLike.getApplicationStartElapsedTime();
        // A crash 10 s or more after start is neither counted nor does it reset the stored count.
        if (elapsed >= QUICK_CRASH_ELAPSE) {
            return false;
        }
        SharedPreferences sp = applicationLike.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String version = TinkerApplicationHelper.getCurrentVersion(applicationLike);
        // The key carries the patch version, so a new patch starts again from 0 (crash_count plus
        // version).
        int count = sp.getInt(KEY_COUNT + version, 0) + 1;
        // With MAX_CRASH_COUNT 3, the third quick crash cleans the patch and the first two only
        // count.
        if (count >= MAX_CRASH_COUNT) {
            TinkerLog.e(TAG, "tinker fast crash more than %d, clean patch", count);
            TinkerApplicationHelper.cleanPatch(applicationLike);
            // commit() writes synchronously, so the change is on disk before the process dies.
            sp.edit().remove(KEY_COUNT + version).commit();
            return true;
        }
        sp.edit().putInt(KEY_COUNT + version, count).commit();
        TinkerLog.e(TAG, "tinker fast crash count %d", count);
        return false;
    }
}
