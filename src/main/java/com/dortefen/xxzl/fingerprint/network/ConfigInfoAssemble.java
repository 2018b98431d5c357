/*
 * Requests configuration from NetworkManage.configInfo by way of the shared scheduled executor.
 * getConfigInfoAndGather and getConfigInfo each schedule a task, ConfigInfoAssemble$1 or $2, when
 * given a non-null context. access$000 and access$100 forward to the private methods that send the
 * request with callback $3 or $4.
 */
package com.dortefen.xxzl.fingerprint.network;

import android.content.Context;

import com.dortefen.xxzl.fingerprint.UniversalCallBack;
import com.dortefen.xxzl.fingerprint.utils.ThreadMananger;

import java.util.concurrent.TimeUnit;

public class ConfigInfoAssemble {
    /**
     * Volatile singleton, read through double-checked locking in getInstance.
     */
    private static volatile ConfigInfoAssemble instance;

    // Entry points for the natively implemented callbacks
    static void access$000(ConfigInfoAssemble assemble, Context context, UniversalCallBack back) {
        assemble.configInfoDisposeAndGather(context, back);
    }

    static void access$100(ConfigInfoAssemble assemble, Context context, UniversalCallBack back) {
        assemble.configInfoDispose(context, back);
    }

    private ConfigInfoAssemble() {

    }

    static public ConfigInfoAssemble getInstance() {
        if (instance == null) {
            synchronized (ConfigInfoAssemble.class) {
                if (instance == null) {
                    instance = new ConfigInfoAssemble();
                }
            }
        }
        return instance;
    }

    public void getConfigInfoAndGather(final Context context, final UniversalCallBack callBack) {
        if (context != null) {
            // Scheduled after 200 microseconds, unlike the zero delay in getConfigInfo; a null
            // context schedules nothing, so the callback is not invoked from here.
            ThreadMananger.getInstance().getExecutorService().schedule(new ConfigInfoAssemble$1(this, context, callBack), 200, TimeUnit.MICROSECONDS);
        }
    }

    public void getConfigInfo(final Context context, final UniversalCallBack callBack) {
        if (context != null) {
            ThreadMananger.getInstance().getExecutorService().schedule(new ConfigInfoAssemble$2(this, context, callBack), 0, TimeUnit.MICROSECONDS);
        }
    }

    private void configInfoDisposeAndGather(final Context context, final UniversalCallBack callBack) {
        // Only this path hands the caller's callBack on to the network callback.
        NetworkManage.getInstance(context).configInfo(new ConfigInfoAssemble$3(this, context, callBack));
    }

    private void configInfoDispose(final Context context, final UniversalCallBack callBack) {
        NetworkManage.getInstance(context).configInfo(new ConfigInfoAssemble$4(this, context));
    }
}
