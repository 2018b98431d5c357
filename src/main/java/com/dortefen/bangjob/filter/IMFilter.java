/*
 * Decides whether an IM message should be shown, preferring a shouldShowTalk implementation loaded
 * from a remotely delivered dex and falling back to the built-in ImMsgFilter. A JSON config is
 * parsed into DexInfo, which names the class to call, and is passed with the downloader and
 * reporters to Dexer.install. init(configJson) or the config constructor must run before filter
 * can use the dex path. On each call, filter checks the init flag and Dexer's loaded flag, and a
 * caught reflection failure drops back to the built-in rule.
 */
package com.dortefen.bangjob.filter;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dortefen.bangjob.dexsoloader.core.DexConfig;
import com.dortefen.bangjob.dexsoloader.core.Dexer;
import com.dortefen.bangjob.dexsoloader.core.SimpleDownloader;
import com.dortefen.bangjob.dexsoloader.download.Downloader;
import com.dortefen.bangjob.dexsoloader.loader.DexLog;
import com.dortefen.bangjob.dexsoloader.loader.entity.DexInfo;
import com.dortefen.bangjob.dexsoloader.reporter.DownloadReporter;
import com.dortefen.bangjob.dexsoloader.reporter.LoaderReporter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * IM消息过滤器，包含解析远程dexjar及其相关操作
 *
 */
public class IMFilter {

    private static final String TAG = "IMFilter";
    /**
     * Set only after initDexer finishes without throwing; filter uses it to skip the dex path
     * entirely.
     */
    private boolean init = false;
    private String configJson;
    /**
     * Default name of the dex-provided filter class; it is replaced by DexInfo's className
     * whenever a config is parsed.
     */
    private String className = "com.dortefen.client.dyanmic.im.ImMsgFilterHelper";

    private Application application;

    /**
     * dex下载器
     */
    private Downloader downloader;
    /**
     * dex 加载监控
     */
    private LoaderReporter loaderReporter;
    /**
     * dex 下载监控
     */
    private DownloadReporter downloadReporter;

    /**
     * Stores dependencies only, and nothing is installed until init is called. A null downloader
     * is replaced with SimpleDownloader, and the reporters may be null.
     */
    public IMFilter(Application application, Downloader downloader, LoaderReporter loaderReporter, DownloadReporter downloadReporter) {
        this.application = application;
        if (downloader != null) {
            this.downloader = downloader;
        } else {
            this.downloader = new SimpleDownloader();
        }
        this.loaderReporter = loaderReporter;
        this.downloadReporter = downloadReporter;
    }

    /**
     * Same setup as the other constructor, then installs the dex immediately; a failure is printed
     * and leaves init false.
     */
    public IMFilter(Application application, String configJson, Downloader downloader, LoaderReporter loaderReporter, DownloadReporter downloadReporter) {
        this.application = application;
        this.configJson = configJson;
        if (downloader != null) {
            this.downloader = downloader;
        } else {
            this.downloader = new SimpleDownloader();
        }
        this.loaderReporter = loaderReporter;
        this.downloadReporter = downloadReporter;
        try {
            initDexer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 是否初始化
     *
     * @return boolean true为已初始化 false为未初始化
     */
    public boolean isInit() {
        return init;
    }

    /**
     * 初始化dex加载器Dexer <br />
     * 此方法可多次调用
     *
     * @param configJson
     */
    public void init(String configJson) {
        // Skips reinstalling only when already initialized with an identical config string; a
        // different config, or an earlier failed attempt, runs initDexer again.
        if (init && TextUtils.equals(configJson, this.configJson)) {
            DexLog.d(TAG, "初始化过了:" + configJson);
            return;
        }
        this.configJson = configJson;
        try {
            initDexer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDexer() {
        // Wraps the caller's reporter so that each dex or so load event is logged here first and
        // then forwarded when a reporter was supplied.
        LoaderReporter reporter = new LoaderReporter() {
            @Override
            public void dexReport(int type, String filename, String failReason) {
                DexLog.d(TAG, "dexReport.code:$code,name:$name,msg:$msg");
                if (loaderReporter != null) {
                    loaderReporter.dexReport(type, filename, failReason);
                }
            }

            @Override
            public void soReport(int type, String filename, String failReason) {
                DexLog.d(TAG, "soReport.code:$code,name:$name,msg:$msg");
                if (loaderReporter != null) {
                    loaderReporter.soReport(type, filename, failReason);
                }
            }
        };

        Gson gson = new Gson();
        // Gson throws on malformed JSON and returns null for a null or empty config, which makes
        // the next line throw NullPointerException; both reach the caller's catch, so init is not
        // set.
        DexInfo dexInfo = gson.fromJson(configJson, DexInfo.class);
        className = dexInfo.getClassName();

        DexConfig dexConfig = DexConfig.Companion.newBuilder()
                .loaderReporter(reporter)
                .downloadReporter(downloadReporter).dexInfo(dexInfo).build();
        // Installation is handed to Dexer; filter does not rely on init alone but also asks Dexer
        // on each call whether the dex is loaded.
        Dexer.Companion.install(application, downloader, dexConfig);
        init = true;
    }

    /**
     * 过滤消息
     *
     * @param extStr  消息内容
     * @param chatId  chatId
     * @param msgType 消息类型
     * @return true 显示，false不显示
     */
    public boolean filter(String extStr, String chatId, int msgType) {
        // Before any successful initialization, the built-in rule answers directly.
        if (!init) {
            return internalFilter(extStr, chatId, msgType);
        }
        try {
            if (Dexer.Companion.instance().getDexLoadedFlag()) {
                return extraFilter(extStr, chatId, msgType, className);
            } else {
                return internalFilter(extStr, chatId, msgType);
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return internalFilter(extStr, chatId, msgType);
    }

    /**
     * App 内已有过滤方法
     *
     * @param extStr  消息内容
     * @param chatId  chatId
     * @param msgType 消息类型
     * @return true 显示，false不显示
     */
    private boolean internalFilter(String extStr, String chatId, int msgType) {
        return ImMsgFilter.shouldShowTalk(extStr, chatId, msgType);
    }


    /**
     * dex 里提供的过滤方法
     *
     * @param extStr
     * @param chatId
     * @param msgType
     * @param className
     * @return true 显示，false不显示
     */
    private boolean extraFilter(String extStr, String chatId, int msgType, String className)
            throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Resolves the class by name through IMFilter's own class loader.
        Class<?> loadDexClass = Class.forName(className);

        // Looks up a public shouldShowTalk(String, String, int); invoking it with a null target
        // only works when that method is static.
        Method shouldShowTalkMethod = loadDexClass.getMethod("shouldShowTalk", String.class, String.class, int.class);
        return (Boolean) shouldShowTalkMethod.invoke(null, extStr, chatId, msgType);
    }


}
