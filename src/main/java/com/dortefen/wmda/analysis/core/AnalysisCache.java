package com.dortefen.wmda.analysis.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.data.BaseProto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory state of the analysis SDK: each app's device record, the highest event id the server
 * accepted, and the base info that requests carry.
 */
final class AnalysisCache {

    /** appId-appKey to the highest event id the server has accepted. */
    final Map<String, Long> timestamps = new ConcurrentHashMap<>();

    /**
     * Keyed by appId-appKey and filled from background tasks, hence the concurrent map.
     */
    private final Map<String, EventStore.DeviceRecord> devices = new ConcurrentHashMap<>();

    private BaseProto.Base baseInfo;

    EventStore.DeviceRecord getDeviceRecord(String key) {
        return devices.get(key);
    }

    void putDeviceRecord(String key, EventStore.DeviceRecord record) {
        devices.put(key, record);
    }

    /**
     * Synchronized so the base info is built once; every later call returns that same object.
     */
    synchronized BaseProto.Base getBaseInfo() {
        if (baseInfo == null) {
            BaseProto.Base base = new BaseProto.Base();
            base.device = new BaseProto.Device();
            base.device.os = "Android";
            base.device.osv = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
            base.device.devMobel = Build.MODEL == null ? "" : Build.MODEL;
            base.visit = new BaseProto.Visit();
            // If create has not run yet, context is null; the exception is caught and an empty
            // version stays cached for good.
            Context context = DataAnalysisApi.getApplicationContext();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                base.visit.clientVer = info.versionName == null ? "" : info.versionName;
            } catch (Exception ignored) {
                // the version stays empty
            }
            baseInfo = base;
        }
        return baseInfo;
    }

    /**
     * The instance is created on first use of the holder.
     */
    static final class AnalysisCacheHolder {
        static final AnalysisCache INSTANCE = new AnalysisCache();
    }
}
