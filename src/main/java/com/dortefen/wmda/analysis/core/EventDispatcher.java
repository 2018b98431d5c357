package com.dortefen.wmda.analysis.core;

import android.content.Context;

import com.dortefen.wmda.analysis.api.IDataAnalysisClient;
import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.data.EventProto;
import com.dortefen.wmda.analysis.pb.runtime.ProtoSerializer;
import com.dortefen.wmda.analysis.util.AnalysisLogger;
import com.dortefen.wmda.analysis.util.ExecutorPool;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores tracked events, registers each app's device with the server and hands stored events to
 * the uploader; all of it on the SDK's background thread.
 */
public final class EventDispatcher {

    /**
     * Replaced by each init and read by background tasks. It must be set before newClient or any
     * task runs, which DataAnalysisApi.create ensures.
     */
    private static volatile EventStore store;

    private EventDispatcher() {
    }

    /** Opens the event store of this application. */
    public static synchronized void init(Context context) {
        // Tasks queued earlier use whichever store is current when they run.
        store = new EventStore(context);
    }

    /** A client for one app; creating it starts the device registration. */
    public static IDataAnalysisClient newClient(final String appId, final String appKey) {
        // Registration runs asynchronously; the client is returned before it finishes.
        ExecutorPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String key = appId + "-" + appKey;
                // A stored device goes into the cache before registering, so uploads can use it at
                // once.
                EventStore.DeviceRecord device = store.queryDevice(appId, appKey);
                if (device != null) {
                    AnalysisCache.AnalysisCacheHolder.INSTANCE.putDeviceRecord(key, device);
                }
                new RegisterTask(key, appId, appKey).run();
            }
        });
        return new IDataAnalysisClient() {
            @Override
            public void trackEvent(long eventId, Map<String, String> params) {
                // Every tracked event queues a store task, which then queues an upload.
                recordEvent(appId, appKey, buildEvent(eventId, params));
            }
        };
    }

    static EventProto.Event buildEvent(long eventId, Map<String, String> params) {
        EventProto.Event event = new EventProto.Event();
        // The id is sent as its decimal string, for example 42 becomes "42".
        event.id = String.valueOf(eventId);
        event.eventType = EventProto.Event.CUSTOM;
        event.timestamp = System.currentTimeMillis();
        event.custom = new EventProto.Custom();
        if (params != null) {
            ArrayList<BaseProto.Attribute> kv = new ArrayList<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or value are dropped. A null params leaves kv unset,
                // while an empty map gives an empty array.
                if (entry.getKey() == null || entry.getValue() == null) continue;
                BaseProto.Attribute attribute = new BaseProto.Attribute();
                attribute.key = entry.getKey();
                attribute.value = entry.getValue();
                kv.add(attribute);
            }
            event.custom.kv = kv.toArray(new BaseProto.Attribute[0]);
        }
        return event;
    }

    static void recordEvent(final String appId, final String appKey, final EventProto.Event event) {
        ExecutorPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                long rowId = store.insertEvent(appId, appKey, ProtoSerializer.toByteArray(event));
                AnalysisLogger.info("event " + event.id + " stored as " + rowId);
                // The upload is queued as a separate task and covers every stored event, not just
                // this one.
                uploadImmediately();
            }
        });
    }

    /**
     * Sends the stored events of each app whose device has a uuid; an app without one registers
     * first, and its registration uploads again once it succeeds.
     */
    static void uploadImmediately() {
        ExecutorPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<EventStore.EventRecord> events = store.queryEvents();
                if (events == null || events.isEmpty()) {
                    return;
                }
                // Linked map, so apps are handled in the order their first event appears.
                Map<String, ArrayList<EventStore.EventRecord>> byApp = new LinkedHashMap<>();
                for (EventStore.EventRecord record : events) {
                    String key = record.appId + "-" + record.appKey;
                    ArrayList<EventStore.EventRecord> list = byApp.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        byApp.put(key, list);
                    }
                    list.add(record);
                }
                AnalysisCache cache = AnalysisCache.AnalysisCacheHolder.INSTANCE;
                for (Map.Entry<String, ArrayList<EventStore.EventRecord>> entry : byApp.entrySet()) {
                    // Every record in a group shares its app id and key, so the first one supplies
                    // them.
                    EventStore.EventRecord first = entry.getValue().get(0);
                    EventStore.DeviceRecord device = cache.getDeviceRecord(entry.getKey());
                    // The cache is checked first, then the store.
                    if (device == null) {
                        device = store.queryDevice(first.appId, first.appKey);
                        if (device != null) {
                            cache.putDeviceRecord(entry.getKey(), device);
                        }
                    }
                    if (device == null) {
                        // Without a device the events stay stored; registration is queued and they
                        // go out on a later upload.
                        ExecutorPool.getExecutor().execute(new RegisterTask(entry.getKey(), first.appId, first.appKey));
                    } else {
                        EventUploader.uploadEvents(device, entry.getValue());
                    }
                }
            }
        });
    }

    static void deleteEvents(String appId, String appKey, long lastId) {
        // The last accepted id is passed to the store as a decimal string.
        store.deleteEvents(appId, appKey, String.valueOf(lastId));
    }

    static void insertDevice(EventStore.DeviceRecord device) {
        store.saveDevice(device.appId, device.appKey, device.uuid, device.flag);
    }
}
