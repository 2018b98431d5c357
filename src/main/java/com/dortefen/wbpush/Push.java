/*
 * Runs the client side of a push SDK. initPush stores the configuration and queues
 * internalRegisterPush, which loads or requests a device id, registers the enabled channels, and
 * then binds arriving tokens, user ids, user lists and aliases over HTTP. Registration, binding
 * and reporting run on one single-thread executor, and every HTTP callback posts its body back
 * onto that executor, so mPushStatus and PushParamManager state change one task at a time. Bind
 * calls made before a token is bound are parked as pending statuses or flags and replayed once the
 * token bind succeeds. MultiInstanceSync points stop instances from sending the same request at
 * once. ListenerBridge relays PushDispatcher events to WPushListener objects through
 * BackgroundTaskRunner.
 */
package com.dortefen.wbpush;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.mcssdk.i.c;
import com.dortefen.wbpush.config.PushParamManager;
import com.dortefen.wbpush.coloros.CosPushManager;
import com.dortefen.wbpush.db.DBOperater;
import com.dortefen.wbpush.dispatch.PushDispatcher;
import com.dortefen.wbpush.emotionos.HmsPushManager;
import com.dortefen.wbpush.funtouchos.VPushManager;
import com.dortefen.wbpush.http.HttpClientManager;
import com.dortefen.wbpush.http.ResultCallback;
import com.dortefen.wbpush.logging.BackgroundTaskRunner;
import com.dortefen.wbpush.logging.HmsUtils;
import com.dortefen.wbpush.logging.ListUtils2;
import com.dortefen.wbpush.logging.PushUtils;
import com.dortefen.wbpush.parameter.bean.AliveReportParameter;
import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.BeanUitls;
import com.dortefen.wbpush.parameter.bean.DeviceResponseInfo;
import com.dortefen.wbpush.parameter.bean.MessageInfo;
import com.dortefen.wbpush.parameter.bean.MessageReponseInfo;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.parameter.bean.TokenParameter;
import com.dortefen.wbpush.parameter.bean.UnCallBackMessage;
import com.dortefen.wbpush.parameter.bean.UserInfo;
import com.dortefen.wbpush.receiver.ErrorCodes;
import com.dortefen.wbpush.receiver.ErrorListener;
import com.dortefen.wbpush.receiver.NotificationStatusListener;
import com.dortefen.wbpush.receiver.PermissionListener;
import com.dortefen.wbpush.receiver.PushCallback;
import com.dortefen.wbpush.receiver.PushMessageListener;
import com.dortefen.wbpush.receiver.RegisterListener;
import com.dortefen.wbpush.sync.JsonLogic;
import com.dortefen.wbpush.sync.MultiInstanceSync;
import com.dortefen.wbpush.wlog.WLogLogic;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.PushConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 推送入口：初始化SDK、注册各推送通道、绑定别名和用户、上报消息，并将事件回调给已注册的监听器
 */
public class Push implements IPushService {

    /**
     * Created lazily by getInstance with double-checked locking on Push.class. Because the
     * constructor is private, getInstance is the only way to obtain an instance.
     */
    private static Push instance;
    private static String TAG = Push.class.getSimpleName();
    /**
     * Holds the result of PushUtils.canUsePush, computed at the start of internalRegisterPush, and
     * the bind tasks return early while it is false. initPush queues registration ahead of any
     * later task on the FIFO executor, so a bind made after initPush sees the computed value. A
     * bind made before initPush sees false and is dropped.
     */
    private static boolean pushEnabled = false;

    // 创建一个线程池，单线程排队运行
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0, 1, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    // 是否已经完成初始化
    private static volatile boolean initialized = false;

    /**
     * Created by initTimer to drive the periodic alive report. Its tasks only queue work onto the
     * executor.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * When non-null, MiPushClient.registerPush gets the four-argument overload that carries this
     * configuration. When null, both registerPushChannels and handleGrantedPermissions use the
     * default-config overload.
     */
    private PushConfiguration pushConfiguration;
    /**
     * Built from the current context in internalRegisterPush. The public oppo helpers and
     * registerPushChannels also create it lazily if it is still null, and vivoClient follows the
     * same pattern.
     */
    private CosPushManager oppoClient;
    private VPushManager vivoClient;
    /**
     * Set by initHuaweiClient only when HmsUtils.isEmui() holds. connectHmsService reads it on the
     * caller's thread and again inside an executor task, and volatile makes the write in initPush
     * visible to both threads.
     */
    private volatile HmsPushManager huaweiClient;

    /**
     * Application context set in initPush. Several executor tasks return early when it is null,
     * which turns calls made before initPush into no-ops.
     */
    private volatile Context context;
    /**
     * 已注册的推送事件监听器
     */
    private final ArrayList<WPushListener> listeners = new ArrayList<WPushListener>();

    /**
     * 监听器代理，所有监听器逻辑均由该代理实现
     */
    private ListenerBridge listenerBridge = new ListenerBridge();
    /**
     * Set true at the start of registerPushChannels, before MiPushClient.registerPush is called.
     * Until then, onTokenArrive keeps a "mi" token in memory through setMiToken but returns before
     * binding it.
     */
    private volatile boolean miPushRegistered = false;
    /**
     * Current registration stage. It is written from executor tasks in the bind methods, their
     * HTTP callbacks and onTokenArrive, and unregisterPush resets it to UNREGISTER.
     */
    private volatile PushStatus mPushStatus = PushStatus.UNREGISTER;

    /**
     * Reset to 0 in internalRegisterPush and incremented once for each successful token that
     * passes onTokenArrive's channel checks. registerOk is reported only when the count equals 1.
     * In bindToken's success handler the count is read when the response is handled, not when the
     * request was sent.
     */
    private volatile int gettedTokenCount = 0;

    /**
     * Private so that instances come only from getInstance. It only writes a build-information
     * line through PushUtils.logError.
     */
    private Push() {
        PushUtils.logError(TAG, String.format(Locale.getDefault(),
                "WPush SDK Build Info---VersionCode:%d VersionName:%s Type:%s Time:%s",
                15, "1.5.9.1",
                "release", "2021-07-22 18:58"));
    }

    /**
     * Transitions follow this path. bindUser moves UNREGISTER to REQUESTBINDER, and bindUserList
     * with several users moves it to REQUESTBINDERUSERLIST. A successful token step turns either
     * pending state into REGISTER and replays the parked bind; it turns any other non-BINDER state
     * into REGISTER. A successful user or user-list bind sets BINDER, and the token step never
     * downgrades BINDER.
     */
    private enum PushStatus {
        UNREGISTER, // 还未注册
        REGISTER, // 注册成功[为拿到Token]
        REQUESTBINDER, // 请求绑定别名
        REQUESTBINDERUSERLIST, // 请求绑定UserList
        BINDER// 绑定成功
    }

    /**
     * use getInstance()
     */
    @Deprecated
    public static void init(Context applicationContext, PushConfig pushConfig) {
        // Delegates to the singleton, so it follows the same one-time initialisation rule as
        // initPush.
        getInstance().initPush(applicationContext, pushConfig);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static Push getInstance() {
        if (instance == null) {
            synchronized (Push.class) {
                if (instance == null) {
                    instance = new Push();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前环境
     *
     * @return true：线上环境，false：预发布环境
     */
    @Override
    public boolean getEnvironment() {
        // Returns the flag that initPush copied from pushConfig.onlineEnvironment into
        // PushUtils.productionMode.
        return PushUtils.productionMode;
    }

    /**
     * 初始化,完成第三方信息获取，远程请求获取DeviceID等操作
     *
     * @param applicationContext
     * @param pushConfig
     */
    @Override
    public void initPush(Context applicationContext, PushConfig pushConfig) {
        // This check runs before the initialized flag is touched, so a call rejected for null
        // arguments does not use up the single allowed initialisation.
        if (applicationContext == null || pushConfig == null) {
            PushUtils.logError(TAG, "init : applicationContext or  pushConfig is null");
            return;
        }
        // The first accepted call sets the flag and continues. Every later call logs and returns,
        // so configuration cannot be replaced by calling initPush again.
        if (!initialized) {
            initialized = true;
        } else {
            PushUtils.logError(TAG, "SDK 已经进行初始化，不必在再初始化");
            return;
        }

        PushUtils.logDebug(TAG, "initPush online environment: " + pushConfig.onlineEnvironment);
        // Storing getApplicationContext() rather than the argument means an Activity passed here
        // is not kept alive by the singleton. getInstance() returns this same object.
        getInstance().context = applicationContext.getApplicationContext();
        WLogLogic.getInstance().setContext(context);
        // These PushUtils statics are read elsewhere as they stand. PushUtils.initialized takes
        // enableUpdateHms and gates connectHmsService when an update is needed, and
        // PushUtils.pushEnabled takes enableJump.
        PushUtils.debug = pushConfig.enableLog;
        PushUtils.initialized = pushConfig.enableUpdateHms;
        PushUtils.productionMode = pushConfig.onlineEnvironment;
        PushUtils.pushEnabled = pushConfig.enableJump;
        PushUtils.logger = pushConfig.logger;

        // This queues PushDispatcher.init on the executor ahead of the registration task, so the
        // dispatcher is initialised before internalRegisterPush runs. The listener setters inside
        // run synchronously on the caller's thread.
        registerEventListeners();
        // Runs after context is assigned, because HmsPushManager is built from that context.
        initHuaweiClient();

        // Registration involves storage and network calls, so it is queued and initPush returns at
        // once. Callers learn the outcome only through WPushListener callbacks.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                getInstance().internalRegisterPush(pushConfig.appId, pushConfig.appKey, pushConfig.appPn);
            }
        });
    }

    /**
     * Each call creates a new java.util.Timer whose first run comes one interval after scheduling.
     * The interval is PushParamManager.ALIVE_REPORT_INTERVAL seconds, converted to milliseconds by
     * the 1000L factor.
     */
    private void initTimer() {
        this.timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer thread only queues reportAliveMessage, so the report is serialised
                // with every other executor task. The catch keeps an exception from execute inside
                // the task, because java.util.Timer stops its thread when a task throws.
                try {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            reportAliveMessage();
                        }
                    });
                } catch (Exception e) {
                    PushUtils.logError(TAG, "initTimer: reportAliveMessage exception: " + e.toString());
                }
            }
        };
        timer.schedule(timerTask, 1000L * PushParamManager.ALIVE_REPORT_INTERVAL, 1000L * PushParamManager.ALIVE_REPORT_INTERVAL);
    }

    /**
     * 判断距最近一次绑定别名的时间是否已超过设置的时间间隔
     */
    private boolean isTimeForBindAlias() {
        // The absolute difference means a saved time ahead of the clock also counts as elapsed.
        // The comparison is strict: with a saved time of 1000, a now of 1000 +
        // HISTORY_EXPIRE_SECONDS gives false, and one second later gives true.
        boolean timeForBindingAlias =
                Math.abs(PushParamManager.getCurrentTimeSeconds()
                        - PushParamManager.getInstance().getSavedAliasTime(context)) > PushParamManager.HISTORY_EXPIRE_SECONDS;
        PushUtils.logDebug(TAG, "timeForBindAlias:" + timeForBindingAlias);
        return timeForBindingAlias;
    }

    /**
     * 判断距最近一次绑定userID的时间是否已超过设置的时间间隔
     */
    private boolean isTimeForBindUserId() {
        // Works like isTimeForBindAlias but uses TOKEN_BIND_INTERVAL, an interval that
        // isTimeForBindUserList shares.
        boolean timeForBindingUserID =
                Math.abs(PushParamManager.getCurrentTimeSeconds()
                        - PushParamManager.getInstance().getSavedUserIdTime(context)) > PushParamManager.TOKEN_BIND_INTERVAL;
        PushUtils.logDebug(TAG, "timeForBindUserID:" + timeForBindingUserID);
        return timeForBindingUserID;
    }

    /**
     * 判断距最近一次绑定userList的时间是否已超过设置的时间间隔
     */
    private boolean isTimeForBindUserList() {
        // Compares against the time saved with the last user-list bind, using TOKEN_BIND_INTERVAL
        // and an absolute difference.
        boolean timeForBindUserList =
                Math.abs(PushParamManager.getCurrentTimeSeconds()
                        - PushParamManager.getInstance().getSavedUserListTime(context)) > PushParamManager.TOKEN_BIND_INTERVAL;
        PushUtils.logDebug(TAG, "timeForBindUserList:" + timeForBindUserList);
        return timeForBindUserList;
    }

    /**
     * 上报活性信息
     */
    private void reportAliveMessage() {
        // Without a context, neither the database nor the HTTP client can be reached, so a tick
        // that fires too early does nothing.
        if (context == null) {
            return;
        }
        // The fresh parameter carries the current time. It serves as the query template here and
        // as the row saved when the server accepts the report.
        final AliveReportParameter parameter = PushParamManager.getInstance().createAliveReportParameter(context);
        // The database holds at most the last accepted report, because every send first deletes
        // all saved rows; get(0) is therefore the previous successful report.
        int liveReportCount = DBOperater.getInstance(context).getCount(parameter);
        @SuppressWarnings("unchecked")
        ArrayList<AliveReportParameter> liveReportList = (ArrayList<AliveReportParameter>) DBOperater.getInstance(context).queryAll(parameter);
        if (liveReportCount > 0 && (liveReportList != null && !liveReportList.isEmpty())) {
            // Skips when the previous time plus TOKEN_REFRESH_SECONDS is still ahead of now and
            // the elapsed seconds divided by 86400 truncate to 0. Example: previous 1000 and now
            // 4600 give 3600/60/60/24 = 0, so the report is skipped if TOKEN_REFRESH_SECONDS
            // exceeds 3600. Both times are strings parsed with Integer.parseInt.
            if ((long) Integer.parseInt(liveReportList.get(0).time) + PushParamManager.TOKEN_REFRESH_SECONDS > (long) Integer.parseInt(parameter.time)
                    && (((long) Integer.parseInt(parameter.time) - (long) Integer.parseInt(liveReportList.get(0).time))) / 60 / 60 / 24 == 0) {
                PushUtils.logDebug(TAG, "------------ reportAliveMessage is not time ------------");
                return;
            }
        }
        // A 5 * 60 window is passed to isAccessed. When another instance holds
        // "report_alive_point", this call returns without sending.
        if (MultiInstanceSync.getInstance(context) != null && MultiInstanceSync.getInstance(context).isAccessed("report_alive_point", 5 * 60)) {
            PushUtils.logDebug(TAG, "------------ other instance is report alive message ------------");
            return;
        }
        if (MultiInstanceSync.getInstance(context) != null) {
            MultiInstanceSync.getInstance(context).setAccessed("report_alive_point", true);
        }

        // Saved rows are cleared before the post. A failed post therefore leaves nothing saved,
        // and the next tick is not skipped by the time check.
        DBOperater.getInstance(context).deleteAll(parameter);

        JSONObject jsonObject = JsonLogic.toJSONObject(parameter);
        if (jsonObject == null) {
            return;
        }
        PushUtils.logDebug(TAG, "------------ reportAliveMessage AliveReportParameter:" + jsonObject.toString() + " ------------");
        HttpClientManager.getInstance(context).post(PushUtils.liveReportUrl, new ResultCallback() {
            @Override
            public void onFailure(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PushUtils.logDebug(TAG, "reportAliveMessage postAsyn fail:" + response);
                        notifyError(ErrorCodes.networkError, ErrorCodes.getInstance().getMessage(context, ErrorCodes.networkError));
                        if (MultiInstanceSync.getInstance(context) != null) {
                            MultiInstanceSync.getInstance(context).setAccessed("report_alive_point", false);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            return;
                        }
                        PushUtils.logDebug(TAG, "reportAliveMessage postAsyn success:" + response.toString());
                        MessageReponseInfo responseInfo = JsonLogic.parseObject(response, MessageReponseInfo.class);
                        if (responseInfo == null) {
                            PushUtils.logError(TAG, "report aliveMessage responseInfo is null");
                            return;
                        }
                        // code 0代表执行成功
                        if (responseInfo.msgCode == 0) {
                            // Saving only on msgCode 0 means the timing check in later ticks
                            // counts from the last accepted report.
                            DBOperater.getInstance(context).save(parameter);
                        } else {
                            notifyError(responseInfo.msgCode, responseInfo.msgdesc);
                        }
                        // Releases the point taken before the post, so another instance or tick
                        // can report. The failure branch does the same.
                        if (MultiInstanceSync.getInstance(context) != null) {
                            MultiInstanceSync.getInstance(context).setAccessed("report_alive_point", false);
                        }
                    }
                });
            }
        }, jsonObject.toString(), PushParamManager.ATTR_APP_ID, PushParamManager.getInstance().getAppId(context));
    }

    /**
     * 判断距最近一次绑定token的时间是否已超过设置的时间间隔
     */
    private boolean isTimeForBindToken() {
        // Unlike the other interval checks this one takes no absolute value. A last bind time
        // ahead of the clock gives a negative difference and false until the clock passes it.
        boolean timeForBindToken =
                (PushParamManager.getCurrentTimeSeconds()
                        - PushParamManager.getLastBinderTokenTime(context)) > PushParamManager.HISTORY_EXPIRE_SECONDS;
        PushUtils.logDebug(TAG, "timeForBindToken:" + timeForBindToken);
        return timeForBindToken;
    }

    /**
     * 移除监听器
     *
     * @param listener
     */
    @Override
    public void removePushListener(WPushListener listener) {
        ListUtils2.remove(listeners, listener);
    }

    @Override
    public void addPushListener(WPushListener listener) {
        ListUtils2.add(listeners, listener);
    }

    @Override
    public void bindAlias(final String alias) {
        // Runs on the executor so it is ordered after registration and sees the current
        // mPushStatus.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 如果推送不可用
                if (!pushEnabled)
                    return;
                if (alias == null || context == null) {
                    PushUtils.logError(TAG, "binderAlias error alias is null");
                    return;
                }
                PushUtils.logDebug(TAG, "binderAlias mPushStatus:"
                        + String.valueOf(mPushStatus) + " alias:" + alias);
                try {
                    // The alias is always queued first. The status only decides whether the queue
                    // is sent now or left for later.
                    PushParamManager.getInstance().addAliasToQueue(alias);
                    if (mPushStatus == PushStatus.REGISTER
                            || mPushStatus == PushStatus.BINDER) {
                        bindAliasQueue();
                    } else if (mPushStatus == PushStatus.UNREGISTER || mPushStatus == PushStatus.REQUESTBINDER || mPushStatus == PushStatus.REQUESTBINDERUSERLIST) {
                        // No token has been bound yet, so only a pending flag is set. bindToken's
                        // success and onTokenArrive call bindAliasQueue when isPushEnabled() is
                        // true, and bindAliasQueue clears the flag after posting. Unlike bindUser,
                        // this path does not change mPushStatus.
                        PushParamManager.getInstance().setPushEnabled(true);
                        PushUtils.logDebug(TAG, "binderAlias delay bind alias");
                    } else {
                        PushUtils.logError(TAG, "binderAlias error status:" + String.valueOf(mPushStatus));
                    }
                } catch (Exception e) {
                    PushUtils.logError(TAG, "binderAlias error:" + e.toString());
                }
            }
        });
    }

    @Override
    public void bindUser(String userID) {
        bindUser(userID, "");
    }

    /**
     * 绑定userid和source
     *
     * @param userId
     * @param source
     */
    @Override
    public void bindUser(final String userId, final String source) {
        // Queued on the executor like the other bind calls.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!pushEnabled) {
                    return;
                }
                try {
                    if (userId == null) {
                        PushUtils.logError(TAG, "bind userid failed, userid is null");
                    }
                    // A null id is logged, replaced by an empty string and still queued, and a
                    // null source likewise becomes empty.
                    String id = userId == null ? "" : userId;

                    String src = source == null ? "" : source;

                    PushUtils.logDebug(TAG, "binderUserID mPushStatus:"
                            + String.valueOf(mPushStatus) + " userID:" + id + ",source: " + src);

                    // Queued in PushParamManager in every status. bindUserId later sends entries
                    // from this queue and removes them.
                    PushParamManager.getInstance().addUserInfo(id, src);
                    if (mPushStatus == PushStatus.REGISTER
                            || mPushStatus == PushStatus.BINDER) {
                        bindUserId();
                    } else if (mPushStatus == PushStatus.UNREGISTER) {
                        // Parks the bind until a token is bound. bindToken's success or
                        // onTokenArrive then moves REQUESTBINDER to REGISTER and calls bindUserId.
                        // In REQUESTBINDERUSERLIST the else branch below only logs.
                        mPushStatus = PushStatus.REQUESTBINDER;
                        PushUtils.logDebug(TAG, "binderUserID delay bind userID");
                    } else if (mPushStatus == PushStatus.REQUESTBINDER) {
                        PushUtils.logDebug(TAG, "binderUserID is request bind");
                    } else {
                        PushUtils.logError(TAG, "binderUserID error status:" + String.valueOf(mPushStatus));
                    }
                } catch (Exception e) {
                    PushUtils.logError(TAG, "binderUserID error: " + e.toString());
                }
            }
        });
    }

    /**
     * 绑定多个userid，只有一个时按单个userid绑定
     *
     * @param userList
     */
    @Override
    public void bindUserList(final List<UserInfo> userList) {
        // Rejects null or empty lists. A single entry takes the single-user path, and larger lists
        // are checked entry by entry.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 如果推送不可用
                if (!pushEnabled) {
                    return;
                }
                if (userList == null || userList.size() == 0) {
                    PushUtils.logError(TAG, "bind users failed, userList is empty");
                    return;
                }

                if (userList.size() == 1) {
                    UserInfo userInfo = userList.get(0);
                    // bindUser queues a new task, so this bind runs after the current task ends
                    // and goes through the single-user queue and its status handling.
                    bindUser(userInfo.getUserid(), userInfo.getSource());
                } else {
                    for (UserInfo item : userList) {
                        // One entry with an empty user id rejects the whole list; no entry is
                        // sent.
                        if (TextUtils.isEmpty(item.getUserid())) {
                            PushUtils.logError(TAG, "bind users failed, useid is empty");
                            return;
                        }
                    }

                    if (mPushStatus == PushStatus.REGISTER
                            || mPushStatus == PushStatus.BINDER) {
                        bindUserListInternal(userList);
                    } else if (mPushStatus == PushStatus.UNREGISTER) {
                        // The list is stored in PushParamManager and read back by getUserList when
                        // the token step replays the pending bind.
                        mPushStatus = PushStatus.REQUESTBINDERUSERLIST;
                        PushParamManager.getInstance().setUserList(userList);
                        PushUtils.logDebug(TAG, "binderUserList delay bind userList");
                    } else if (mPushStatus == PushStatus.REQUESTBINDERUSERLIST) {
                        PushUtils.logDebug(TAG, "binderUserList is request bind");
                    } else {
                        PushUtils.logError(TAG, "binderUserList error status:" + String.valueOf(mPushStatus));
                    }
                }
            }
        });
    }

    /**
     * 解绑所有用户
     */
    @Override
    public void unBindUserList() {
        // Passing null makes bindUserListInternal post an empty user-list string. It skips the
        // saved-list comparison and the multi-instance point.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                bindUserListInternal(null);
            }
        });
    }

    @Override
    @Deprecated
    public void reportPushMessageClicked(final PushMessage pushMessage) {
        PushUtils.logDebug(TAG, "调用空实现方法：reportPushMessageClicked()");
    }

    @Override
    public void reportPassThroughMessageClicked(final PushMessage pushMessage) {
        // Reports a click only for pass-through messages with an id. Notify messages and messages
        // with an empty id return, the latter after a messageIdEmpty error.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (context == null || pushMessage == null) {
                    PushUtils.logDebug(TAG, "reportPassThroughMessageClicked context is null");
                    return;
                }
                PushUtils.logDebug(TAG, "reportPassThroughMessageClicked messageID:" + pushMessage.messageID);
                if (MessageType.Notify == pushMessage.messageType) {
                    PushUtils.logDebug(TAG, "reportPassThroughMessageClicked：通知消息不予上报");
                    return;
                }
                if (TextUtils.isEmpty(pushMessage.messageID)) {
                    notifyError(ErrorCodes.messageIdEmpty, ErrorCodes.getInstance().getMessage(context, ErrorCodes.messageIdEmpty));
                    return;
                }
                // The push type prefers the customer field of the history entry saved when the
                // message arrived. When that field is absent or empty, it falls back to the push
                // type last set in onMessageArrive.
                MessageInfo messageInfo = PushParamManager.getInstance().getHistoryMessage(pushMessage.messageID, context);
                String pushType;
                if (messageInfo != null && !TextUtils.isEmpty(messageInfo.customer)) {
                    pushType = messageInfo.customer;
                } else {
                    pushType = PushParamManager.getInstance().getPushType();
                }
                Push.this.reportMessageArrive(pushMessage, ArriveReportParameter.OperateType.CLICK, pushType, context);
            }
        });

    }

    /**
     * 注销推送：清空监听器并重置推送状态
     */
    public void unregisterPush(Context context) {
        // Queued behind earlier executor work. Once listeners are cleared, messages that arrive
        // later are stored as UnCallBackMessage instead of being delivered.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    listeners.clear();
                }
                mPushStatus = PushStatus.UNREGISTER;
                DispatchUnCallbackMessageTask.release();
                PushUtils.logDebug(TAG, "unregisterPush");
            }
        });
    }

    /**
     * 权限授予后重新连接推送服务并注册小米推送
     */
    @Override
    public void handleGrantedPermissions() {
        // Repeats the GT connection check and, when the channel is enabled, registers with
        // MiPushClient again. An exception is only logged.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (context == null) {
                        PushUtils.logDebug(TAG, "handleGrantedPermissions mContext is null");
                        return;
                    }
                    PushUtils.logDebug(TAG, "registerPush_handleGrantedPermissions");
                    connectGtService(context);
                    if (PushParamManager.getInstance().isMiEnabled()) {
                        if (pushConfiguration == null) {
                            PushUtils.logDebug(TAG, "handleGrantedPermissions register mipush with default config");
                            MiPushClient.registerPush(context, PushParamManager.getInstance().getXMPushID(), PushParamManager.getInstance().getXMPushKey());
                        } else {
                            PushUtils.logDebug(TAG, "handleGrantedPermissions register mipush with PushConfiguration");
                            MiPushClient.registerPush(context, PushParamManager.getInstance().getXMPushID(), PushParamManager.getInstance().getXMPushKey(), pushConfiguration);
                        }
                    }
                } catch (Exception e) {
                    PushUtils.logDebug(TAG, "handleGrantedPermissions exception " + e.getMessage());
                }
            }
        });
    }

    /**
     * Push SDK启动推送服务，在Activity中调用
     *
     * @param launcherActivity 即手机桌面点击启动应用的入口Activity
     */
    @Override
    public void connectService(Activity launcherActivity) {
        // Expects the launcher Activity. The HMS connection uses the Activity itself, and
        // connectGtService receives the application context.
        PushUtils.logDebug(TAG, "********************************************************************************************");
        PushUtils.logDebug(TAG, "-------------- start connectService in activity --------------");
        try {
            if (launcherActivity == null) {
                PushUtils.logDebug(TAG, "connectService:launcherActivity is null");
                return;
            }
            connectHmsService(launcherActivity);
            connectGtService(launcherActivity.getApplicationContext());
        } catch (Exception e) {
            PushUtils.logError(TAG, e.toString());
        }
        PushUtils.logDebug(TAG, "-------------- end connectService in activity --------------");
        PushUtils.logDebug(TAG, "********************************************************************************************");
    }

    /**
     * 打开oppo通知栏设置页面
     */
    @Override
    public void openOppoNotificationSetting() {
        // Each oppo helper creates CosPushManager lazily from the current context, so it works
        // even when internalRegisterPush did not run or returned early.
        if (oppoClient == null) {
            oppoClient = new CosPushManager(context);
        }
        oppoClient.openNotificationSettings();
    }

    /**
     * 判断oppo手机是否支持oppo推送
     *
     * @return 是否支持oppo推送
     */
    @Override
    public boolean isSupportOppo() {
        if (oppoClient == null) {
            oppoClient = new CosPushManager(context);
        }
        c.a(TAG, "isSupportOppo:" + oppoClient.isSupportPush());
        return oppoClient.isSupportPush();
    }

    @Override
    public void requestOppoNotificationPermission() {
        if (oppoClient == null) {
            oppoClient = new CosPushManager(context);
        }
        oppoClient.requestNotificationPermission();
    }

    @Override
    public void getOppoNotificationStatus() {
        if (oppoClient == null) {
            oppoClient = new CosPushManager(context);
        }
        oppoClient.getNotificationStatus();
    }

    @Override
    public void grantMobPrivacy(boolean grant) {
    }

    /**
     * 注册推送：保存配置，获取DeviceID后注册各推送通道
     */
    private void internalRegisterPush(String publicKey, String interfaceId, String packageName) {
        // The parameters receive pushConfig.appId, appKey and appPn in that order and are stored
        // under those roles through setAppId, setAppKey and setPackageName.
        PushUtils.logDebug(TAG, "********************************************************************************************");
        PushUtils.logDebug(TAG, "-------------- start internalRegisterPush --------------");
        PushUtils.logDebug(TAG, "------------ register config: appId:" + publicKey + ",appKey:" + interfaceId +
                ",pn:" + packageName + " ------------");
        try {
            // When canUsePush returns false, registration stops here, and every later bind task
            // also returns early.
            pushEnabled = PushUtils.canUsePush(context);
            // 如果推送不可用
            if (!pushEnabled) {
                return;
            }
            PushUtils.readConfig(context);
            oppoClient = new CosPushManager(context);
            vivoClient = new VPushManager(context);
            // An empty app id is reported to listeners, but registration continues.
            if (TextUtils.isEmpty(publicKey)) {
                PushUtils.logError(TAG, "reportMessage appid is empty");
                notifyError(ErrorCodes.appIdEmpty, ErrorCodes.getInstance().getMessage(context, ErrorCodes.appIdEmpty));
            }
            PushUtils.checkPermissions(context);
            PushUtils.logDebug(TAG, "------------ start registerPush ------------");
            PushParamManager.getInstance().setAppId(publicKey, context);
            PushParamManager.getInstance().setAppKey(interfaceId, context);
            PushParamManager.getInstance().setPackageName(packageName, context);
            // Restarts the token count so that registerOk is sent for the first token of this
            // registration.
            gettedTokenCount = 0;
            try {
                // Initialises the stored-message task before any path below can reach
                // DispatchUnCallbackMessageTask.dispatch().
                DispatchUnCallbackMessageTask.init(PushDispatcher.getInstance(), context);
                // There are three paths. With a device id and a matching database record, the
                // cache is used and the alive timer starts immediately. Without them, the first
                // instance to take "get_device_id_point" requests an id from the server. Any other
                // instance waits for that result.
                if (hasDeviceId(publicKey)) {
                    getDeviceIdFromCache();
                    initTimer();
                } else if (!MultiInstanceSync.getInstance(context).isAccessed("get_device_id_point", 5 * 60)) {
                    MultiInstanceSync.getInstance(context).setAccessed("get_device_id_point", true);
                    getDeviceId();
                } else {
                    // Waits for the instance that holds the point to publish KEY_DEVICE_ID. The
                    // callback then reads the cache and starts the timer on the executor.
                    MultiInstanceSync.getInstance(context).registerCallback("get_device_id_point",
                            PushParamManager.KEY_DEVICE_ID, new MultiInstanceSync.SyncCallback() {
                                @Override
                                public void onResult(Object param) {
                                    executor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            PushUtils.logDebug(TAG, "AvalibleListner onAvalible ");
                                            try {
                                                getDeviceIdFromCache();
                                                initTimer();
                                            } catch (Exception e) {
                                                PushUtils.logError(TAG, e.toString());
                                            }
                                        }
                                    });
                                }
                            });
                }
                PushUtils.logDebug(TAG, "------------ end registerPush ------------");
            } catch (Exception e) {
                PushUtils.logError(TAG, "registerPush error: " + e.toString());
            }
        } catch (Exception e) {
            PushUtils.logError(TAG, "registerPush error: " + e.toString());
        }
        PushUtils.logDebug(TAG, "********************************************************************************************");
    }

    /**
     * Runs after a device id and channel settings are in place, from getDeviceId's success or from
     * getDeviceIdFromCache.
     */
    private void registerPushChannels(Context context) {
        PushUtils.logDebug(TAG, "------------ start registerPush_ ------------");
        // Set before MiPushClient.registerPush, so a "mi" token delivered in response is bound
        // instead of being held only in memory.
        miPushRegistered = true;
        if (PushParamManager.getInstance().isMiEnabled()) {
            if (pushConfiguration == null) {
                PushUtils.logDebug(TAG, "------------ register mipush with default config ------------");
                MiPushClient.registerPush(context, PushParamManager.getInstance().getXMPushID(), PushParamManager.getInstance().getXMPushKey());
            } else {
                PushUtils.logDebug(TAG, "------------ register mipush with PushConfiguration ------------");
                MiPushClient.registerPush(context, PushParamManager.getInstance().getXMPushID(), PushParamManager.getInstance().getXMPushKey(), pushConfiguration);
            }
        }
        if (PushParamManager.getInstance().isOppoEnabled()) {
            if (oppoClient == null) {
                oppoClient = new CosPushManager(this.context);
            }
            PushUtils.logDebug(TAG, "register oppopush ");
            oppoClient.doRegister();
        }
        if (PushParamManager.getInstance().isVivoEnabled()) {
            if (vivoClient == null) {
                vivoClient = new VPushManager(this.context);
            }
            PushUtils.logDebug(TAG, "register vivopush ");
            vivoClient.register();
        }
        // Replays an hw token already held by PushParamManager as a successful registration
        // result, so it can be bound without waiting for a new callback. The gt block below does
        // the same.
        if (PushParamManager.getInstance().isHwEnabled() && !TextUtils.isEmpty(PushParamManager.getInstance().getHwToken())) {
            PushUtils.logDebug(TAG, "------------ 执行华为补充策略 ------------");
            PushDispatcher.getInstance().onRegisterResult("hw",
                    PushParamManager.getInstance().getHwToken(), true);
        } else {
            PushUtils.logDebug(TAG, "------------ 执行华为补充策略，Push Service不支持华为Push 或者 该策略下的Token为Null ------------");
        }
        if (PushParamManager.getInstance().isGtEnabled() && !TextUtils.isEmpty(PushParamManager.getInstance().getGtToken())) {
            PushUtils.logDebug(TAG, "------------ 执行个推补充策略 ------------");
            PushDispatcher.getInstance().onRegisterResult("gt", PushParamManager.getInstance().getGtToken(), true);
        } else {
            PushUtils.logDebug(TAG, "------------ 执行个推补充策略，Push Service不支持个推Push 或者 该策略下的Token为Null ------------");
        }
        PushUtils.logDebug(TAG, "------------ end registerPush_ ------------");
    }

    /**
     * Only checks the context for null and writes log lines.
     */
    private void connectGtService(final Context launcherActivity) {
        PushUtils.logDebug(TAG, "-------------- start connectGtService --------------");
        if (launcherActivity == null) {
            PushUtils.logDebug(TAG, "connectGtService:context is null");
            return;
        }
        PushUtils.logDebug(TAG, "-------------- end connectGtService --------------");
    }

    /**
     * 注册华为推送
     *
     * @param launcherActivity 入口Activity
     */
    private void connectHmsService(final Activity launcherActivity) {
        // Acts only when HmsUtils.isEmui() holds and initHuaweiClient has built huaweiClient.
        PushUtils.logDebug(TAG, "-------------- start connectHmsService --------------");
        if (HmsUtils.isEmui()) {
            PushUtils.logDebug(TAG, "-------------- is Emui --------------");
            try {
                if (launcherActivity == null) {
                    PushUtils.logDebug(TAG, "传入的launcherActivity为空");
                    return;
                }
                if (huaweiClient != null) {
                    boolean isAllowConnect = true;
                    // When isHwidUpdateNeeded() is true, the connection is attempted only if the
                    // enableUpdateHms flag copied in initPush is set and the network is connected.
                    // Otherwise it always proceeds.
                    if (huaweiClient.isHwidUpdateNeeded()) {
                        isAllowConnect = PushUtils.initialized && PushUtils.isNetworkConnected(launcherActivity.getApplicationContext());
                    }
                    PushUtils.logDebug(TAG, "isAllowConnect = " + isAllowConnect);
                    if (isAllowConnect) {
                        // The connection itself runs on the executor, behind any queued
                        // registration work.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                huaweiClient.connectHmsService(launcherActivity);
                            }
                        });
                    }
                } else {
                    PushUtils.logDebug(TAG, "Push SDK is not initialized");
                }
            } catch (Exception ex) {
                PushUtils.logDebug(TAG, "connectHmsService : " + ex.toString());
            }
        } else {
            PushUtils.logDebug(TAG, "-------------- not Emui --------------");
        }

        PushUtils.logDebug(TAG, "-------------- end connectHmsService --------------");
    }

    /**
     * 绑定别名
     */
    private void bindAliasQueue() {
        // Sends aliases from PushParamManager's alias queue, one request at a time. A success or
        // an unchanged alias removes the queue head and moves on to the next entry.
        if (PushParamManager.getInstance().getAliasQueueSize() == 0) {
            PushUtils.logDebug(TAG, "bindAlias_ : size of AliasQueue is 0,not bind");
            return;
        }
        final String currentAlias = PushParamManager.getInstance().getCurrentAlias();
        String historyAlias = PushParamManager.getInstance().getSavedAlias(context);
        boolean isSendAliasSuccess = PushParamManager.getInstance().getSendAliasSuccess(context);
        PushUtils.logDebug(TAG, "bindAlias_ alias:" + currentAlias
                + " savedAlias:" + historyAlias
                + " sendAliasSuccess:" + isSendAliasSuccess);
        // An alias equal to the saved one, ignoring case, is skipped when the expiry has not
        // passed and the last send succeeded. For example, a current alias "abc" with a saved
        // "ABC" matches.
        if (currentAlias != null
                && currentAlias.equalsIgnoreCase(historyAlias)
                && !isTimeForBindAlias()
                && isSendAliasSuccess) {

            PushUtils.logDebug(TAG, "bindAlias_,It is not time for bind alias:" + currentAlias);
            PushParamManager.getInstance().exitAliasQueue(currentAlias);
            if (PushParamManager.getInstance().getAliasQueueSize() > 0) {
                // Recursion continues with the next queued alias. Each skip removes one entry, so
                // depth is bounded by the queue size.
                bindAliasQueue();
            } else {
                PushUtils.logDebug(TAG, "bindAlias_ It is not time for bind alias size of AliasQueueSize is 0");
            }
            return;
        }
        // A 5 * 60 window is passed to isAccessed. While another instance holds
        // "bind_alias_point", the queue stays as it is and this call returns.
        if (MultiInstanceSync.getInstance(context).isAccessed("bind_alias_point", 5 * 60)) {
            PushUtils.logDebug(TAG, "binderAlias other instance has bind alias");
            return;
        }
        MultiInstanceSync.getInstance(context).setAccessed("bind_alias_point", true);
        JSONObject jsonObject = JsonLogic.toJSONObject(PushParamManager.getInstance()
                .createAliasParameter());
        if (jsonObject == null) {
            return;
        }
        PushUtils.logDebug(TAG, "bindAlias_ AliasParamter:" + jsonObject.toString());
        PushUtils.logDebug(TAG, "start bind alias with param:" + jsonObject.toString());

        // Cleared before posting, so a request that fails or never returns leaves it false. The
        // skip check above then cannot match, and the alias is sent again next time.
        PushParamManager.getInstance().setSendAliasSuccess(false, context);

        HttpClientManager.getInstance(context).post(PushUtils.bindAliasUrl, new ResultCallback() {
            @Override
            public void onFailure(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PushUtils.logDebug(TAG, "bindAlias_ postAsyn fail:" + response);
                        notifyError(ErrorCodes.networkError, ErrorCodes.getInstance().getMessage(context, ErrorCodes.networkError));
                        if (MultiInstanceSync.getInstance(context) != null) {
                            MultiInstanceSync.getInstance(context).setAccessed("bind_alias_point", false);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            return;
                        }
                        PushUtils.logDebug(TAG, "bindAlias_ postAsyn success:" + response);
                        MessageReponseInfo responseInfo = JsonLogic.parseObject(response, MessageReponseInfo.class);
                        if (responseInfo == null) {
                            PushUtils.logError(TAG, "bindAlias responseInfo is null");
                            return;
                        }
                        PushUtils.logDebug(TAG, "bindAlias_ postAsyn success responseInfo msgCode:" + responseInfo.msgCode);
                        // code 0代表执行成功
                        if (responseInfo.msgCode == 0) {
                            // The alias is re-read when the response is handled, so the entry
                            // removed below is the one at the current queue head.
                            String alias = PushParamManager.getInstance().getCurrentAlias();
                            if (!TextUtils.isEmpty(alias)) {
                                // Success is reported to listeners through the error channel,
                                // using the bindAliasOk code.
                                notifyError(ErrorCodes.bindAliasOk, ErrorCodes.getInstance().getMessage(context, ErrorCodes.bindAliasOk));
                            }
                            PushParamManager.getInstance().saveAlias(context);
                            PushParamManager.getInstance().setSendAliasSuccess(true, context);
                            // Removes the bound alias and, if more remain, starts the next request
                            // from inside this executor task.
                            PushParamManager.getInstance().exitAliasQueue(alias);
                            if (PushParamManager.getInstance().getAliasQueueSize() > 0) {
                                bindAliasQueue();
                            } else {
                                PushUtils.logDebug(TAG, "bindAlias_ postAsyn success size of AliasQueueSize is 0");
                            }
                        } else {
                            // On a non-zero code the alias is not removed from the queue, so a
                            // later bindAliasQueue call sends it again.
                            notifyError(responseInfo.msgCode, responseInfo.msgdesc);
                        }
                        if (MultiInstanceSync.getInstance(context) != null) {
                            MultiInstanceSync.getInstance(context).setAccessed("bind_alias_point", false);
                        }
                    }
                });
            }
        }, jsonObject.toString(), PushParamManager.ATTR_APP_ID, PushParamManager.getInstance().getAppId(context));

        // Clears the pending-alias flag that bindAlias sets. This line is reached only after a
        // request has been posted.
        PushParamManager.getInstance().setPushEnabled(false);// 重置Pushenable信息
    }

    /**
     * 向服务端上传token信息
     */
    private void bindToken() {
        // A 5 * 60 window is passed to isAccessed. The point is taken before the token list is
        // checked.
        if (MultiInstanceSync.getInstance(context) != null && MultiInstanceSync.getInstance(context).isAccessed("bind_token_point", 5 * 60)) {
            PushUtils.logDebug(TAG, "bindToken other instance has binded Token");
            return;
        }
        if (MultiInstanceSync.getInstance(context) != null) {
            MultiInstanceSync.getInstance(context).setAccessed("bind_token_point", true);
        }
        PushUtils.logDebug(TAG, "bindToken");
        // Built from the state in PushParamManager. It needs at least one token and a device id
        // before anything is sent.
        TokenParameter parameter = PushParamManager.getInstance().createTokenParameter(context);
        if (parameter.token_list == null || parameter.token_list.size() == 0 || TextUtils.isEmpty(parameter.devid)) {
            PushUtils.logDebug(TAG, "bindToken token_list is null or token_list's size is 0 or devid is empty");
            return;
        }
        JSONObject jsonObject = JsonLogic.toJSONObject(parameter);
        if (jsonObject == null) {
            return;
        }

        PushUtils.logDebug(TAG, "bindToken TokenParameter:" + jsonObject.toString());
        PushUtils.logDebug(TAG, "start register push with token:" + jsonObject.toString());
        HttpClientManager.getInstance(context).post(PushUtils.bindTokenUrl, new ResultCallback() {
            @Override
            public void onFailure(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PushUtils.logDebug(TAG, "bindToken postAsyn fail:" + response);
                        notifyError(ErrorCodes.networkError, ErrorCodes.getInstance().getMessage(context, ErrorCodes.networkError));
                        if (MultiInstanceSync.getInstance(context) != null) {
                            MultiInstanceSync.getInstance(context).setAccessed("bind_token_point", false);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            return;
                        }
                        PushUtils.logDebug(TAG, "bindToken postAsyn success:" + response);
                        MessageReponseInfo responseInfo = JsonLogic.parseObject(response, MessageReponseInfo.class);
                        if (responseInfo == null) {
                            PushUtils.logError(TAG, "bindtoken onResponse error");
                            return;
                        }
                        // code 0代表执行成功
                        if (responseInfo.msgCode == 0) {
                            // registerOk is sent only while the count is still 1 when this
                            // response is handled.
                            if (gettedTokenCount == 1) {
                                notifyError(ErrorCodes.registerOk, ErrorCodes.getInstance().getMessage(context, ErrorCodes.registerOk));
                            }
                            // 更新当前时间
                            PushParamManager.setLastBinderTokenTime(context);
                            // A token is now bound, so a parked user-list or user bind is replayed
                            // after the status moves to REGISTER. BINDER is kept as it is.
                            if (mPushStatus == PushStatus.REQUESTBINDERUSERLIST) {
                                mPushStatus = PushStatus.REGISTER;
                                List<UserInfo> userList = PushParamManager.getInstance().getUserList();
                                bindUserListInternal(userList);
                            } else if (mPushStatus == PushStatus.REQUESTBINDER) {
                                mPushStatus = PushStatus.REGISTER;
                                bindUserId();
                            } else {
                                if (mPushStatus != PushStatus.BINDER) {
                                    mPushStatus = PushStatus.REGISTER;
                                }
                            }

                            // Sends aliases that bindAlias queued while no token was bound.
                            if (PushParamManager.getInstance().isPushEnabled()) {
                                bindAliasQueue();
                            }
                        } else {
                            notifyError(responseInfo.msgCode, responseInfo.msgdesc);
                        }
                        if (MultiInstanceSync.getInstance(context) != null) {
                            MultiInstanceSync.getInstance(context).setAccessed("bind_token_point", false);
                        }
                    }
                });
            }
        }, jsonObject.toString(), PushParamManager.ATTR_APP_ID, PushParamManager.getInstance().getAppId(context));

    }

    /**
     * 向服务端绑定UserID信息
     */
    private void bindUserId() {
        // The permission comes from the binduser value the server returned with the device id.
        // When it is false, listeners get bindUserIdDenied and nothing is sent.
        if (!PushParamManager.getInstance().isEnableBinderUserId()) {
            notifyError(ErrorCodes.bindUserIdDenied, ErrorCodes.getInstance().getMessage(context, ErrorCodes.bindUserIdDenied));
            return;
        }
        final UserInfo userInfo = PushParamManager.getInstance().getCurrentUserInfo();

        if (userInfo == null || userInfo.getUserid() == null) {
            PushUtils.logError(TAG, "bindUserID_ error userInfo or userID is null");
            return;
        }
        if (PushParamManager.getInstance().getUserInfoQueueSize() == 0) {
            PushUtils.logDebug(TAG, "bindUserID_ : size of UserIDQueue is 0,not bind");
            return;
        }
        final UserInfo saveUserInfo = PushParamManager.getInstance().getSavedUserInfo(context);
        boolean isSendUserIdSuccess = PushParamManager.getInstance().getSendUserIdSuccess(context);
        PushUtils.logDebug(TAG, "userID:" + userInfo.getUserid());
        if (saveUserInfo != null) {
            PushUtils.logDebug(TAG, "savedUserID:" + saveUserInfo.getUserid() +
                    " sendUserIDSuccess:" + isSendUserIdSuccess);
        }
        // An unchanged user, sent successfully and within TOKEN_BIND_INTERVAL, is not resent. It
        // still counts as bound, is removed from the queue, and the next entry is tried.
        if (userInfo.equals(saveUserInfo) && !isTimeForBindUserId()
                && isSendUserIdSuccess) {

            PushUtils.logDebug(TAG, "bindUserID_,It is not time for bind userID:" + userInfo.getUserid());
            mPushStatus = PushStatus.BINDER;
            PushParamManager.getInstance().exitUserInfoQueue(userInfo);
            if (PushParamManager.getInstance().getUserInfoQueueSize() > 0) {
                bindUserId();
            } else {
                PushUtils.logDebug(TAG, "bindUserID_ It is not time for bind userID size of UserIDQueueSize is 0");
            }
            return;
        }
        // A 5 * 60 window is passed to isAccessed, which guards against parallel user-id sends
        // from other instances.
        if (context != null && MultiInstanceSync.getInstance(context).isAccessed("bind_userid_point", 5 * 60)) {
            PushUtils.logDebug(TAG, "bindUserID_ other instance has bind userid");
            return;
        }
        if (context != null) {
            MultiInstanceSync.getInstance(context).setAccessed("bind_userid_point", true);
        }

        JSONObject jsonObject = JsonLogic.toJSONObject(PushParamManager.getInstance()
                .createUserIDParameter());
        if (jsonObject == null) {
            return;
        }

        PushUtils.logDebug(TAG, "bindUserID_ UserIDParameter:" + jsonObject.toString());
        PushUtils.logDebug(TAG, "start bind user id with userList:" + jsonObject.toString());

        // Cleared before the post so that an unfinished request cannot satisfy the skip check
        // above on a later call.
        PushParamManager.getInstance().saveSendUserIdSuccess(false, context);

        HttpClientManager.getInstance(context).post(PushUtils.bindUserUrl, new ResultCallback() {
            @Override
            public void onFailure(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PushUtils.logDebug(TAG, "bindUserID_ postAsyn fail:" + response);
                        notifyError(ErrorCodes.networkError, ErrorCodes.getInstance().getMessage(context, ErrorCodes.networkError));
                        if (context != null) {
                            MultiInstanceSync.getInstance(context).setAccessed("bind_userid_point", false);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            return;
                        }
                        PushUtils.logDebug(TAG, "bindUserID_ postAsyn success:" + response);
                        MessageReponseInfo responseInfo = JsonLogic.parseObject(response, MessageReponseInfo.class);
                        if (responseInfo == null) {
                            PushUtils.logError(TAG, "bindUserID responseInfo is null");
                            return;
                        }
                        PushUtils.logDebug(TAG, "bindUserID_ postAsyn success responseInfo msgCode:" + responseInfo.msgCode);
                        // code 0代表执行成功
                        if (responseInfo.msgCode == 0) {
                            // BINDER, the log binding and bindUserIdOk apply only when the sent
                            // user id is non-empty. An empty id is still saved and removed from
                            // the queue.
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserid())) {
                                mPushStatus = PushStatus.BINDER;
                                WLogLogic.getInstance().bindUserInfo(userInfo.getUserid());
                                notifyError(ErrorCodes.bindUserIdOk, ErrorCodes.getInstance().getMessage(context, ErrorCodes.bindUserIdOk));
                            }
                            PushParamManager.getInstance().saveUserInfo(context);
                            PushParamManager.getInstance().saveSendUserIdSuccess(true, context);
                            PushParamManager.getInstance().exitUserInfoQueue(userInfo);
                            if (PushParamManager.getInstance().getUserInfoQueueSize() > 0) {
                                bindUserId();
                            } else {
                                PushUtils.logDebug(TAG, "bindUserID_ postAsyn success size of UserIDQueueSize is 0");
                            }
                        } else {
                            // Unlike an alias, a user rejected by the server is removed from the
                            // queue, so it is not retried automatically.
                            PushParamManager.getInstance().exitUserInfoQueue(userInfo);
                            notifyError(responseInfo.msgCode, responseInfo.msgdesc);
                        }
                        if (context != null) {
                            MultiInstanceSync.getInstance(context).setAccessed("bind_userid_point", false);
                        }
                    }
                });
            }
        }, jsonObject.toString(), PushParamManager.ATTR_APP_ID, PushParamManager.getInstance().getAppId(context));
    }

    /**
     * 计算消息回调的延迟时间
     *
     * @return 等待时间，时间单位：秒
     */
    private long getDelayTime() {
        // The result is in seconds; onMessageArrive multiplies it by 1000 for postDelayed. With a
        // timeout of 10 for illustration, a last update of 96 and a now of 100 give 6, and a last
        // update of 80 gives 0. Because onMessageArrive stores now plus the delay, the saved time
        // can be ahead of now.
        long delayTime;
        long mLastUpdateTimeStrap = PushParamManager.getInstance().getLastUpdateTime();
        long currentTimeStamp = PushParamManager.getCurrentTimeSeconds();
        long timeDifference = currentTimeStamp - mLastUpdateTimeStrap;
        timeDifference = Math.abs(timeDifference);
        if (timeDifference >= PushParamManager.REQUEST_TIMEOUT_SECONDS) {
            delayTime = 0;
        } else {
            delayTime = PushParamManager.REQUEST_TIMEOUT_SECONDS
                    - Math.abs(currentTimeStamp - mLastUpdateTimeStrap);
        }
        return delayTime;
    }

    /**
     * 从服务端获取DeviceID和Deviceinfo相关参数
     */
    private void getDeviceId() {
        // Posts the device parameters. Both callbacks run on the executor, and on failure
        // listeners get networkError and "get_device_id_point" is released.
        JSONObject jsonObject = JsonLogic.toJSONObject(PushParamManager.getInstance()
                .createDeviceIDParameter(context));
        if (jsonObject == null) {
            return;
        }
        PushUtils.logDebug(TAG, "getDeviceID DeviceIDParameter:" + jsonObject.toString());
        HttpClientManager.getInstance(context).post(PushUtils.deviceIdUrl, new ResultCallback() {
            @Override
            public void onFailure(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PushUtils.logError(TAG, "getDeviceID postAsyn fail:" + response);
                        notifyError(ErrorCodes.networkError, ErrorCodes.getInstance().getMessage(context, ErrorCodes.networkError));
                        MultiInstanceSync.getInstance(context).setAccessed("get_device_id_point", false);
                    }
                });
            }

            @Override
            public void onSuccess(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            return;
                        }
                        PushUtils.logDebug(TAG, "getDeviceID postAsyn success:" + response.toString());
                        DeviceResponseInfo deviceResponseInfo = JsonLogic.parseObject(response, DeviceResponseInfo.class);
                        if (deviceResponseInfo == null) {
                            PushUtils.logError(TAG, "get deviceID responseInfo is null");
                            return;
                        }
                        // code 0代表执行成功
                        if (deviceResponseInfo.msgCode == 0) {
                            PushUtils.logDebug(TAG, "getDeviceID postAsyn success devid:" + deviceResponseInfo.devid);
                            // 清除已保存的userID和别名
                            UserInfo savedUserInfo = PushParamManager.getInstance().getSavedUserInfo(context);
                            String savedAlias = PushParamManager.getInstance().getSavedAlias(context);
                            if (savedUserInfo != null && !TextUtils.isEmpty(savedUserInfo.getUserid())) {
                                PushParamManager.getInstance().clearStoredUserInfo(context);
                            }
                            if (!TextUtils.isEmpty(savedAlias)) {
                                PushParamManager.getInstance().clearStoredAlias(context);
                            }

                            PushParamManager.getInstance().clearLastBinderTokenTime(context);

                            // 注册所需的devid,binduser数据,接口数据
                            PushParamManager.getInstance().setDeviceId(deviceResponseInfo.devid, context);
                            PushParamManager.getInstance().setEnableBinderUserId(deviceResponseInfo.binduser);
                            PushParamManager.getInstance().setAccessInfos(deviceResponseInfo.push);
                            // Saved so that hasDeviceId and getDeviceIdFromCache find the record
                            // by device id on later starts.
                            DBOperater.getInstance(context).save(deviceResponseInfo);

                            // checkPermissionsGranted returns true in all cases, so execution
                            // always continues to channel registration.
                            if (!checkPermissionsGranted(context)) {
                                PushUtils.logError(TAG, "getDeviceID no permission not excute");
                                return;
                            }


                            // 注册各推渠道
                            registerPushChannels(context);
                            // callback to app
                            notifyDeviceIdAvailable(deviceResponseInfo.devid);
                            DispatchUnCallbackMessageTask.dispatch();

                            reportAliveMessage();
                            initTimer();
                        } else {
                            PushUtils.logError(TAG, "getDeviceID deviceResponseInfo error:" + deviceResponseInfo.msgCode + deviceResponseInfo.msgdesc);
                            notifyError(deviceResponseInfo.msgCode, deviceResponseInfo.msgdesc);
                        }
                        MultiInstanceSync.getInstance(context).setAccessed("get_device_id_point", false);
                    }
                });
            }
        }, jsonObject.toString(), PushParamManager.ATTR_APP_ID, PushParamManager.getInstance().getAppId(context));
    }

    /**
     * 从本地缓存读取DeviceID及设备信息，并注册各推送通道
     */
    private void getDeviceIdFromCache() {
        // Repeats the success path of getDeviceId using the record saved earlier. It does not
        // start the timer; both of its callers start it afterwards.
        PushUtils.logDebug(TAG, "------------ start getDeviceIDFromCatch ------------");
        String deviceId = PushParamManager.getInstance().getDeviceId(context);
        DeviceResponseInfo deviceResponseInfo = (DeviceResponseInfo) DBOperater.getInstance(context).queryByKey(PushParamManager.getInstance().createDeviceResponseInfo(0, "", "", false, null), deviceId);
        // A missing record stops here before any channel is registered. hasDeviceId normally rules
        // this out for the first caller.
        if (deviceResponseInfo == null) {
            PushUtils.logError(TAG, "------------ getDeviceIDFromCatch deviceResponseInfo is null ------------");
            return;
        }
        PushUtils.logDebug(TAG, "------------ parameter.deviceId:" + deviceResponseInfo.devid + " binduser:" + deviceResponseInfo.binduser + " ------------");
        // Only logs each access entry's type, id and key.
        for (int m = 0; m < deviceResponseInfo.push.size(); m++) {
            DeviceResponseInfo.AccessInfo info = deviceResponseInfo.push.get(m);
            PushUtils.logDebug(TAG, "registerPush " + m + " tyep:" + info.type + " accessid:" + info.accessid + " accesskey:" + info.accesskey);
        }
        // 注册所需的devid,binduser数据,接口数据
        PushParamManager.getInstance().setDeviceId(deviceId, context);
        PushParamManager.getInstance().setEnableBinderUserId(deviceResponseInfo.binduser);
        PushParamManager.getInstance().setAccessInfos(deviceResponseInfo.push);

        if (!checkPermissionsGranted(context)) {
            PushUtils.logError(TAG, "registerPush no permission not excute");
            return;
        }


        // 注册各推渠道
        registerPushChannels(context);
        // callback to app
        notifyDeviceIdAvailable(deviceResponseInfo.devid);
        DispatchUnCallbackMessageTask.dispatch();
        reportAliveMessage();
        PushUtils.logDebug(TAG, "------------ end getDeviceIDFromCatch ------------");
    }

    /**
     * On other systems huaweiClient stays null, and connectHmsService then only logs.
     */
    private void initHuaweiClient() {
        if (HmsUtils.isEmui()) {
            huaweiClient = new HmsPushManager(context);
        }
    }

    /**
     * 注册事件监听器
     */
    private void registerEventListeners() {
        // init is queued because it runs on the executor. The setters that follow run now, so each
        // dispatcher callback goes to listenerBridge.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PushDispatcher.getInstance().init(context);
            }
        });
        PushDispatcher.getInstance().setDebugMode(PushUtils.debug);
        PushDispatcher.getInstance().setErrorListener(listenerBridge);
        PushDispatcher.getInstance().setMessageArrivalListener(listenerBridge);
        PushDispatcher.getInstance().setClickListener(listenerBridge);
        PushDispatcher.getInstance().setTagListener(listenerBridge);
        PushDispatcher.getInstance().setRegisterListener(listenerBridge);
        PushDispatcher.getInstance().setNotificationStatusListener(listenerBridge);
    }

    /**
     * 向服务端绑定userList，传入null时解绑
     *
     * @param userList
     */
    private void bindUserListInternal(List<UserInfo> userList) {
        // Shares the binduser permission with bindUserId, so a denied device gets bindUserIdDenied
        // here as well.
        if (!PushParamManager.getInstance().isEnableBinderUserId()) {
            notifyError(ErrorCodes.bindUserIdDenied, ErrorCodes.getInstance().getMessage(context, ErrorCodes.bindUserIdDenied));
            return;
        }
        String userListString;
        // Null means unbind. An empty list string is posted without the saved-list comparison or
        // the multi-instance point.
        if (userList == null) {
            userListString = "";
        } else {
            String savedUserList = PushParamManager.getInstance().getSavedUserList(context);
            userListString = JsonLogic.userListToString(userList);
            PushUtils.logDebug(TAG, "bindUserList_ read cache current :\n" + userListString + "\n history:\n" + savedUserList);
            // The list is serialised by JsonLogic.userListToString and compared as a string. An
            // identical list within TOKEN_BIND_INTERVAL marks BINDER without any request.
            if (userListString.equals(savedUserList)
                    && !isTimeForBindUserList()) {
                mPushStatus = PushStatus.BINDER;
                PushUtils.logDebug(TAG, "bindUserList_,It is not time for bind users");
                return;
            }
            // A 5 * 60 window is passed to isAccessed for the list point, and this applies only to
            // non-null lists.
            if (context != null && MultiInstanceSync.getInstance(context).isAccessed("bind_userid_list_point", 5 * 60)) {
                PushUtils.logDebug(TAG, "bindUserList_ other instance has bind users");
                return;
            }
            if (context != null) {
                MultiInstanceSync.getInstance(context).setAccessed("bind_userid_list_point", true);
            }
        }

        JSONObject jsonObject = JsonLogic.toJSONObject(PushParamManager.getInstance()
                .createUserListParameter(userListString));
        if (jsonObject == null) {
            return;
        }

        PushUtils.logDebug(TAG, "bindUserList_ UserListParameter:" + jsonObject.toString());

        // A final copy is needed because the anonymous callback captures this local variable.
        final String finalUserListString = userListString;
        HttpClientManager.getInstance(context).post(PushUtils.bindUserUrl, new ResultCallback() {
            @Override
            public void onFailure(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PushUtils.logDebug(TAG, "bindUserList_ postAsyn fail:" + response);
                        notifyError(ErrorCodes.networkError, ErrorCodes.getInstance().getMessage(context, ErrorCodes.networkError));
                        if (context != null) {
                            MultiInstanceSync.getInstance(context).setAccessed("bind_userid_list_point", false);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            return;
                        }
                        PushUtils.logDebug(TAG, "bindUserList_ postAsyn success:" + response);
                        MessageReponseInfo responseInfo = JsonLogic.parseObject(response, MessageReponseInfo.class);
                        if (responseInfo == null) {
                            PushUtils.logError(TAG, "bindUserList_ responseInfo is null");
                            return;
                        }
                        PushUtils.logDebug(TAG, "bindUserList_ postAsyn success responseInfo msgCode:" + responseInfo.msgCode);
                        // code 0代表执行成功
                        if (responseInfo.msgCode == 0) {
                            // On success the status becomes BINDER, bindUserIdOk is reported, and
                            // the sent string is saved. For an unbind the saved string is empty.
                            mPushStatus = PushStatus.BINDER;
                            notifyError(ErrorCodes.bindUserIdOk, ErrorCodes.getInstance().getMessage(context, ErrorCodes.bindUserIdOk));
                            PushParamManager.getInstance().saveUserList(context, finalUserListString);
                        } else {
                            notifyError(responseInfo.msgCode, responseInfo.msgdesc);
                        }
                        if (context != null) {
                            MultiInstanceSync.getInstance(context).setAccessed("bind_userid_list_point", false);
                        }
                    }
                });
            }
        }, jsonObject.toString(), PushParamManager.ATTR_APP_ID, PushParamManager.getInstance().getAppId(context));
    }

    /**
     * 判断是否存在DeviceID
     *
     * @param appID
     * @return
     */
    private boolean hasDeviceId(String appID) {
        // Returns true only when both a stored device id and a database record keyed by it exist.
        // An id without a record makes internalRegisterPush take the server path.
        if (!TextUtils.isEmpty(PushParamManager.getInstance().getDeviceId(context))) {
            PushUtils.logDebug(TAG, "------------ hasDeviceID， appID:" + appID + ",deviceID:"
                    + PushParamManager.getInstance().getDeviceId(context) + " ------------");
            DeviceResponseInfo deviceResponseInfo = (DeviceResponseInfo) DBOperater
                    .getInstance(context).queryByKey(
                            PushParamManager.getInstance().createDeviceResponseInfo(0, "", "", false, null),
                            PushParamManager.getInstance().getDeviceId(context));
            if (deviceResponseInfo != null) {
                PushUtils.logDebug(TAG, "------------ has DeviceID and DeviceInfo ------------");
                return true;
            } else {
                PushUtils.logDebug(TAG, "------------ has DeviceID but no DeviceInfo ------------");
            }
        } else {
            PushUtils.logDebug(TAG, "------------ no DeviceID, appID: " + appID + " ------------");
        }
        return false;
    }

    /**
     * 判断Token信息数据库中是否存在相同的类型和TokenStr
     *
     * @param appID
     * @param type
     * @param tokenStr
     * @return
     */
    private boolean containSameTokenInfo(String appID, String type, String tokenStr) {
        // Empty app ids or types and null tokens never match. An empty token string can still
        // match a stored empty token.
        if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(type) || tokenStr == null) {
            return false;
        }
        boolean result = false;
        TokenParameter tokenParameter = (TokenParameter) DBOperater.getInstance(context).queryByKey(
                PushParamManager.getInstance().createTokenParameter(context), appID);
        if (tokenParameter != null
                && tokenParameter.token_list != null) {
            for (int i = 0; i < tokenParameter.token_list.size(); i++) {
                PushUtils.logDebug(TAG, "------------ containSameTokenInfo db token type:"
                        + tokenParameter.token_list.get(i).type
                        + " token :" + tokenParameter.token_list.get(i).token + " ------------");
                // The type and the token are both compared ignoring case. The first stored entry
                // that matches ends the loop.
                if (type.equalsIgnoreCase(tokenParameter.token_list.get(i).type)
                        && tokenStr.equalsIgnoreCase(tokenParameter.token_list.get(i).token)) {
                    result = true;
                    break;
                }
            }
        }
        PushUtils.logDebug(TAG, "------------ containSameTokenInfo :" + result + " ------------");
        return result;
    }

    /**
     * 上报消息的到达或点击
     *
     * @param pushMessage   推送消息
     * @param operateType   操作类型
     * @param pushType      推送通道类型
     * @param applicationContext 上下文
     */
    private void reportMessageArrive(PushMessage pushMessage, ArriveReportParameter.OperateType operateType, String pushType, Context applicationContext) {
        // Used for both arrivals and clicks. A null message or an empty message id returns without
        // reporting.
        if (pushMessage == null) {
            return;
        }
        String messageId = pushMessage.messageID;
        String user = pushMessage.user;
        String source = pushMessage.source;
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        ArriveReportParameter parameter = PushParamManager.getInstance().createArriveReportParameter(messageId, user, source, operateType, pushType, applicationContext);
        // Without an app id or device id the report is saved to the database rather than sent, and
        // listeners get appIdEmpty.
        if (TextUtils.isEmpty(parameter.appid) || TextUtils.isEmpty(parameter.devid)) {
            PushUtils.logError(TAG, "reportMessage appid is empty,save it to db");
            if (context == null) {
                PushUtils.logError(TAG, "mContext is NULL");
                return;
            }
            if (parameter == null) {
                PushUtils.logError(TAG, "parameter is NULL");
                return;
            }
            DBOperater.getInstance(context).save(parameter);
            notifyError(ErrorCodes.appIdEmpty, ErrorCodes.getInstance().getMessage(context, ErrorCodes.appIdEmpty));
            return;
        }

        JSONObject jsonObject = JsonLogic.toJSONObject(parameter);
        if (jsonObject == null) {
            return;
        }

        PushUtils.logDebug(TAG, "reportMessage reportMessage:" + jsonObject.toString());
        HttpClientManager.getInstance(context).post(PushUtils.msgReportUrl, new ResultCallback() {
            @Override
            public void onFailure(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // A failed report is not saved for retry; listeners only receive
                        // networkError.
                        PushUtils.logDebug(TAG, "reportMessage postAsyn fail:" + response);
                        // 标准错误码
                        notifyError(ErrorCodes.networkError, ErrorCodes.getInstance().getMessage(context, ErrorCodes.networkError));
                    }
                });
            }

            @Override
            public void onSuccess(final String response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            return;
                        }
                        PushUtils.logDebug(TAG, "reportMessage postAsyn success:" + response.toString());
                        MessageReponseInfo responseInfo = JsonLogic.parseObject(response, MessageReponseInfo.class);
                        if (responseInfo == null) {
                            PushUtils.logError(TAG, "report message responseInfo is null");
                            return;
                        }
                        // code 0代表执行成功
                        if (responseInfo.msgCode != 0) {
                            notifyError(responseInfo.msgCode, responseInfo.msgdesc);
                        }
                    }
                });
            }
        }, jsonObject.toString(), PushParamManager.ATTR_APP_ID, PushParamManager.getInstance().getAppId(context));
    }

    /**
     * 检测权限
     *
     * @param applicationContext
     * @return 始终为true
     */
    private boolean checkPermissionsGranted(Context applicationContext) {
        // Triggers PushUtils.checkPermissions for its side effects and then reports success
        // without looking at the result.
        PushUtils.checkPermissions(applicationContext);
        return true;
    }

    /**
     * 回调DeviceID可用
     */
    private void notifyDeviceIdAvailable(final String deviceID) {
        synchronized (listeners) {
            // A copy is taken under the lock, so the task calls the listeners registered when it
            // was posted, and later additions or removals do not disturb the iteration.
            final ArrayList<WPushListener> copiedListeners = new ArrayList<WPushListener>(listeners);
            BackgroundTaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    for (WPushListener listener : copiedListeners) {
                        listener.onDeviceIDAvailable(deviceID);
                    }
                }
            });
        }
    }

    /**
     * 回调通知栏点击事件事件
     *
     * @param message
     */
    private void notifyNotificationClicked(final PushMessage message) {
        // Called from ListenerBridge.onPushMessage when the dispatcher reports a notification
        // click.
        synchronized (listeners) {
            final ArrayList<WPushListener> copiedListeners = new ArrayList<WPushListener>(listeners);
            BackgroundTaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    for (WPushListener listener : copiedListeners) {
                        listener.onNotificationClicked(message);
                    }
                }
            });
        }
    }

    /**
     * 回调错误信息
     *
     * @param errorCode
     * @param errorString
     */
    private void notifyError(final int errorCode, final String errorString) {
        // Besides errors, this path delivers success codes such as registerOk, bindAliasOk and
        // bindUserIdOk, so listeners must read onError codes as status events as well.
        PushUtils.logDebug(TAG, "------------ notifyErrorInfo errorCode:" + errorCode
                + " errorString:" + errorString + " ");
        synchronized (listeners) {
            final ArrayList<WPushListener> copiedListeners = new ArrayList<WPushListener>(listeners);
            BackgroundTaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    for (WPushListener listener : copiedListeners) {
                        listener.onError(errorCode, errorString);
                    }
                }
            });
        }
    }

    /**
     * 回调权限
     *
     * @param permissions
     */
    private void notifyRequiredPermissions(final String[] permissions) {
        // Reached only through ListenerBridge.onPermissionsRequired, which filters by API level,
        // target SDK and a non-empty array.
        synchronized (listeners) {
            final ArrayList<WPushListener> copiedListeners = new ArrayList<WPushListener>(listeners);
            BackgroundTaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    for (WPushListener listener : copiedListeners) {
                        listener.onRequiredPermissions(permissions);
                    }
                }
            });
        }
    }

    /**
     * 回调通知栏打开状态
     *
     * @param status 0 : 打开 1：关闭
     */
    private void notifyNotificationStatus(final int status) {
        // Like the other notify methods, the task iterates a copy taken under the listeners lock.
        final ArrayList<WPushListener> copiedListeners;
        synchronized (listeners) {
            copiedListeners = new ArrayList<WPushListener>(listeners);
        }
        BackgroundTaskRunner.post(new Runnable() {
            @Override
            public void run() {
                for (WPushListener listener : copiedListeners) {
                    listener.onNotificationStatus(status);
                }
            }
        });
    }

    /**
     * Returns true only when the stored token parameter's info equals the current device info and
     * the parameter equals createVersionInfo(). No user id is compared. onTokenArrive uses the
     * result to decide whether the token must be sent again.
     */
    private boolean hasSameDevInfoAndUserId(String appID) {
        boolean result = false;
        TokenParameter tokenParameter = (TokenParameter) DBOperater.getInstance(context).queryByKey(PushParamManager.getInstance().createTokenParameter(context), appID);

        if (tokenParameter != null) {
            PushUtils.logDebug(TAG, "hasSameDevInfoAndUserID: DeviceInfo:" + tokenParameter.info.equals(PushParamManager.getInstance().getDeviceInfo(context))
                    + " getVersionInfo:" + tokenParameter.equals(PushParamManager.getInstance().createVersionInfo()));
            if (tokenParameter.info.equals(PushParamManager.getInstance().getDeviceInfo(context)) && tokenParameter.equals(PushParamManager.getInstance().createVersionInfo())) {
                result = true;
            }
        }
        PushUtils.logDebug(TAG, "hasSameDevInfoAndUserID:" + result);
        return result;
    }

    /**
     * Runs on the executor for each message from the dispatcher. Messages without a model, a
     * server message or an id are dropped before any report.
     */
    private void onMessageArrive(PushMessageModel messageModel) {
        PushUtils.logDebug(TAG, "onMessageArrive，param: messageModel");
        if (messageModel == null || messageModel.serveMessage == null) {
            PushUtils.logDebug(TAG, "onMessageArrive: messageModel or serveMessage is null");
            return;
        }
        final MessageInfo messageInfo = messageModel.serveMessage;
        if (TextUtils.isEmpty(messageInfo.msgid)) {
            PushUtils.logDebug(TAG, "onMessageArrive: messageId is null");
            return;
        }
        final PushMessage pushMessage = BeanUitls.convertToPushMessage(messageModel);

        // 上报推送送达
        if (messageModel.isReceiver) {
            // Dedupes by message id through the saved history, so a second arrival of the same id
            // stops here with no report, notification or callback.
            if (PushParamManager.getInstance().hasHistoryMessage(messageInfo.msgid, context)) {
                PushUtils.logDebug(TAG, "exit same message :" + messageInfo.msgid);
                return;
            }
            // History is saved before reporting, so a click report can later look up this
            // message's push type.
            PushParamManager.getInstance().saveHistoryMessage(messageInfo.msgid, messageModel.pushType, messageInfo.passthrough, context);
            reportMessageArrive(pushMessage, ArriveReportParameter.OperateType.ARRIVE, messageModel.pushType, context);
        }

        // appid与服务端不一致的消息不回调
        if (!PushParamManager.getInstance().checkAppId(context, messageInfo.appid)) {
            // A mismatched app id still gets its arrival reported above, but nothing is shown or
            // delivered.
            PushUtils.logError(TAG, "messageId: " + messageInfo.msgid + ",该消息不进行回调处理，原因是appid和服务端提供的不一致");
            return;
        }

        // 透传消息且未展示过时，构建通知栏通知
        if (messageModel.messageType == MessageType.PassThrough && PushUtils.cacheEnabled == messageInfo.passthrough && messageModel.isReceiver) {
            // The notification is built only when the stored RegId is empty or differs from this
            // message id, ignoring case. Storing the id first stops a repeat of the same id from
            // showing twice.
            if ((!TextUtils.isEmpty(PushParamManager.getInstance().getRegId()) &&
                    !PushParamManager.getInstance().getRegId().equalsIgnoreCase(messageInfo.msgid))
                    || TextUtils.isEmpty(PushParamManager.getInstance().getRegId())) {
                try {
                    // build notification
                    PushParamManager.getInstance().setRegId(messageInfo.msgid);
                    PushUtils.showPassThroughNotification(context, messageModel);
                } catch (Exception e) {
                    PushUtils.logError(TAG, "notificationPassThrough exception: " + e.toString());
                } catch (NoClassDefFoundError e) {
                    PushUtils.logError(TAG, "noClassDefFoundError: " + e.toString());
                }
            }
        }
        // 上述透传消息按通知消息回调
        pushMessage.messageType = (messageModel.messageType == MessageType.PassThrough && messageInfo.passthrough == PushUtils.cacheEnabled)
                ? MessageType.Notify
                : messageModel.messageType;
        // The delay is computed before the last-update time is overwritten below.
        final long delayTime = getDelayTime();
        PushUtils.logDebug(TAG, "onMessageArrive callback delayTime：" + delayTime);
        // When WLogLogic.uploadWLogMessage returns true for the content, the time and push type
        // are updated but no listener is called and nothing is stored.
        if (pushMessage != null && WLogLogic.getInstance().uploadWLogMessage(pushMessage.messageContent)) {
            PushParamManager.getInstance().setLastUpdateTime(PushParamManager.getCurrentTimeSeconds() + delayTime);
            PushParamManager.getInstance().setPushType(messageModel.pushType);
        } else if (listeners.size() > 0) {
            PushParamManager.getInstance().setLastUpdateTime(PushParamManager.getCurrentTimeSeconds() + delayTime);
            PushParamManager.getInstance().setPushType(messageModel.pushType);
            BackgroundTaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Copies the listener list under the lock after the delay, so the set of
                    // listeners called is whoever is registered when the task fires, not when the
                    // message arrived.
                    final ArrayList<WPushListener> copiedListeners;
                    synchronized (listeners) {
                        copiedListeners = new ArrayList<WPushListener>(listeners);
                    }
                    for (WPushListener listener : copiedListeners) {
                        listener.onMessageArrived(pushMessage);
                    }
                }
            }, 1000 * delayTime);
        } else {
            // 没有监听器时将消息存入数据库，等待之后回调
            PushUtils.logDebug(TAG, "can not report message,save message to db");
            UnCallBackMessage unCallBackMessage = PushParamManager.getInstance()
                    .createUnCallBackMessage(messageModel);
            // isReceiver is cleared, so if this model reaches onMessageArrive again through the
            // stored-message task, its arrival report, history check and notification step are
            // skipped.
            unCallBackMessage.pushMessageModel.isReceiver = false;
            DBOperater.getInstance(context).save(unCallBackMessage);
        }
    }

    /**
     * @param type
     * @param token
     * @param success
     */
    private void onTokenArrive(final String type, final String token, final boolean success) {
        // Runs on the executor for each channel result. Successful tokens of known types are
        // stored first, and the bind goes ahead only if that channel is enabled.
        PushUtils.logDebug(TAG, "onTokenArrive type=" + type + " token=" + token + " success=" + success);

        // Type names are matched ignoring case. A failure, or an unknown type, stores nothing and
        // reaches the canBind check below, which requires success.
        if ("mi".equalsIgnoreCase(type) && success) {
            PushParamManager.getInstance().setMiToken(token);
            if (!miPushRegistered) {
                PushUtils.logDebug(TAG, "------------ onTokenArrive is return.but XMPushToken is saved by memory ------------");
                return;
            }
            if (!PushParamManager.getInstance().isMiEnabled()) {
                PushUtils.logDebug(TAG, "------------ onTokenArrive is not support MIPush,the  token is saved by memory ------------");
                return;
            }
        } else if ("gt".equalsIgnoreCase(type) && success) {
            PushParamManager.getInstance().setGtToken(token);
            if (!PushParamManager.getInstance().isGtEnabled()) {
                PushUtils.logDebug(TAG, "------------ onTokenArrive is not support GTPush,the  token is saved by memory ------------");
                return;
            }
        } else if ("oppo".equalsIgnoreCase(type) && success) {
            PushParamManager.getInstance().setOppoToken(token);
            if (!PushParamManager.getInstance().isOppoEnabled()) {
                PushUtils.logDebug(TAG, "------------ onTokenArrive is not support OPPOPush,the  token is saved by memory ------------");
                return;
            }
        } else if ("vivo".equalsIgnoreCase(type) && success) {
            PushParamManager.getInstance().setVivoToken(token);
            if (!PushParamManager.getInstance().isVivoEnabled()) {
                PushUtils.logDebug(TAG, "------------ onTokenArrive is not support VIVOPush,the  token is saved by memory ------------");
                return;
            }
        } else if ("hw".equalsIgnoreCase(type) && success) {
            PushParamManager.getInstance().setHwToken(token);
            if (!PushParamManager.getInstance().isHwEnabled()) {
                PushUtils.logDebug(TAG, "------------ onTokenArrive is not support HWPush,the  token is saved by memory ------------");
                return;
            }
        } else if ("mob".equalsIgnoreCase(type) && success) {
            PushParamManager.getInstance().setMobToken(token);
            if (!PushParamManager.getInstance().isMobEnabled()) {
                PushUtils.logDebug(TAG, "------------ onTokenArrive is not support MOBPush,the  token is saved by memory ------------");
                return;
            }
        }

        boolean isMiEnabled = PushParamManager.getInstance().isMiEnabled();
        boolean isGtEnabled = PushParamManager.getInstance().isGtEnabled();
        boolean isOppoEnabled = PushParamManager.getInstance().isOppoEnabled();
        boolean isVivoEnabled = PushParamManager.getInstance().isVivoEnabled();
        boolean isHwEnabled = PushParamManager.getInstance().isHwEnabled();
        boolean isMobEnabled = PushParamManager.getInstance().isMobEnabled();

        // 只要获得一个token就绑定该token
        boolean canBind = (isMiEnabled || isGtEnabled || isOppoEnabled || isVivoEnabled || isHwEnabled || isMobEnabled) && success;
        // canBind is true when at least one channel is enabled and this result succeeded.
        PushUtils.logDebug(TAG, "------------ onTokenArrive can bind token " + canBind + " ------------ ");

        if (!canBind) {
            PushUtils.logDebug(TAG, "------------ onTokenArrive can not bind token because of getting token failed ------------");
            return;
        }
        // Token绑定
        if (context == null) {
            // Only logs. The steps below still run with a null context.
            PushUtils.logDebug(TAG, "------------ onTokenArrive context is null ------------");
        }

        String appID = PushParamManager.getInstance().getAppId(context);
        if (TextUtils.isEmpty(appID)) {
            PushUtils.logError(TAG, "------------ reportMessage appid is empty ------------");
            notifyError(ErrorCodes.appIdEmpty, ErrorCodes.getInstance().getMessage(context, ErrorCodes.appIdEmpty));
        }

        // 设备信息、token均未变化且未到重新绑定时间时，不需要重新绑定token
        if (hasSameDevInfoAndUserId(appID) && containSameTokenInfo(appID, type, token) && !isTimeForBindToken()) {
            // False means the device info, version info and this token already match the database
            // and the bind time has not expired, so no token request is sent. True sends the token
            // again through bindToken.
            PushParamManager.getInstance().setEnableAlias(false);
        } else {
            PushParamManager.getInstance().setEnableAlias(true);
        }

        // Counted only for results that got past the checks above, so skipped or failed results do
        // not affect registerOk.
        gettedTokenCount++;
        // 如果需要更新token信息到数据库,绑定token信息。否则直接绑定用户信息
        if (PushParamManager.getInstance().isEnableAlias()) {
            PushUtils.logDebug(TAG, "------------ NeedUpdateTokenInfo2DB ------------");
            // 保存token信息到数据库,用于绑定上传给推送服务器
            DBOperater.getInstance(context).save(
                    PushParamManager.getInstance().createTokenParameter(context));

            // bindToken's success handler then replays parked binds and aliases. The else branch
            // does that work here immediately, because no request is needed.
            bindToken();
        } else {
            PushUtils.logDebug(TAG, "------------ not NeedUpdateTokenInfo2DB bind userid directly mGettedTokenCount:"
                    + gettedTokenCount + " ------------");
            if (gettedTokenCount == 1) {
                notifyError(ErrorCodes.registerOk, ErrorCodes.getInstance().getMessage(context, ErrorCodes.registerOk));
            }
            if (mPushStatus == PushStatus.REQUESTBINDER) {
                mPushStatus = PushStatus.REGISTER;
                bindUserId();
            } else if (mPushStatus == PushStatus.REQUESTBINDERUSERLIST) {
                mPushStatus = PushStatus.REGISTER;
                // Unlike bindToken's handler, this uses the public bindUserList, which checks
                // pushEnabled again and queues a separate task.
                bindUserList(PushParamManager.getInstance().getUserList());
            } else {
                if (mPushStatus != PushStatus.BINDER) {
                    mPushStatus = PushStatus.REGISTER;
                }
            }
            if (PushParamManager.getInstance().isPushEnabled()) {
                bindAliasQueue();
            }
        }
    }


    /**
     * Receives every PushDispatcher callback. Methods that touch registration state post to the
     * executor, and the rest forward to the notify methods, which copy the listener list.
     */
    private class ListenerBridge implements ErrorListener,
            PushCallback, RegisterListener, PushMessageListener,
            PermissionListener, NotificationStatusListener {

        /**
         * Dispatcher reports are queued so that they are ordered with the other work that reads
         * PushParamManager.
         */
        @Override
        public void reportMessage(final PushMessage pushMessage, final ArriveReportParameter.OperateType operateType, final String pushType, final Context applicationContext) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    reportMessageArrive(pushMessage, operateType, pushType, applicationContext);
                }
            });
        }

        @Override
        public void onError(int errorCode, String errorString) {
            // Forwarded directly; notifyError copies the listeners and posts the calls itself.
            notifyError(errorCode, errorString);
        }

        @Override
        public void onNotificationStatus(int status) {
            notifyNotificationStatus(status);
        }

        @Override
        public void onMessage(final PushMessageModel messageModel) {
            // Queued because onMessageArrive updates the history, RegId and last-update time.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    onMessageArrive(messageModel);
                }
            });
        }

        @Override
        public void onRegisterResult(final String type, final String token, final boolean success) {
            // Queued so that token handling and its changes to mPushStatus stay serialised with
            // the bind methods.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    onTokenArrive(type, token, success);
                }
            });
        }

        @Override
        public void onPushMessage(PushMessage pushMessage) {
            // A click is passed to listeners as is; no click report is sent from here.
            notifyNotificationClicked(pushMessage);
        }

        @Override
        public void onPermissionsRequired(String[] permissions) {
            if (context != null) {
                // Runtime permissions exist only from API 23 (Build.VERSION_CODES.M). An app that
                // targets a lower SDK, or an empty array, produces no callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0以上
                    if (context.getApplicationInfo().targetSdkVersion < 23) {
                        return;
                    }
                    if (permissions != null && permissions.length > 0) {
                        notifyRequiredPermissions(permissions);
                    }
                }
            }
        }
    }

    /**
     * 推送事件监听器，通过{@link Push#addPushListener}注册
     */
    public interface WPushListener {

        /**
         * 推送中心返回错误
         *
         * @param errorCode   错误code
         * @param errorString 错误说明
         */
        void onError(int errorCode, String errorString);

        /**
         * 推送消息到达
         *
         * @param pushMessage 消息Bean
         */
        void onMessageArrived(PushMessage pushMessage);

        /**
         * 用户点击通知栏Push消息回调方法
         *
         * @param pushMessage 消息Bean
         */
        void onNotificationClicked(PushMessage pushMessage);

        /**
         * DeviceID生成回调
         *
         * @param deviceId deviceID
         */
        void onDeviceIDAvailable(String deviceId);

        /**
         * 敏感权限申请回调
         *
         * @param permissions 需要申请的权限
         */
        void onRequiredPermissions(String[] permissions);

        /**
         * 通知栏开启状态回调
         */
        void onNotificationStatus(int status);
    }

    /**
     * 消息类型
     */
    public enum MessageType {
        // 通知消息
        Notify,
        // 透传消息
        PassThrough
    }

    /**
     * 推送消息模型
     */
    public static class PushMessage {

        /**
         * 消息Id
         */
        public String messageID;
        /**
         * 消息内容
         */
        public String messageContent;
        /**
         * 消息类型（通知消息和透传消息）
         */
        public MessageType messageType;
        /**
         * 提醒内容
         */
        public String alert;
        /**
         * 图标上显示的数字
         */
        public int badge;
        /**
         * 提示音
         */
        public String sound;
        /**
         * 消息的相关信息（如自定义的key-value）
         */
        public Map<String, String> messageInfos;
        /**
         * 消息内容类型
         */
        public int messageContentType;
        /**
         * 推送类型（三方推送类型）
         */
        public String pushType;
        /**
         * intentUri
         */
        public String intentUri;
        /**
         * webUri
         */
        public String webUri;

        /**
         * user and source are copied by reportMessageArrive into each arrival or click report.
         */
        public String user;
        public String source;

        /**
         * 消息通道Id
         */
        public String channelId;
        /**
         * Kept with channelId and printed by toString next to it.
         */
        public String channelName;

        /**
         * Builds a single "#"-separated line of every field, in declaration order.
         */
        @Override
        public String toString() {
            return "PushMessage : # messageId : " + messageID + "# messageContent :"
                    + messageContent + "# messageType :" + messageType.toString()
                    + "# alert :" + alert + "# badge :" + badge + "# sound :"
                    + sound + "# messageInfos :" + messageInfos.toString()
                    + "# messageContentType :" + messageContentType + "# pushType :"
                    + pushType + "# intentUri :" + intentUri + "# webUri :"
                    + webUri + "# user :" + user + "# source :" + source + "# channelId :" + this.channelId + "# channelName :" + channelName;
        }
    }

    /**
     * Named values for the status passed to onNotificationStatus: 0 means open and 1 means closed.
     */
    public static final class NotificationStatus {
        public static final int OPEN = 0;
        public static final int CLOSE = 1;
    }
}
