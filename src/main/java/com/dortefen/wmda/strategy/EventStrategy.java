/*
 * Buffers analytics events in an encrypted local table and uploads them to a report endpoint in
 * batches. In the main process, init starts two HandlerThreads. Events go through the save thread
 * (store, then ask for an upload); condition checks, UUID registration and sending run on the
 * upload thread. Other processes hand events to MultiProcessConfig instead. Both threads lock on
 * eventStorage while reading or changing the table. lastUploadTime and the "mobile_upload_sp"
 * preferences carry timing and daily mobile byte counts across runs. init must succeed before
 * enqueue or request calls do anything in this process.
 */
package com.dortefen.wmda.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dortefen.wmda.config.BaseInfoManager;
import com.dortefen.wmda.config.ConfigManager;
import com.dortefen.wmda.config.TrackerManager;
import com.dortefen.wmda.crypto.CipherUtil;
import com.dortefen.wmda.data.ApiProto;
import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.data.EventProto;
import com.dortefen.wmda.multiprocess.MultiProcessConfig;
import com.dortefen.wmda.network.HttpClient;
import com.dortefen.wmda.analysis.pb.runtime.ProtoMessage;
import com.dortefen.wmda.storage.EventStorage;
import com.dortefen.wmda.util.LogUtil2;

import java.util.ArrayList;

public class EventStrategy {

    /**
     * Out-parameter filled by buildReportRequest with the id of the last record the built request
     * covers. sendReport deletes through exactly that id after a successful upload, so records
     * left after a user switch stay queued.
     */
    private class ReportState {
        private String lastEventId;
    }

    private class EventHandler extends Handler {
        private EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        handleSaveMessage(msg);
                        break;
                    case 2:
                        uploadEvents(EVENT_TABLE);
                        break;
                    case 3:
                        registerUuid();
                        break;
                }
            } catch (Exception e) {
                LogUtil2.error(TAG, e.toString());
            }
        }
    }

    private static final String TAG = "EventStrategy";
    private static final String EVENT_TABLE = "t_event";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of free storage. Below this, storeEventLocally stops
     * plain inserts and applies the dropOldest rule instead.
     */
    private static final long MIN_FREE_SPACE = 10 * 1024 * 1024L;

    private static EventStrategy instance;
    /**
     * Not reassigned in this class. When true, a full store deletes the head record before
     * inserting the new one; when false, the new event is discarded.
     */
    private static boolean dropOldest = true;

    private Context mContext;
    private EventStorage eventStorage;
    private EventHandler saveHandler;
    private EventHandler uploadHandler;
    /**
     * Restored from preferences in init and rewritten by sendReport before each send attempt.
     * checkUploadConditions compares it against the configured interval.
     */
    private volatile long lastUploadTime = 0;
    /**
     * Set at the end of any init that gets a usable context, including in non-main processes,
     * where the handlers and storage stay null.
     */
    private boolean initialized = false;

    private EventStrategy() {
    }

    /**
     * Lazily creates the one shared instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized EventStrategy getInstance() {
        if (instance == null) {
            instance = new EventStrategy();
        }

        return instance;
    }

    /**
     * Returns without marking the instance initialized when no application context is available,
     * so every later enqueue and request call is ignored.
     */
    public void init(Context context) {
        long time = System.currentTimeMillis();
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        mContext = context.getApplicationContext();

        if (MultiProcessConfig.from(context).isMainProcess()) {
            // 首先会把本地先缓存起来，再适时的上传。
            final int THREAD_PRIORITY_BACKGROUND = 10; //参考Process类
            // Saving and uploading get separate threads, so a slow network request in sendReport
            // does not hold up queued saves, because the storage lock is released before sending.
            HandlerThread saveThread = new HandlerThread("Wmda.EventSaveThread", THREAD_PRIORITY_BACKGROUND);
            saveThread.start();
            saveHandler = new EventHandler(saveThread.getLooper());
            HandlerThread uploadThread = new HandlerThread("Wmda.EventUploadThread", THREAD_PRIORITY_BACKGROUND);
            uploadThread.start();
            uploadHandler = new EventHandler(uploadThread.getLooper());

            // 获取上次上报时间
            lastUploadTime = mContext.getSharedPreferences("mobile_upload_sp", Context.MODE_PRIVATE).getLong("last_upload_time_time", 0);
            eventStorage = new EventStorage(mContext);
        }

        LogUtil2.debug(TAG, "EventStrategy初始化完成，耗时：" +
                (System.currentTimeMillis() - time) + "ms");
        initialized = true;
    }

    /**
     * 事件请求存储
     */
    public void enqueueEvent(int what, EventProto.Event event) {
        // Uses the TrackerManager context rather than mContext, so forwarding from a child process
        // works even if init never ran there. The caller's what code is passed straight to the
        // save handler, and a null event is dropped silently.
        LogUtil2.info(TAG, "请求存储事件");
        if (TrackerManager.getInstance().getContext() == null) {
            LogUtil2.info(TAG, "WMDAManager上下文为空，无法进行存储");
            return;
        }
        if (!MultiProcessConfig.from(TrackerManager.getInstance().getContext()).isMainProcess()) {
            LogUtil2.info(TAG, "未在主进程，进行子进程存储");
            MultiProcessConfig.from(TrackerManager.getInstance().getContext()).saveEvent(what, event);
            // 不再进行后续操作
            return;
        }

        if (!isInitialized()) {
            return;
        }
        if (saveHandler != null && event != null) {
            synchronized (saveHandler) {
                Message msg = saveHandler.obtainMessage(what);
                msg.obj = event;
                saveHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 注册uuid 触发条件：为空
     */
    public void requestRegisterUuid() {
        LogUtil2.debug(TAG, "请求注册UUID");
        if (TrackerManager.getInstance().getContext() == null) {
            LogUtil2.debug(TAG, "WMDAManager上下文为空，无法进行注册");
            return;
        }
        // Registration needs the upload thread, so it is skipped both in child processes and when
        // init has not created the handlers.
        if (!MultiProcessConfig.from(TrackerManager.getInstance().getContext()).isMainProcess() || uploadHandler == null || saveHandler == null) {
            // 子进程不进行注册
            LogUtil2.debug(TAG, "子进程不进行注册");
            return;
        }

        if (!isInitialized()) {
            return;
        }
        if (uploadHandler != null) {
            // Code 3 makes registerUuid run on the upload thread, keeping its network request off
            // the caller's thread.
            synchronized (uploadHandler) {
                Message msg = uploadHandler.obtainMessage(3);
                uploadHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 请求上报
     */
    public void requestUpload(int what) {
        LogUtil2.info(TAG, "请求上报事件");
        if (TrackerManager.getInstance().getContext() == null) {
            LogUtil2.debug(TAG, "WMDAManager上下文为空，无法进行上报");
            return;
        }
        // Same guards as registration. handleSaveMessage calls this with code 2 after every stored
        // event, so uploads are requested often, and checkUploadConditions decides whether a send
        // really happens.
        if (!MultiProcessConfig.from(TrackerManager.getInstance().getContext()).isMainProcess() || uploadHandler == null || saveHandler == null) {
            // 子进程不进行上报
            LogUtil2.debug(TAG, "子进程不进行上报");
            return;
        }

        if (!isInitialized()) {
            return;
        }
        if (uploadHandler != null) {
            synchronized (uploadHandler) {
                Message msg = uploadHandler.obtainMessage(what);
                uploadHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 返回是否完全初始化
     */
    private boolean isInitialized() {
        if (mContext == null || !initialized) {
            LogUtil2.debug(TAG, "EventStrategy没有进行初始化");
            return false;
        }
        return true;
    }

    /** --------------开始存储内容部分-------------- **/

    /**
     * 存储
     */
    private void handleSaveMessage(Message msg) {
        LogUtil2.debug(TAG, "存储事件");
        long time = System.currentTimeMillis();


        // Holding the storage lock keeps this insert from interleaving with the upload thread's
        // batch read and its post-upload delete. A msg.obj that is not an Event fails the cast and
        // is caught below.
        synchronized (eventStorage) {
            try {
                // 存到本地文件
                byte[] event = EventProto.Event.toByteArray((EventProto.Event) msg.obj);
                storeEventLocally(event);
            } catch (Exception ex) {
                LogUtil2.error(TAG, "Event解析失败：" + ex.toString());
            }
            // An upload is requested even when the event was not stored because of a cast,
            // encryption or config failure.
            requestUpload(2); // 入库后，通知上报线程可以上报了

            LogUtil2.debug(TAG, "存储事件，总耗时：" +
                    (System.currentTimeMillis() - time) + "ms");
        }
    }

    /**
     * 事件存储到本地
     */
    private void storeEventLocally(byte[] dataByte) {
        LogUtil2.info(TAG, "存储事件到本地");
        long time = System.currentTimeMillis();

        // With collection switched off, the event is discarded rather than kept for later.
        StrategyInfo config = StrategyManager.getInstance().getStrategyInfo();
        if (!config.complete) {
            LogUtil2.info(TAG, "采集开关关闭，此次不做存储");
            return;
        }

        LogUtil2.debug(TAG, "table name: " + EVENT_TABLE);
        String tableName = EVENT_TABLE;

        // 加密后再存储
        try {
            dataByte = CipherUtil.encryptBytes(CipherUtil.sharedText, dataByte);
        } catch (Exception e) {
            LogUtil2.error(TAG, "加密失败：" + e.toString());
        }
        if (dataByte == null) {
            return;
        }

        // 检查可用空间
        long freeSize = eventStorage.getFreeSpace();

        // 存储userID，用于多用户上报区分
        String userId = "";
        try {
            // The user id is stored encrypted on each record so buildReportRequest can split
            // batches by user. If encryption fails the record is stored with an empty user id,
            // which groups it with other such records.
            userId = CipherUtil.encryptToHex(CipherUtil.sharedText, BaseInfoManager.getInstance().getBase().user.userId);
            LogUtil2.debug(TAG, "存储user_id = " + userId);
        } catch (Exception e) {
            LogUtil2.error(TAG, e.toString());
        }
        // 存储user对象
        byte[] user = new byte[0];
        try {
            // The full user object travels with each record so a batch is reported under the user
            // it was recorded for. If decoding it later fails, buildReportRequest falls back to
            // the current user.
            user = CipherUtil.encryptBytes(CipherUtil.sharedText, ProtoMessage.toByteArray(BaseInfoManager.getInstance().getBase().user));
        } catch (Exception e) {
            LogUtil2.error(TAG, e.toString());
        }

        LogUtil2.debug(TAG, "可用空间:" + freeSize);
        // The free-space check runs before the size cap and returns either way, so the cap is not
        // consulted when space is low. For example, 8 MiB free is below 10 MiB: with dropOldest
        // one head record is deleted and the new one inserted.
        if (freeSize < MIN_FREE_SPACE) {
            // 可用空间不足时，按dropOldest决定是否删除旧数据
            if (dropOldest) {
                LogUtil2.debug(TAG, "可用空间小于1MB，先进先出。");
                eventStorage.deleteHead(tableName);
                eventStorage.insertEvent(tableName, dataByte, userId, user);
            } else {
                LogUtil2.debug(TAG, "可用空间小于1MB，后进先出。");
            }
            return;
        }

        // A cap of zero or less disables this check. For example, with a cap of 5,000,000 and a
        // table size of 5,100,000, one head record is deleted and the new event inserted. The
        // record count stays the same rather than falling back under the cap.
        long maxBytes = config.localCacheMaxBytes;
        //大于0才检查，否则无限制。
        if (maxBytes > 0) {
            long dbSize = eventStorage.getStorageSize();
            LogUtil2.debug(TAG, "数据库大小:" + dbSize);
            // 超过限制了
            if (dbSize > maxBytes) {
                if (dropOldest) {
                    // 先进先出
                    LogUtil2.debug(TAG, "存储大小大于配置的最大值，先进先出。");
                    eventStorage.deleteHead(tableName);
                    eventStorage.insertEvent(tableName, dataByte, userId, user);
                } else {
                    // 后进先出
                    LogUtil2.debug(TAG, "存储大小大于配置的最大值，后进先出。");
                }
                return;
            }
        }

        eventStorage.insertEvent(tableName, dataByte, userId, user);

        LogUtil2.info(TAG, "存储事件到本地完成，事件大小：" + dataByte.length +
                "b，耗时：" + (System.currentTimeMillis() - time) + "ms");
    }

    /** --------------开始上报内容部分-------------- **/

    /**
     * 上报事件
     */
    private void uploadEvents(String tableName) {
        // The storage lock covers the checks, UUID registration and batch building, so saves wait
        // for them, including any registration network call. It is released before sendReport runs
        // the report request.
        LogUtil2.info(TAG, "上报事件");
        long time = System.currentTimeMillis();

        ApiProto.Report.Request request;
        ReportState state;
        synchronized (eventStorage) {
            // 条件不满足
            if (!checkUploadConditions(tableName)) {
                return;
            }

            // UUID为空时先注册
            registerUuid();
            if (TextUtils.isEmpty(BaseInfoManager.getInstance().getUuid())) {
                LogUtil2.info(TAG, "UUID为空，无法进行上报");
                return;
            }

            // 读取可以上报的数据
            ArrayList<EventStorage.EventRecord> eventRecords = eventStorage.loadEvents(tableName,
                    StrategyManager.getInstance().getStrategyInfo().eventCountPerRound);
            // At most eventCountPerRound records are read per round. Any remainder waits for a
            // later upload request.
            if (eventRecords == null || eventRecords.size() < 1) {
                LogUtil2.info(TAG, "没有待上报事件");
                return;
            }

            // 生成上报数据
            state = new ReportState();
            request = buildReportRequest(tableName, eventRecords, state);
        }

        if (request == null) {
            LogUtil2.debug(TAG, "获取上报数据失败");
            return;
        }

        // state.lastEventId was fixed inside the locked block; events saved after that are not
        // deleted by this round.
        sendReport(tableName, request, state.lastEventId);

        LogUtil2.debug(TAG, "上报事件，总耗时：" + (System.currentTimeMillis() - time) + "ms");
    }

    /**
     * 检查是否可以上报
     */
    private boolean checkUploadConditions(String tableName) {
        // Checks run in this order: collection switch, network type, interval and count, then the
        // daily mobile byte limit. The first check that fails returns false.
        LogUtil2.debug(TAG, "检查上报条件");
        long time = System.currentTimeMillis();

        StrategyInfo config = StrategyManager.getInstance().getStrategyInfo();
        if (!config.complete) {
            // 采集开关关闭
            LogUtil2.info(TAG, "采集开关关闭，此次不触发上报，耗时：" + (System.currentTimeMillis() - time) + "ms");
            return false;
        }

        // 检查网络条件
        String networkType = LogUtil2.getNetworkType(mContext);
        // The network check relies on the exact strings "none" and "wifi" returned by
        // LogUtil2.getNetworkType.
        if ("none".equals(networkType)) {
            LogUtil2.info(TAG, "无网络，此次不触发上报，耗时：" + (System.currentTimeMillis() - time) + "ms");
            return false;
        }
        if (config.onlyWifi && !"wifi".equals(networkType)) {
            LogUtil2.info(TAG, "配置要求WiFi上报，网络非WiFi，此次不触发上报，耗时：" + (System.currentTimeMillis() - time) + "ms");
            return false;
        }

        // 检查上报时间间隔 和 累积条数
        // 两个条件至少满足其中一个才上报
        int matched = 0;

        // 距离上次上报时间未达到配置的间隔
        long during = config.timeIntervalMs;
        // matched counts unmet conditions, and a disabled condition (value zero or less) never
        // adds to it. For example, with an interval of 60000 ms and the last upload 30 s ago,
        // matched becomes 1.
        if(during > 0){
            long current = System.currentTimeMillis();
            if(current - lastUploadTime < during){
                LogUtil2.info(TAG, "距离上次上报时间未达到" + during + "ms，耗时：" + (System.currentTimeMillis() - time) + "ms");
                matched++;
            }
        }

        // 事件记录够了
        int interval = config.countInterval;
        // Continuing the example: with countInterval 50 and only 20 stored records, matched
        // reaches 2 and the upload is refused. With 60 records it stays 1 and the upload goes
        // ahead.
        if (interval > 0) {
            int records = eventStorage.getEventCount(tableName);
            if (records < interval) {
                LogUtil2.info(TAG, "事件累积" + records + "，未达到" + interval + "条，耗时：" + (System.currentTimeMillis() - time) + "ms");
                matched++;
            }
        }


        // 两个条件都不满足
        if(matched >= 2){
            LogUtil2.info(TAG, "距离上次上报时间条件不满足，并且事件累积条件同时不满足，此次不触发上报");
            return false;
        }

        // 检查流量上限
        long maxSize = config.mobileNetMaxBytes;
        // The limit applies only off WiFi and only when the last successful mobile upload was
        // today, so a counter from an earlier day is ignored. For example, with a max of 1,000,000
        // and 1,200,000 used today, the upload is refused; exactly 1,000,000 still passes.
        if (maxSize > 0) {
            SharedPreferences sp = mContext.getSharedPreferences("mobile_upload_sp", Context.MODE_PRIVATE);
            long usedBytes = sp.getLong("last_upload_mobile_size", 0);// 累计使用字节。
            if (!"wifi".equals(networkType)) {
                long last_upload_time = sp.getLong("last_upload_success_time", 0);  //上次上报时间
                boolean status = LogUtil2.isToday(last_upload_time);
                if (status) {
                    if (usedBytes > maxSize) {
                        LogUtil2.info(TAG, "当日移动数据:" + usedBytes + "字节，发送量大于" + maxSize + "字节,此次不触发上报，耗时：" + (System.currentTimeMillis() - time) + "ms");
                        return false;
                    }
                }
            }
        }

        LogUtil2.info(TAG, "检查上报条件，result = true，耗时：" + (System.currentTimeMillis() - time) + "ms");
        return true;
    }

    /**
     * 注册uuid
     */
    private void registerUuid() {
        // Reached on the upload thread, either through code 3 or from uploadEvents. Returns at
        // once when a UUID is already stored, so repeated calls cost nothing once registration has
        // succeeded.
        long time = System.currentTimeMillis();

        if (!TextUtils.isEmpty(BaseInfoManager.getInstance().getUuid())) {
            LogUtil2.debug(TAG, "UUID不为空，无需注册");
            return;
        }

        LogUtil2.debug(TAG, "注册UUID");
        ApiProto.Regist.Request request = new ApiProto.Regist.Request();
        request.v = 1;
        // base
        request.base = BaseInfoManager.getInstance().getBase();
        // 网络请求
        String url = LogUtil2.registerUrl;
        // 拼上请求参数
        String params = String.format("?api_v=2&sdk_v=%s&timestamp=%s&appid=%s&p=2", "1.2.0",
                System.currentTimeMillis(), ConfigManager.getInstance().getAppID());
        url += params;
        HttpClient.HttpResponse response = HttpClient.request(url, ApiProto.Regist.Request.toByteArray(request), false);
        // 注册结果请求处理
        if (response != null && response.code != 1 && response.data != null) {
            try {
                ApiProto.Regist.Response rsp = ApiProto.Regist.Response.parseFrom(response.data);
                if (rsp.status == 0 && !TextUtils.isEmpty(rsp.uuid)) {
                    LogUtil2.debug(TAG, "注册UUID成功：" + rsp.uuid);

                    // 保存
                    BaseInfoManager.getInstance().setUuid(rsp.uuid);
                    // The flag is kept so buildReportRequest can mark the next report as coming
                    // from a new device when it equals 1. sendReport clears it after a successful
                    // upload.
                    BaseInfoManager.getInstance().setFlag(rsp.flag);

                    // 策略配置处理
                    StrategyManager.getInstance().updateConfig(rsp.cnf);
                } else {
                    LogUtil2.debug(TAG, "注册UUID失败：" + rsp.desc);
                    return;
                }
            } catch (Exception e) {
                LogUtil2.error(TAG, e.toString());
            }
            LogUtil2.debug(TAG, "注册UUID，总耗时：" + (System.currentTimeMillis() - time) + "ms");
        } else {
            LogUtil2.debug(TAG, "注册设备UUID失败，结果为null");
        }
    }

    /**
     * 生成上报数据
     */
    private ApiProto.Report.Request buildReportRequest(String tableName, ArrayList<EventStorage.EventRecord> eventRecords, ReportState state) {
        // Takes the leading run of records whose user id matches the first record's and stops at
        // the first one that differs. For example, with ids a, b, c and users u1, u1, u2, the
        // events come from a and b, lastEventId ends as b, and c stays for the next round.
        LogUtil2.debug(TAG, "生成上报body");
        long time = System.currentTimeMillis();

        // 获取userId
        String userId = eventRecords.get(0).userId;
        // The first record always matches itself, so the loop takes at least one record. That
        // makes i at least 1 when the user object is read below.
        state.lastEventId = eventRecords.get(0).id;
        try {
            // 生成上报body
            userId = userId == null ? "" : userId;
            final ApiProto.Report.Request rq = new ApiProto.Report.Request();
            final int n = eventRecords.size();
            ArrayList<EventProto.Event> eventsArray = new ArrayList<>();
            int i = 0;
            for (; i < n; i++) {
                String tempUserId = eventRecords.get(i).userId;
                tempUserId = tempUserId == null ? "" : tempUserId;
                if (!userId.equals(tempUserId)) {
                    LogUtil2.debug(TAG, "第" + (i + 1) + "条(输入" + eventRecords.size() + "条，输出" + eventsArray.size() + ")与首条userId不一致，跳出循环，lastId=" + state.lastEventId);
                    break;
                }

                // 所有条件成立之后再更新上报事件id
                state.lastEventId = eventRecords.get(i).id;
                try {
                    byte[] bytes = CipherUtil.decryptBytes(CipherUtil.sharedText, eventRecords.get(i).data);
                    EventProto.Event e = EventProto.Event.parseFrom(bytes);
                    if (e != null) {
                        eventsArray.add(e);
                    }
                } catch (Exception e) {
                    LogUtil2.error(TAG, "event 解析失败：" + e.toString());
                }
            }

            // 数据库游标中所有Event解析不成功，全部删除。
            int length = eventsArray.size();
            // When none of the taken records can be parsed, they are deleted anyway. Otherwise the
            // same unreadable batch would head the table every round.
            if (length < 1) {
                LogUtil2.debug(TAG, "所有Event解析失败，全部清除掉");
                eventStorage.deleteThrough(tableName, state.lastEventId);
                return null;
            }

            EventProto.Event[] events = new EventProto.Event[length];
            rq.v = 1;
            rq.events = eventsArray.toArray(events); //事件队列

            // base
            rq.base = new BaseProto.Base();
            // Base info is rebuilt from its serialized bytes, so setting rq.base.user below works
            // on this request's own Base object.
            rq.base = BaseProto.Base.parseFrom(ProtoMessage.toByteArray(BaseInfoManager.getInstance().getBase()));

            // Record i - 1 is the last one taken, and every taken record shares the batch's user
            // id. Its stored user object therefore describes the user the whole batch belongs to.
            byte[] userObject = eventRecords.get(i - 1).user;
            try {
                rq.base.user = BaseProto.User.parseFrom(CipherUtil.decryptBytes(CipherUtil.sharedText, userObject));
                LogUtil2.debug(TAG, "上传userId = " + rq.base.user.userId);
            } catch (Exception e) {
                LogUtil2.error(TAG, e.toString());
                rq.base.user = BaseInfoManager.getInstance().getBase().user;
            }

            boolean newDevice = BaseInfoManager.getInstance().getFlag() == 1;
            rq.first = newDevice;
            LogUtil2.debug(TAG, "是否是新设备：" + rq.first);

            return rq;
        } catch (Exception e) {
            LogUtil2.error(TAG, e.toString());
            eventStorage.deleteThrough(tableName, state.lastEventId);
            return null;
        } finally {
            LogUtil2.debug(TAG, "生成上报body，耗时：" + (System.currentTimeMillis() - time) + "ms");
        }
    }

    /**
     * 发送上报数据
     */
    private void sendReport(String tableName, ProtoMessage rq, String id) {
        // The per-event size statistics are computed only in debug mode, and that path casts rq to
        // a report request.
        LogUtil2.info(TAG, "开始上报");
        long time = System.currentTimeMillis();

        // 统计数据
        byte[] bodyBytes = ProtoMessage.toByteArray(rq);
        int allBodySize = bodyBytes.length;
        if (LogUtil2.debug) {
            int allEventsSize = 0;
            int eventsCount = 0;

            final ApiProto.Report.Request request = (ApiProto.Report.Request) rq;
            EventProto.Event[] events = request.events;
            for (EventProto.Event event : events) {
                byte[] eventBody = ProtoMessage.toByteArray(event);
                allEventsSize += eventBody.length;
            }

            eventsCount = events.length;
            LogUtil2.info(TAG, "上报body大小：" + allBodySize + "b，事件大小：" + allEventsSize + "b，事件条数：" + eventsCount + "条");
        }

        // The network type is read before sending, and this value decides whether the body counts
        // toward the daily mobile limit.
        boolean onWifi = "wifi".equals(LogUtil2.getNetworkType(mContext));

        // The interval timer is reset and persisted before the request, so a failed attempt also
        // delays the next interval-based upload.
        lastUploadTime = System.currentTimeMillis(); //更新的上报时间
        // 更新时间。
        try {
            SharedPreferences config = mContext.getSharedPreferences("mobile_upload_sp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = config.edit();
            editor.putLong("last_upload_time_time", lastUploadTime);
            editor.commit();
        } catch (Exception e) {
            LogUtil2.error(TAG, e.toString());
        }

        // 网络请求
        String url = LogUtil2.reportUrl;
        // 拼上请求参数
        String params = String.format("?api_v=2&sdk_v=%s&timestamp=%s&appid=%s&p=2&uuid=%s", "1.2.0",
                System.currentTimeMillis(), ConfigManager.getInstance().getAppID(), BaseInfoManager.getInstance().getUuid());
        url += params;

        // The body length used for the statistics and the mobile byte count is that of bodyBytes
        // as built here, before any compression HttpClient applies.
        boolean useGzip = StrategyManager.getInstance().getStrategyInfo().compress;

        HttpClient.HttpResponse response = HttpClient.request(url, bodyBytes, useGzip);

        // 请求结果处理
        if (response != null && response.code != 1 && response.data != null) {
            try {
                ApiProto.Report.Response rp = ApiProto.Report.Response.parseFrom(response.data);
                if (rp.status == 0) {
                    // Deleting under the storage lock keeps this from interleaving with inserts on
                    // the save thread. Only records up to the batch's last id are removed.
                    synchronized (eventStorage) {
                        // 成功就把数据删除掉
                        eventStorage.deleteThrough(tableName, id);
                        LogUtil2.info(TAG, "上报事件成功，删除已上报Events，LAST_ID:" + id);
                    }

                    // 清除新设备标志
                    BaseInfoManager.getInstance().setFlag(0);

                    // 非WiFi时，更新当日移动流量
                    if (!onWifi) {
                        // Mobile bytes add up within a day and restart on a new day. For example,
                        // with 300,000 used today and a 50,000-byte body the total becomes
                        // 350,000; if the last success was on an earlier day it becomes 50,000.
                        try {
                            SharedPreferences config = mContext.getSharedPreferences("mobile_upload_sp", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = config.edit();
                            long totalSize = 0;

                            long last_upload_time = config.getLong("last_upload_success_time", 0);  //上次上报时间
                            boolean status = LogUtil2.isToday(last_upload_time);
                            if (status) {
                                long last_upload_size = config.getLong("last_upload_mobile_size", 0);  //当日已上报字节
                                totalSize = allBodySize + last_upload_size;            //当日累计字节
                            } else {
                                totalSize = allBodySize;
                            }


                            editor.putLong("last_upload_mobile_size", totalSize);
                            editor.putLong("last_upload_success_time", System.currentTimeMillis());

                            editor.commit();
                            LogUtil2.info(TAG, "当日已使用流量发送：" + totalSize + "字节");
                        } catch (Exception e) {
                            LogUtil2.error(TAG, e.toString());
                        }
                    }
                } else {
                    // A non-zero status leaves the records in the table, so the same batch is
                    // built again on the next upload round.
                    LogUtil2.info(TAG, "上报事件失败：" + rp.desc);
                    return;
                }
            } catch (Exception e) {
                LogUtil2.error(TAG, e.toString());
            }
            LogUtil2.info(TAG, "上报网络请求完成，耗时：" + (System.currentTimeMillis() - time) + "ms");
        } else {
            // A failed or empty HTTP response also leaves the records queued for the next round.
            LogUtil2.info(TAG, "上报事件失败");
        }
    }
}
