package com.dortefen.wmdalite.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dortefen.wmdalite.Core;
import com.dortefen.wmdalite.c.DbAdapter;
import com.dortefen.wmdalite.datastruct.DataStructManager;
import com.dortefen.wmdalite.datastruct.bean.FullHeader;
import com.dortefen.wmdalite.datastruct.bean.LastDataInfo;
import com.dortefen.wmdalite.http.HttpClientManager;
import com.dortefen.wmdalite.session.BusinessLogic;
import com.dortefen.wmdalite.session.MultiInstanceSyncLogic;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The tracker's store and its sender: events and usage wait in the database until a report
 * carries them to the collection server, which runs on the store's own thread.
 */
public class EventStore {

    /** One per application, as WBMdaManager and DataStructManager are. */
    private static final java.util.Map<Context, EventStore> instances = new java.util.HashMap<>();

    /**
     * Guards Core.sendState between the dispatch task and the store handler.
     */
    final Object lock = new Object();
    final Context mContext;
    final Handler handler;
    private final DbAdapter db;

    /**
     * Each store starts a thread of its own, which is why there is one store per application
     * context.
     */
    private EventStore(Context context) {
        mContext = context.getApplicationContext();
        db = new DbAdapter(mContext);
        // One thread runs every dispatch and every clearing in order, so two reports are never
        // gathered at the same time.
        HandlerThread thread = new HandlerThread("WmdaLite.EventStore");
        thread.start();
        handler = new StoreHandler(thread.getLooper());
    }

    public static EventStore getInstance(Context context) {
        synchronized (instances) {
            Context appContext = context.getApplicationContext();
            EventStore instance = instances.get(appContext);
            if (instance == null) {
                instance = new EventStore(appContext);
                instances.put(appContext, instance);
            }
            return instance;
        }
    }

    public DbAdapter db() {
        return db;
    }

    /** Sends the stored events and usage, unless a report is already on its way. */
    public void send() {
        // Only posts; whether a report is already on its way is checked on the store's thread.
        handler.post(new DispatchTask());
    }

    /** Reports accepted by the server (what 7) clear what they carried. */
    private class StoreHandler extends Handler {
        StoreHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other message is ignored.
            if (msg.what != 7) {
                return;
            }
            LastDataInfo info = (LastDataInfo) msg.obj;
            // Only rows up to the reported last id are deleted, so events stored while the report
            // was out stay for the next one. With no id, the event table is left as it is.
            if (!TextUtils.isEmpty(info.lastEventId)) {
                db.deleteRecordsUpTo("t_event", info.lastEventId);
            }
            db.clearTable("t_netstate");
            db.resetAppUsed(info.pv);
            // The send state and the shared flag are released only after the carried data is
            // cleared, so the next report cannot carry the same rows again.
            synchronized (lock) {
                Core.sendState = 0;
            }
            MultiInstanceSyncLogic.getInstance(mContext).setAccessed("send_data_point", false);
        }
    }

    /** Gathers one report and sends it. */
    class DispatchTask implements Runnable {

        final EventStore core = EventStore.this;

        @Override
        public void run() {
            DataStructManager data = DataStructManager.getInstance(mContext);
            // No report goes out without a device id. ensureDeviceId asks for one and calls upload
            // once it arrives; nothing has been taken yet, so nothing needs releasing.
            if (TextUtils.isEmpty(data.getDeviceId())) {
                BusinessLogic.getInstance(mContext).ensureDeviceId();
                return;
            }
            // The local state and the flag shared across instances are both taken under the lock.
            // When tryAccess fails, sendState stays 0.
            synchronized (lock) {
                if (Core.sendState != 0) {
                    return;
                }
                if (!MultiInstanceSyncLogic.getInstance(mContext).tryAccess("send_data_point")) {
                    return;
                }
                Core.sendState = 1;
            }
            ArrayList<String> events = db.pullEvents();
            String lastEventId = null;
            if (events != null && !events.isEmpty()) {
                // pullEvents appends the id of the last row it read
                lastEventId = events.remove(events.size() - 1);
            }
            ArrayList<FullHeader.NetStat> netStats = db.pullNetStats();
            FullHeader.AppUsedInfo used = db.pullAppUsedInfo();
            boolean nothing = (events == null || events.isEmpty()) && (netStats == null || netStats.isEmpty())
                    && (used == null || (used.getPv() == 0 && used.getUsed() == 0 && used.getOtimes() == 0));
            // No answer will come to release the state and the flag, so they are released here.
            if (nothing) {
                synchronized (lock) {
                    Core.sendState = 0;
                }
                MultiInstanceSyncLogic.getInstance(mContext).setAccessed("send_data_point", false);
                return;
            }
            // With no usage row, all three counts go out as 0.
            int otimes = used == null ? 0 : used.getOtimes();
            long usedTime = used == null ? 0 : used.getUsed();
            long pv = used == null ? 0 : used.getPv();
            JSONObject report = data.getReportInfo(otimes, usedTime, pv, netStats, events);
            // Runs on the store's thread and only hands the post over. sendState stays 1 until
            // something resets it; in this file, only the what 7 handler does.
            new SendTask(new LastDataInfo(lastEventId, pv), report).run();
        }

        /** Posts one report; SendEventsCallback handles the server's answer. */
        class SendTask implements Runnable {

            final DispatchTask dispatchTask = DispatchTask.this;
            private final LastDataInfo info;
            private final JSONObject report;

            SendTask(LastDataInfo info, JSONObject report) {
                this.info = info;
                this.report = report;
            }

            @Override
            public void run() {
                HttpClientManager.post(mContext, Core.reportUrl(), new SendEventsCallback(this, info), report, null, null);
            }
        }
    }
}
