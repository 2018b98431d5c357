/*
 * Sends one app's batch of stored events to the report endpoint on a pooled background thread and,
 * on success, clears them locally. The in-memory cache keeps, per appId-appKey key, the highest
 * event id already reported. Records at or below that id are skipped so a batch is not resent, and
 * the value moves forward only after the server answers with status 0. After success, the sent
 * rows are deleted through EventDispatcher, and a device still flagged as first-time has its flag
 * cleared and handed to EventDispatcher.insertDevice.
 */
package com.dortefen.wmda.analysis.core;

import android.content.Context;

import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.data.ApiProto;
import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.data.EventProto;
import com.dortefen.wmda.analysis.pb.runtime.ProtoSerializer;
import com.dortefen.wmda.analysis.util.AnalysisLogger;
import com.dortefen.wmda.analysis.util.DeviceInfo2;
import com.dortefen.wmda.analysis.util.ExecutorPool;

import java.util.ArrayList;

public final class EventUploader {

    /**
     * Returns at once for a missing device or an empty list. All network and parsing work runs on
     * the executor, so failures are only logged and never reach the caller.
     */
    public static void uploadEvents(final EventStore.DeviceRecord device, final ArrayList<EventStore.EventRecord> events) {
        if (device == null || events == null || events.size() == 0) {
            return;
        }

        final String key = device.appId + "-" + device.appKey;

        AnalysisLogger.info("do uploadEvents!!! " + key + ", uuid:" + device.uuid);

        ExecutorPool.getExecutor().execute(new Runnable() {

            @Override
            public final void run() {
                String networkType = getNetworkType();
                if ("none".equals(networkType)) {
                    AnalysisLogger.error("current net work type is none");
                    return;
                }

                long lastEventId;
                try {
                    // events comes in ascending id order from EventStore.queryEvents, so the last
                    // element holds the batch's highest id.
                    lastEventId = events.get(events.size() - 1).id;
                } catch (Exception ex) {
                    AnalysisLogger.error("upload error " + ex.getMessage());
                    return;
                }

                AnalysisCache cache = AnalysisCache.AnalysisCacheHolder.INSTANCE;
                long lastUploadId = 0;
                // The cached value is an event id despite the map's name, and it defaults to 0
                // when this app has not reported yet. For example, a cached 40 and batch ids 35 to
                // 60 give lastEventId 60, so records 41 to 60 are sent; had the batch ended at 40,
                // the run would stop here.
                Long lastSuccess = cache.timestamps.get(device.appId + "-" + device.appKey);
                if (lastSuccess != null) {
                    lastUploadId = lastSuccess.longValue();
                }
                if (lastEventId <= lastUploadId) {
                    AnalysisLogger.info("event need upload lastId: " + lastEventId + " ,but last success is " + lastUploadId + ", ignore!");
                    return;
                }

                // Null means that no record above the watermark parsed, so nothing is sent.
                ApiProto.Report.Request body = buildReportRequest(device, lastUploadId, events);
                if (body == null) {
                    AnalysisLogger.error("current upload body is null");
                    return;
                }

                body.base.visit.apn = networkType;

                String urlPath = ServerConfig.reportUrl
                        + "?api_v=1"
                        + "&sdk_v=1.0.0.1"
                        + "&timestamp=" + System.currentTimeMillis()
                        + "&appid=" + device.appId
                        + "&p=2"
                        + "&uuid=" + device.uuid;

                AnalysisLogger.info("[NetWork] url:" + urlPath + " event size:" + body.events.length);

                byte[] byteBody = ProtoSerializer.toByteArray(body);


                // The body is gzip-compressed, and appKey travels as the Authorization header.
                HttpClient.HttpResult result = HttpClient.post(urlPath, device.appKey, byteBody, true);

                // On a transport or HTTP failure nothing is changed, so the same records are
                // picked up on a later attempt.
                if (result.code == 1 || result.data == null) {
                    AnalysisLogger.info("[NetWork] 上报事件失败");

                } else {
                    try {
                        ApiProto.Report.Response response = ApiProto.Report.Response.parseFrom(result.data);
                        if (response.status != 0) {
                            AnalysisLogger.error("[NetWork]上报事件失败：" + response.desc);
                        } else {

                            // The watermark is raised before the delete, so rows that fail to
                            // delete are still skipped while this cached value holds.
                            cache.timestamps.put(device.appId + "-" + device.appKey, lastEventId);

                            EventDispatcher.deleteEvents(device.appId, device.appKey, lastEventId);

                            AnalysisLogger.info("[NetWork]上报事件成功：" + key + "范围：(" + lastUploadId + "," + lastEventId
                                    + "]");

                            // body.first is true only while the flag is 1; clearing and saving it
                            // here makes later reports go out as not first.
                            if (device.flag == 1) {
                                device.flag = 0;
                                EventDispatcher.insertDevice(device);
                            }
                        }
                    } catch (Exception ex) {
                        AnalysisLogger.error("[NetWork]" + ex.toString());
                    }
                }
            }
        });
    }

    /**
     * Parses each record with an id above lastId into an event, and logs and drops any record that
     * fails to parse. Fills base info from the cache, sets the user uuid, and marks first when the
     * flag is 1. Returns null when no event survives or any step throws.
     */
    static ApiProto.Report.Request buildReportRequest(EventStore.DeviceRecord device, long lastId, ArrayList<EventStore.EventRecord> events) {
        try {
            ApiProto.Report.Request body = new ApiProto.Report.Request();

            ArrayList<EventProto.Event> eventList = new ArrayList<>();
            for (EventStore.EventRecord record : events) {
                try {
                    if (record.id > lastId) {
                        EventProto.Event event = EventProto.Event.parseFrom(record.data);
                        eventList.add(event);
                    }
                } catch (Exception ex) {
                    AnalysisLogger.error("[NetWork]event 解析失败：" + ex.toString());
                }
            }

            int eventSize = eventList.size();

            if (eventSize <= 0) {
                return null;
            }

            body.v = 1;
            EventProto.Event[] eventArrays = eventList.toArray(new EventProto.Event[eventSize]);
            body.events = eventArrays;
            AnalysisCache cache = AnalysisCache.AnalysisCacheHolder.INSTANCE;

            body.base = cache.getBaseInfo();

            body.base.user = new BaseProto.User();
            body.base.user.uuid = device.uuid;

            body.first = device.flag == 1;

            AnalysisLogger.info("[NetWork]是否是新设备：" + body.first);
            return body;
        } catch (Exception ex) {
            AnalysisLogger.error("[NetWork]" + ex.toString());
        }
        return null;
    }

    /**
     * Returns "none" when no application context is set yet; callers treat that value as offline
     * and skip the request.
     */
    public static String getNetworkType() {
        String networkType = "none";
        Context applicationContext = DataAnalysisApi.getApplicationContext();
        if (applicationContext == null) {
            return networkType;
        }
        return DeviceInfo2.getNetworkType(applicationContext);
    }
}
