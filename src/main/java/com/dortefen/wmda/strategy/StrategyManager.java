/*
 * Holds the strategy settings in two StrategyInfo slots: currentConfig, the one callers read, and
 * latestConfig, the one last persisted. init loads the stored copy from the strategy_sp
 * preferences and, in the main process only, starts a background HandlerThread. requestPull and
 * updateConfig post messages 1 and 3 to that thread, whose handler fetches or receives a protobuf
 * Conf, turns it into a StrategyInfo, saves it and then swaps it into currentConfig. Each stage
 * compares md5 values so identical settings are neither rewritten nor swapped, and the lock field
 * serializes disk loads, saves and swaps.
 */
package com.dortefen.wmda.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.dortefen.wmda.autobury.ActivityLifecycleTracker;
import com.dortefen.wmda.autobury.InstrumentationHook;
import com.dortefen.wmda.config.BaseInfoManager;
import com.dortefen.wmda.config.ConfigManager;
import com.dortefen.wmda.config.TrackerManager;
import com.dortefen.wmda.data.ApiProto;
import com.dortefen.wmda.data.ConfProto;
import com.dortefen.wmda.multiprocess.MultiProcessConfig;
import com.dortefen.wmda.network.HttpClient;
import com.dortefen.wmda.utils.WmdaUtils;

public class StrategyManager {

    private static StrategyManager sInstance;

    /**
     * Null outside the main process and before init; in that state requestPull and updateConfig
     * drop their requests.
     */
    private StrategyHandler handler;
    /**
     * Guards loadFromLocal, saveConfig and the swap in updateCurrent so preference reads, writes
     * and reference changes do not interleave.
     */
    private Object lock = new Object();
    private volatile StrategyInfo currentConfig;//当前配置
    private volatile StrategyInfo latestConfig;//最新配置：拉取合服务器主动推过来的
    /**
     * Set at the end of init; isReady refuses requests until then.
     */
    private boolean initialized = false;

    private StrategyManager(){
    }

    public static synchronized StrategyManager getInstance() {
        if (sInstance == null) {
            sInstance = new StrategyManager();
        }
        return sInstance;
    }

    /**
     * Must run before requestPull or updateConfig can take effect; a null context or application
     * context returns early and leaves initialized false.
     */
    public void init(Context context) {
        long t = System.currentTimeMillis();
        if (context == null || context.getApplicationContext() == null) {
            return;
        }

        //初始化的时候，从本地加载一次配置
        loadFromLocal();

        //子进程不主动拉取配置
        if (MultiProcessConfig.getInstance(context).isMainProcess()) {
            // Only the main process gets a handler thread, so other processes keep whatever
            // loadFromLocal read and never fetch or apply updates.
            HandlerThread handlerThread = new HandlerThread("Wmda.StrategyThread", Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            handler = new StrategyHandler(handlerThread.getLooper());
        }

        WmdaUtils.logD("Strategy", "Strategy初始化完成，耗时：" + (System.currentTimeMillis() - t) + "ms");
        initialized = true;
    }

    /**
     * Never returns null: before any config exists it hands out a new default instance on each
     * call, and that instance is not stored, so changes made to it are lost.
     */
    public StrategyInfo getStrategyInfo() {
       if (this.currentConfig == null) {
           return new StrategyInfo();
       } else {
           return this.currentConfig;
       }
    }

    public boolean isComplete() {
        // Selection mode from either tracker forces true regardless of the stored setting; with no
        // config loaded yet, true is also returned.
        if (InstrumentationHook.isSelectionEnabled() || ActivityLifecycleTracker.isSelectionEnabled()) {
            return true;
        }
        if (this.currentConfig == null) {
            return true;
        }
        return this.currentConfig.complete;
    }

    public void requestPull() {
        WmdaUtils.logD("Strategy", "请求拉取配置");
        if (!isReady()) {
            return;
        }
        // Copied into a local so the null check and the send use the same reference.
        StrategyHandler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(1));
        }
    }

    public void updateConfig(ConfProto.Conf conf) {
        WmdaUtils.logD("Strategy", "请求刷新配置");
        if (!isReady()) {
            return;
        }
        StrategyHandler handler = this.handler;
        if (handler != null) {
            // Message 3 carries the pushed Conf in obj; the handler casts it back and ignores a
            // null value.
            Message msg = handler.obtainMessage(3);
            msg.obj = conf;
            this.handler.sendMessage(msg);
        }

    }

    private boolean isReady() {
        // Both the tracker context and a finished init are required; without them the request is
        // logged and dropped.
        Context context = TrackerManager.getInstance().getContext();
        if (context == null || !this.initialized) {
            WmdaUtils.logD("Strategy", "Context为空或Strategy没有进行初始化");
            return false;
        }
        return true;
    }

    private class StrategyHandler  extends Handler {
        private StrategyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {

                // Codes: 1 pulls from the server, 2 switches to latestConfig, 3 applies a pushed
                // Conf, and other codes do nothing; exceptions are caught and logged so the
                // handler thread keeps running.
                switch (msg.what) {
                    case 1: //请求拉取配置
                        pullConfig();
                        break;
                    case 2: //切换配置
                        switchConfig();
                        break;
                    case 3: //服务器主动推送配置
                        try {
                            ConfProto.Conf conf = (ConfProto.Conf)msg.obj;
                            if (conf != null) {
                                applyConfig(conf);
                            }
                        } catch (Exception e) {
                            WmdaUtils.logE("Strategy", e.toString());
                        }

                        break;
                }
            } catch (Exception e) {
                WmdaUtils.logE("Strategy", e.toString());
            }

        }
    }



    /**
     * 在使用时，进行配置刷新
     */
    private void switchConfig() {
        long t = System.currentTimeMillis();
        WmdaUtils.logD("Strategy", "切换配置");

        WmdaUtils.logD("Strategy", "当前配置为null：" + (currentConfig == null));

        // Switches only when latestConfig exists, has an md5 and differs from currentConfig; the
        // swap is by reference, so both slots then share one object.
        if (currentConfig != null) {
            if (latestConfig != null && !latestConfig.isMd5Empty()) {
                if (!latestConfig.md5.equals(currentConfig.md5)) {
                    currentConfig = latestConfig;//切换为最新配置
                    WmdaUtils.logD("Strategy", "从内存中切换最新配置");
                } else {
                    WmdaUtils.logD("Strategy", "最新配置与当前配置相同，不切换");
                }
            } else {
                WmdaUtils.logD("Strategy", "最新配置为空，不切换");
            }
        } else {
            //当前配置都空了，就从本地刷新一次配置
            loadFromLocal();
        }

        WmdaUtils.logD("Strategy", "切换配置完成，总耗时：" + (System.currentTimeMillis() - t) + "ms");
    }

    /**
     * 从本地加载配置
     */
    private void loadFromLocal() {
        synchronized (lock) {
            WmdaUtils.logD("Strategy", "从本地加载配置");
            long t = System.currentTimeMillis();
            // A default instance is created first so currentConfig is non-null even when the
            // context is missing and loading stops below.
            if (currentConfig == null) {
                currentConfig = new StrategyInfo();
            }
            Context context = TrackerManager.getInstance().getContext();
            if (context == null) {
                return;
            }

            //从本地加载
            try {
                SharedPreferences sp = context.getSharedPreferences("strategy_sp", Context.MODE_PRIVATE);
                // Falls back to the in-memory md5, so on a first run with nothing stored the
                // values match and the defaults are kept.
                String md5 = sp.getString("md5", currentConfig.md5);
                //内存中的配置，和本地的不同，就从本地加载配置
                if (!md5.equals(currentConfig.md5)) {
                    // Fields are overwritten in place on the existing currentConfig object, each
                    // falling back to its current value when its key is absent.
                    currentConfig.md5 = sp.getString("md5", currentConfig.md5);
                    currentConfig.complete = sp.getBoolean("complete", currentConfig.complete);
                    currentConfig.version = sp.getInt("v", currentConfig.version);
                    currentConfig.timeIntervalMs = sp.getLong("time_interval_ms", currentConfig.timeIntervalMs);
                    currentConfig.countInterval = sp.getInt("count_interval", currentConfig.countInterval);
                    currentConfig.onlyWifi = sp.getBoolean("only_wifi", currentConfig.onlyWifi);
                    currentConfig.mobileNetMaxBytes = sp.getLong("mobile_net_max_bytes", currentConfig.mobileNetMaxBytes);
                    currentConfig.gps = sp.getBoolean("gps", currentConfig.gps);
                    currentConfig.compress = sp.getBoolean("compress", currentConfig.compress);
                    currentConfig.select = sp.getBoolean("select", currentConfig.select);
                    currentConfig.localCacheMaxBytes = sp.getLong("local_cache_max_bytes", currentConfig.localCacheMaxBytes);
                    currentConfig.eventCountPerRound = sp.getInt("event_count_per_round", currentConfig.eventCountPerRound);
                    currentConfig.gpsInterval = sp.getLong("gps_interval", currentConfig.gpsInterval);
                    currentConfig.sessionTtl = sp.getInt("session_ttl", currentConfig.sessionTtl);

                    // latestConfig now refers to the same object as currentConfig, so saveConfig
                    // treats an incoming config with the same md5 as already saved.
                    latestConfig = currentConfig;
                    WmdaUtils.logD("Strategy", "从本地加载配置成功，耗时：" + (System.currentTimeMillis() - t) + "ms");

                } else {
                    WmdaUtils.logD("Strategy", "无需从本地加载，md5相同（或第一次生成）");
                }

            } catch (Exception e) {
                WmdaUtils.logE("Strategy", "从本地加载配置失败，error：" + e.toString());
                if (currentConfig == null) {
                    currentConfig = new StrategyInfo();
                }
            }

        }
    }


    /**
     * 请求拉取配置
     */
    private void pullConfig() {
        long t = System.currentTimeMillis();
        WmdaUtils.logD("Strategy", "拉取配置");
        StrategyInfo newConfig = null;

        // Without a UUID no request is made; the UUID is sent as a query parameter below.
        if (TextUtils.isEmpty(BaseInfoManager.getInstance().getUuid())) {
            WmdaUtils.logD("Strategy", "UUID为空，本次不进行拉去配置");
            return;
        }

        //开始进行拉取
        try {
            // The query carries api_v=2, the SDK version, the current time, the app id, p=2, the
            // UUID and the app version.
            HttpClient.HttpResponse hr = HttpClient.doGet(
                    WmdaUtils.CONF_URL
                            + "?api_v=2"
                            + "&sdk_v=1.2.0"
                            + "&timestamp=" + System.currentTimeMillis()
                            + "&appid=" + ConfigManager.getInstance().getAppID()
                            + "&p=2"
                            + "&uuid=" + BaseInfoManager.getInstance().getUuid()
                            + "&app_v=" + WmdaUtils.getAppVersion(TrackerManager.getInstance().getContext()), false);

            // A null response, code 1 or an empty body ends the pull and leaves both configs
            // untouched.
            if (hr == null || hr.code == 1 || hr.data == null) {
                WmdaUtils.logD("Strategy", "拉取配置失败");
                return;
            }

            try {
                ApiProto.ConfGet.Response response = ApiProto.ConfGet.Response.parseFrom(hr.data);
                // A non-zero status in the parsed ConfGet response means the server refused; its
                // desc is logged and nothing changes.
                if (response.status != 0) {
                    WmdaUtils.logD("Strategy", "拉取配置失败：" + response.desc);
                    return;
                } else {
                    // A successful response with no cnf resets to default settings through
                    // refreshConfig, which saves and applies them like any other update.
                    if (response.cnf == null) {
                        WmdaUtils.logD("Strategy", "拉取配置为null，启用本地默认配置");
                        newConfig = new StrategyInfo();
                        refreshConfig(newConfig);
                    } else {
                        WmdaUtils.logD("Strategy", "拉取配置成功");
                        applyConfig(response.cnf);
                    }
                }

            } catch (Exception e) {
                WmdaUtils.logE("Strategy", e.toString());
            }

        } catch (Exception e) {
            WmdaUtils.logE("Strategy", e.toString());
        }

        WmdaUtils.logD("Strategy", "拉取配置完成，总耗时：" + (System.currentTimeMillis() - t) + "ms");
    }
    /**
     * Shared by pulled and pushed configs: converts the Conf, persists it, then makes it current.
     * The save runs first, so latestConfig and storage are updated even when updateCurrent skips
     * the swap.
     */
    private void applyConfig(ConfProto.Conf conf) {


        try {
            StrategyInfo newConfig;
            long t = System.currentTimeMillis();
            WmdaUtils.logD("Strategy", "刷新配置");
            if (conf == null) {
                WmdaUtils.logD("Strategy", "配置结果为null，不进行刷新");
                return;
            } else {
                newConfig = buildConfig(conf);
                saveConfig(newConfig);
                updateCurrent(newConfig);
            }
            WmdaUtils.logD("Strategy", "刷新配置完成，总耗时：" + (System.currentTimeMillis() - t) + "ms");
        } catch (Exception e) {
            WmdaUtils.logE("Strategy", "刷新配置出现异常：" + e.toString());
        }
    }

    /**
     * Same save-then-swap sequence as applyConfig, for an already built StrategyInfo; a null
     * argument is replaced with defaults.
     */
    private void refreshConfig(StrategyInfo newConfig) {
        try {
            long t = System.currentTimeMillis();
            WmdaUtils.logD("Strategy", "刷新配置");
            if (newConfig == null) {
                newConfig = new StrategyInfo();
            }
            saveConfig(newConfig);
            updateCurrent(newConfig);
            WmdaUtils.logD("Strategy", "刷新配置完成，总耗时：" + (System.currentTimeMillis() - t) + "ms");
        } catch (Exception e) {
            WmdaUtils.logE("Strategy", "刷新配置出现异常：" + e.toString());
        }


    }

    private StrategyInfo buildConfig(ConfProto.Conf conf) {
        if (conf == null) {
            WmdaUtils.logD("Strategy", "配置结果为null，不进行刷新");
            return null;

        } else {
            StrategyInfo newConfig = new StrategyInfo();
            newConfig.complete = conf.complete;
            newConfig.version = conf.v;
            newConfig.timeIntervalMs = conf.timeIntervalMs;
            newConfig.countInterval = conf.countInterval;
            newConfig.onlyWifi = conf.onlyWifi;
            newConfig.mobileNetMaxBytes = conf.mobileNetMaxBytes;
            newConfig.gps = conf.gps;
            newConfig.compress = conf.compress;
            newConfig.select = conf.select;
            newConfig.localCacheMaxBytes = conf.localCacheMaxBytes;
            newConfig.eventCountPerRound = conf.eventCountPerRound;
            newConfig.gpsInterval = conf.gpsInterval;
            newConfig.sessionTtl = conf.sessionTtl;
            // The md5 is recomputed after copying the Conf fields because the constructor hashed
            // only the defaults; without this, every built config would carry the default md5 and
            // look unchanged.
            newConfig.md5 = WmdaUtils.md5(newConfig.toString());
            return newConfig;
        }

    }

    private void saveConfig(StrategyInfo newConfig) {
        WmdaUtils.logD("Strategy", "保存最新配置到内存与本地");
        synchronized (lock) {
            long t = System.currentTimeMillis();
            // With no context nothing is saved and latestConfig is not updated, though the caller
            // still goes on to updateCurrent.
            Context context = TrackerManager.getInstance().getContext();
            if (context == null) {
                return;
            }

            try {
                //内存中没有最新配置或者md5不同，就保存到本地
                if (latestConfig == null || !newConfig.md5.equals(latestConfig.md5)) {

                    latestConfig = newConfig;
                    SharedPreferences sp = context.getSharedPreferences("strategy_sp", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();

                    editor.putString("md5", latestConfig.md5);
                    editor.putBoolean("complete", latestConfig.complete);
                    editor.putInt("v", latestConfig.version);
                    editor.putLong("time_interval_ms", latestConfig.timeIntervalMs);
                    editor.putInt("count_interval", latestConfig.countInterval);
                    editor.putBoolean("only_wifi", latestConfig.onlyWifi);
                    editor.putLong("mobile_net_max_bytes", latestConfig.mobileNetMaxBytes);
                    editor.putBoolean("gps", latestConfig.gps);
                    editor.putBoolean("compress", latestConfig.compress);
                    editor.putBoolean("select", latestConfig.select);
                    editor.putLong("local_cache_max_bytes", latestConfig.localCacheMaxBytes);
                    editor.putInt("event_count_per_round", latestConfig.eventCountPerRound);
                    editor.putLong("gps_interval", latestConfig.gpsInterval);
                    editor.putInt("session_ttl", latestConfig.sessionTtl);

                    // commit writes the preferences synchronously on this handler thread before
                    // the method returns.
                    editor.commit();

                    WmdaUtils.logD("Strategy", "保存配置到本地成功，耗时：" + (System.currentTimeMillis() - t) + "ms");
                } else {
                    WmdaUtils.logD("Strategy", "无需保存配置到本地，md5值相同");
                }
            } catch (Exception e) {
                WmdaUtils.logE("Strategy", "保存配置到本地失败，error：" + e.toString());
            }
        }
    }

    private void updateCurrent(StrategyInfo newConfig) {
        WmdaUtils.logD("Strategy", "开始更新当前配置");
        // A null currentConfig means nothing has been loaded yet, so the update is dropped in
        // memory even though saveConfig may already have stored it.
        if(currentConfig == null || newConfig == null) {
            return;
        }
        try {
            synchronized (lock) {
                WmdaUtils.logD("Strategy", "new strategyInfo : " + newConfig.toString());
                // Replaces the reference instead of copying fields, so readers holding the old
                // StrategyInfo keep seeing the old values.
                if (!newConfig.md5.equals(currentConfig.md5)) {
                    currentConfig = newConfig;
                    WmdaUtils.logD("Strategy", "配置更新成功，立即生效");
                } else {
                    WmdaUtils.logD("Strategy", "配置不需更新，md5值相同");
                }
            }
        } catch (Exception e) {
            WmdaUtils.logE("Strategy", "配置更新失败");
        }
    }
}
