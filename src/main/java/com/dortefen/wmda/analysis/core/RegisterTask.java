/*
 * Obtains a device uuid from the register endpoint for one appId-appKey pair, then stores it and
 * triggers an upload. If the cache already holds a uuid for the key, registration is skipped and
 * only the upload is triggered. A failed or empty response stores nothing, so a later run tries
 * again.
 */
package com.dortefen.wmda.analysis.core;

import android.text.TextUtils;

import com.dortefen.wmda.data.ApiProto;
import com.dortefen.wmda.analysis.util.AnalysisLogger;

final class RegisterTask implements Runnable {

    /**
     * Cache key for this pair, used both for the lookup and to store the new record.
     */
    final String key;
    final String appId;
    final String appKey;

    RegisterTask(String key, String appId, String appKey) {
        this.key = key;
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public final void run() {

        EventStore.DeviceRecord device = AnalysisCache.AnalysisCacheHolder.INSTANCE.getDeviceRecord(key);

        if (device != null && !TextUtils.isEmpty(device.uuid)) {
            AnalysisLogger.info("register UUID，but it is exist, do upload !!! " + key);
            EventDispatcher.uploadImmediately();
            return;

        }

        String networkType = EventUploader.getNetworkType();

        if ("none".equals(networkType)) {
            AnalysisLogger.info("current network is none");
            return;
        }

        // The request carries the cached base info plus the current network type, and is posted
        // uncompressed with appKey as Authorization.
        ApiProto.Regist.Request body = new ApiProto.Regist.Request();
        body.v = 1;
        AnalysisCache cache = AnalysisCache.AnalysisCacheHolder.INSTANCE;
        body.base = cache.getBaseInfo();

        body.base.visit.apn = networkType;

        String urlPath = ServerConfig.registerUrl
                + "?api_v=1"
                + "&sdk_v=1.0.0.1"
                + "&timestamp=" + System.currentTimeMillis()
                + "&appid=" + appId
                + "&p=2";

        AnalysisLogger.info("register uuid ，url: " + urlPath);
        byte[] bytes = ApiProto.Regist.Request.toByteArray(body);

        HttpClient.HttpResult result = HttpClient.post(urlPath, appKey, bytes, false);

        if (result.code == 1 || result.data == null) {
            AnalysisLogger.info("[NetWork]注册设备UUID失败，结果为null");
            return;
        }

        device = new EventStore.DeviceRecord();
        device.appId = appId;
        device.appKey = appKey;

        try {
            ApiProto.Regist.Response response = ApiProto.Regist.Response.parseFrom(result.data);
            // Status 0 with a non-empty uuid is the only accepted answer; otherwise the device
            // keeps a null uuid.
            if (response.status != 0 || TextUtils.isEmpty(response.uuid)) {
                AnalysisLogger.info("[NetWork]注册UUID失败：" + response.desc);

            } else {
                AnalysisLogger.info("[NetWork]注册UUID成功：" + response.uuid);

                device.uuid = response.uuid;
                device.flag = response.flag;
            }
        } catch (Exception ex) {
            AnalysisLogger.info("[NetWork]注册UUID失败：" + ex.getMessage());
        }

        // Only a registered uuid is cached, saved through EventDispatcher and followed by an
        // upload. The server's flag is stored with it, and EventUploader reports a flag of 1 as
        // first.
        if (!TextUtils.isEmpty(device.uuid)) {
            cache.putDeviceRecord(key, device);

            EventDispatcher.insertDevice(device);

            EventDispatcher.uploadImmediately();
        }
    }
}
