/*
 * Singleton that sets up Tinker and drives a patch install as one RxJava chain. init deletes patch
 * files for other app versions, adds crash protection on release builds, enables retry and
 * installs Tinker with reporters and a result callback. installWithObservable then loads and
 * checks the remote config on an io thread, refuses the same token again within five seconds,
 * fetches or reuses the patch, and hands it to Tinker on the main thread. The steps share
 * curAvailableHotfixInfo, debugToken and mInstallBeginTime; the result callbacks clear the timer
 * and persist the info as JSON for later duplicate checks.
 */
package com.dortefen.bangjob.hotfix.core;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.hotfix.Log.MyLogImp;
import com.dortefen.bangjob.hotfix.crash.SampleUncaughtExceptionHandler;
import com.dortefen.bangjob.hotfix.reporter.SampleLoadReporter;
import com.dortefen.bangjob.hotfix.reporter.SamplePatchListener;
import com.dortefen.bangjob.hotfix.reporter.SamplePatchReporter;
import com.dortefen.bangjob.hotfix.reporter.ZCMTinkerReport;
import com.dortefen.bangjob.hotfix.request.HotfixInfo;
import com.dortefen.bangjob.hotfix.service.ZCMTinkerResultService;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class HotfixMgr {

    public static final String TAG = "Tinker.HotfixMgr";

    /**
     * Created eagerly; the private constructor leaves instance() as the only way to reach it.
     */
    private static HotfixMgr mgr = new HotfixMgr();
    /**
     * Set by init and dereferenced by configTinker and Tinker.with, so init must run before any
     * install.
     */
    private ApplicationLike applicationLike;

    private SampleUncaughtExceptionHandler uncaughtExceptionHandler;
    /**
     * Makes configTinker a no-op after its first full run, so TinkerInstaller.install is called at
     * most once per process.
     */
    private boolean isConfiged = false;

    /**
     * 记录当前最近可用的hotfixInfo
     */
    private HotfixInfo curAvailableHotfixInfo = null;

    /**
     * 补丁成功安装后，会有一个toast提示，该标志用来标识
     * 是否是由本地发起的补丁安装操作
     */
    private String debugToken;

    /**
     * Zero means no install in flight. It is set when a download begins and cleared on error,
     * after the hand-off to Tinker, and in both result callbacks.
     */
    private AtomicLong mInstallBeginTime = new AtomicLong(0);

    /**
     * 最小安装补丁包间隔
     */
    private static final int MAX_INSTALL_DELAY = 1000 * 5;

    /**
     * 方便调试数据的key
     */
    private static final String KEY_HOTFIX_INFO_SP = "key_hotfix_info_last_succeed";

    private HotfixMgr() {

    }

    public static HotfixMgr instance() {
        return mgr;
    }

    public static void log(String msg) {
        Logger.d(TAG, msg);
    }

    public static void logE(String msg) {
        Logger.e(TAG, msg);
    }

    /**
     * 获得最近一次补丁包安装的信息，方便调试使用
     */
    static HotfixInfo getLastSucceedHotfixInfo() {
        // An empty stored string gives null, and JSON that Gson cannot parse is logged and also
        // gives null, so callers treat an unreadable record as no record.
        String info = SpManager.getSP().getString(KEY_HOTFIX_INFO_SP);
        if (TextUtils.isEmpty(info)) {
            return null;
        }

        HotfixInfo hotfixInfo;
        try {
            Gson gson = new Gson();
            hotfixInfo = gson.fromJson(info, HotfixInfo.class);
        } catch (Exception e) {
            hotfixInfo = null;
            log(e.toString());
        }
        return hotfixInfo;
    }

    /**
     * 获得最近一次安装的补丁包信息token
     */
    static String getLastSucceedHotfixToken() {
        HotfixInfo hotfixInfo = getLastSucceedHotfixInfo();
        // An empty string stands for no saved record.
        return (hotfixInfo != null) ? hotfixInfo.getTargetToken() : "";
    }

    /**
     * 在ZCMTinkerResultService中安装成功后调用该方法，方便dev
     */
    private static void saveSucceedHotfixInfo(HotfixInfo hotfixInfo) {
        // A null info is logged and ignored, and an empty JSON string is not written, so the
        // earlier record stays in place in both cases.
        if (hotfixInfo == null) {
            log("saveSucceedHotfixInfo # info is null");
            return;
        }

        try {
            String info = JsonUtils.toJson(hotfixInfo);
            log("saveSucceedHotfixInfo:" + info);
            if (!TextUtils.isEmpty(info)) {
                SpManager.getSP().setString(KEY_HOTFIX_INFO_SP, info);
            }
        } catch (Exception e) {
            log(e.toString());
        }
    }

    public void init(ApplicationLike applicationLike) {
        this.applicationLike = applicationLike;

        /**
         * 每次升级清理掉无效旧版本产生的补丁
         * 因为覆盖安装的话，之前生成的补丁包不会被清掉，
         * 会一直静默占磁盘空间，为了避免这种情况，init 的时候顺便清理一下。
         */
        cleanPatchFiles();

        // The default uncaught exception handler is replaced only on non-debuggable builds.
        if (!AndroidUtil.isApkDebugable(applicationLike.getApplication())) {
            initFastCrashProtect();
        }

        //使用失败重试
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(true);

        // The log implementation is set before configTinker so the install step already logs
        // through it.
        TinkerInstaller.setLogIml(new MyLogImp());

        configTinker();
        // Failures here are printed and logged but not rethrown, so init always returns normally.
        try {
            Tinker.with(applicationLike.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
            log(e.toString());
        }
    }


    private void configTinker() {
        if (isConfiged) {
            TinkerLog.w(TAG, "configTinker tinker, but has installed, ignore");
            return;
        }

        // The reporters and listener are built from the application context. The two static
        // setters route Tinker reports and install results back into the inner classes at the end
        // of this file.
        SampleLoadReporter loadReporter = new SampleLoadReporter(applicationLike.getApplication());
        SamplePatchReporter patchReporter = new SamplePatchReporter(applicationLike.getApplication());
        SamplePatchListener patchListener = new SamplePatchListener(applicationLike.getApplication());

        UpgradePatch upgradePatch = new UpgradePatch();
        ZCMTinkerReport.setReporter(new HotfixLogicReport());
        ZCMTinkerResultService.setPatchInstallResultReport(new PatchInstallResult());

        TinkerInstaller.install(applicationLike,
                loadReporter, patchReporter, patchListener,
                ZCMTinkerResultService.class, upgradePatch);
        // Set only after install returns, so a throw from install leaves it false and a later call
        // tries again.
        isConfiged = true;
    }

    public ApplicationLike getTinkerApplicationLike() {
        return this.applicationLike;
    }

    private void initFastCrashProtect() {
        // Only the first call installs the handler; later calls keep the existing one.
        if (uncaughtExceptionHandler == null) {
            uncaughtExceptionHandler = new SampleUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        }
    }


    public void install() {
        // Runs with a null config url and no success or failure toast.
        install(null);
    }


    /**
     * 补丁安装检查，并且安装补丁
     * <p>
     *
     * @param configUrl 获取补丁信息的配置地址，这里是自定义的，并非tinker提供，仅供参考
     */
    public void install(String configUrl) {
        // The Observable is cold, so nothing loads or downloads until this subscribe; the
        // overrides only call through to the superclass.
        installWithObservable(configUrl, false).subscribe(new SimpleSubscriber<HotfixInfo>() {
            @Override
            public void onNext(HotfixInfo hotfixInfo) {
                super.onNext(hotfixInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private String getCurrentTargetToken() {
        return (curAvailableHotfixInfo != null) ? curAvailableHotfixInfo.getTargetToken() : "";
    }

    private boolean isInstalling() {
        // A zero start time means idle. Otherwise the install counts as running for 5,000 ms:
        // started at 10,000 and checked at 13,000 gives 3,000, which is still running, while at
        // 16,000 it gives 6,000, which is idle.
        if (mInstallBeginTime.get() <= 0) {
            return false;
        }

        return Math.abs(System.currentTimeMillis() - mInstallBeginTime.get()) <= MAX_INSTALL_DELAY;
    }

    public Observable<HotfixInfo> installWithObservable(String configUrl, final boolean showTip) {
        log("installWithObservable configUrl:" + configUrl + ";;showTip:" + showTip);
        // This map runs on the io thread chosen in fetchConfigWithObservable. It throws code 1
        // only when the new config has the same target token as the current one and the
        // five-second window is still open; otherwise the new info becomes current.
        return fetchConfigWithObservable(configUrl).map(new Func1<HotfixInfo, HotfixInfo>() {
            @Override
            public HotfixInfo call(HotfixInfo hotfixInfo) {
                if (curAvailableHotfixInfo != null
                        && TextUtils.equals(curAvailableHotfixInfo.getTargetToken(), hotfixInfo.getTargetToken())
                        && isInstalling()) {
                    throw new HotfixException("tinker is installing,Please wait", HotfixException.CODE_INSTALLING_ERR);
                }
                curAvailableHotfixInfo = hotfixInfo;
                return hotfixInfo;
            }
        }).flatMap(new Func1<HotfixInfo, Observable<HotfixInfo>>() {
            @Override
            public Observable<HotfixInfo> call(HotfixInfo hotfixInfo) {
                // The timer starts only after the guard has passed, just before the fetch, so a
                // rejected duplicate does not extend the window.
                mInstallBeginTime.set(System.currentTimeMillis());
                return downloadApplyPatchWithObservable(hotfixInfo);
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A HotfixException is traced with its code and the current target token, any
                // other error with its message. The timer is cleared so a retry is not blocked for
                // five seconds.
                log("installWithObservable onError :" + ((throwable != null) ? throwable.toString() : ""));
                if (throwable instanceof HotfixException) {
                    ZCMTrace.traceDev("dev_tinker_check_config_fetch_patch_error"
                            , ((HotfixException) throwable).errCode + ""
                            , getCurrentTargetToken());
                } else {
                    ZCMTrace.traceDevWithContent("dev_tinker_check_config_fetch_patch_error"
                            , throwable != null ? throwable.getMessage() : "");
                }
                mInstallBeginTime.set(0);
            }
        }).doOnNext(new Action1<HotfixInfo>() {
            @Override
            public void call(HotfixInfo hotfixInfo) {
                log("installWithObservable onNext: " + hotfixInfo.toString());
                // Reaching onNext means the patch was handed to Tinker, not that it installed.
                // With showTip the token is kept so the result callback can show a toast for this
                // install.
                mInstallBeginTime.set(0);
                if (showTip) {
                    debugToken = hotfixInfo.getTargetToken();
                }
                ZCMTrace.traceDev("dev_tinker_do_install_patch"
                        , hotfixInfo.getTargetToken());
            }
        });

    }

    private Observable<HotfixInfo> fetchConfigWithObservable(String configUrl) {
        log("fetchConfigWithObservable configUrl: " + configUrl);
        // observeOn moves both the config load and the check off the caller's thread. The trace
        // sent before loading records the last saved token and the value of
        // getCurrentInstalledHotfixPatchToken.
        return Observable.just(configUrl).observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<HotfixInfo>>() {
                    @Override
                    public Observable<HotfixInfo> call(String s) {
                        ZCMTrace.traceDev("dev_tinker_do_check_config"
                                , getLastSucceedHotfixToken()
                                , getCurrentInstalledHotfixPatchToken());
                        return new LoadConfigTask(configUrl).exeForObservable();
                    }
                })
                .flatMap(new Func1<HotfixInfo, Observable<HotfixInfo>>() {
                    @Override
                    public Observable<HotfixInfo> call(HotfixInfo hotfixInfo) {
                        // A rejected config surfaces as onError with its 2xx code and stops the
                        // chain before any download.
                        return new CheckHotfixInfoTask(hotfixInfo).exeForObservable();
                    }
                });
    }

    private Observable<HotfixInfo> downloadApplyPatchWithObservable(final HotfixInfo hotfixInfo) {
        log("downloadApplyPatchWithObservable hotfixInfo:" + hotfixInfo.toString());
        // The fetch runs on an io thread, then the result moves to the main thread for the Tinker
        // call.
        return Observable.just(hotfixInfo).observeOn(Schedulers.io()).flatMap(new Func1<HotfixInfo, Observable<Pair<String, HotfixInfo>>>() {
            @Override
            public Observable<Pair<String, HotfixInfo>> call(HotfixInfo hotfixInfo) {
                ZCMTrace.traceDev("dev_tinker_do_fetch_patch_package"
                        , hotfixInfo.getTargetToken());
                return new FetchPatchPackageTask(hotfixInfo).exeForObservable();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Pair<String, HotfixInfo>, Observable<HotfixInfo>>() {
                    @Override
                    public Observable<HotfixInfo> call(Pair<String, HotfixInfo> pair) {
                        String absolutePath = pair.first;
                        HotfixInfo info = pair.second;
                        //此处插入Hotfix开始安装的埋点信息
                        ZCMTrace.traceDev("dev_tinker_begin_install_patch"
                                , info.getTargetToken());
                        return new InstallPatchPackageTask(info, absolutePath).exeForObservable();
                    }
                });
    }

    /**
     * 从patch file name 中拿到 token #
     *
     * @param patchfilePath ex. .../files/hotfix/path/79fae5f.patch
     */
    private static String getTargetTokenFormPath(String patchfilePath) {
        // For .../files/hotfix/path/79fae5f.patch this returns 79fae5f. The last occurrence of
        // .patch is cut, so a.patch.patch gives a.patch. Because index must be above zero, a name
        // that is exactly .patch is returned whole.
        if (TextUtils.isEmpty(patchfilePath)) {
            return "";
        }

        File patchFile = new File(patchfilePath);
        String fname = patchFile.getName();

        int index = fname.lastIndexOf(".patch");
        if (index > 0) {
            fname = fname.substring(0, index);
        }
        return fname;
    }

    public static File getPatchRootDir() {
        // The directory hotfix/path sits under the app's files dir. A mkdirs failure is only
        // printed, and the File is returned either way.
        File file = new File(Docker.getGlobalContext().getFilesDir(), "/hotfix/path");
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;

    }

    /**
     * 获得当前安装的补丁token，这里只是为了方便调试（无其他用途！！！）
     */
    static String getCurrentInstalledHotfixPatchToken() {
        // Always returns an empty string, so the config-check trace carries an empty second value.
        return "";

    }

    /***
     * 当前版本号
     */
    private static String getCurAppVersion() {
        return AndroidUtil.getAppVersionName(App.getApp());
    }

    /**
     * 清除无用补丁
     */
    private static void cleanPatchFiles() {
        // Any file whose name does not contain the current version name is deleted; with version
        // 3.2.0, a file named 3.1.0.patch goes. Any exception, including a null listing, is caught
        // and logged.
        try {
            String curAppVersion = getCurAppVersion();
            File patchDir = getPatchRootDir();
            for (File file : patchDir.listFiles()) {
                if (file != null && file.exists()) {
                    if (!file.getName().contains(curAppVersion)) {
                        if (file.delete()) {
                            log("clean invalid patch file: " + file.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            log(e.toString());
        }
    }

    /**
     * Reports from Tinker are only logged here.
     */
    private class HotfixLogicReport extends ZCMTinkerReport.BaseReporter {

        @Override
        protected void onReportCode(int logicCode, String patchfile) {
            log("onReportCode###code: " + logicCode + ";;patch: " + patchfile);
        }
    }

    private class PatchInstallResult implements ZCMTinkerResultService.IPatchInstallResultReport {

        @Override
        public void onInstallSucceed(String patchfile) {
            // The timer is cleared first. The info is saved only when the finished file's token
            // matches the current target, and a toast appears only when it matches the debug
            // token, which is then cleared. Result 0 is traced.
            mInstallBeginTime.set(0);
            String newToken = getTargetTokenFormPath(patchfile);
            log("onInstallSucceed token:" + newToken);

            if (!TextUtils.isEmpty(newToken)
                    && TextUtils.equals(newToken, getCurrentTargetToken())) {
                saveSucceedHotfixInfo(curAvailableHotfixInfo);
            }

            if (!TextUtils.isEmpty(newToken)
                    && TextUtils.equals(newToken, debugToken)) {
                IMCustomToast.makeText(Docker.getGlobalContext()
                        , "补丁包安装成功 #" + debugToken
                        , 2000, IMCustomToast.TYPE_SUCCESS);
                debugToken = null;
            }
            ZCMTrace.traceDev("dev_tinker_install_patch_result", "0", newToken);
        }

        @Override
        public void onInstallFailure(String patchfile) {
            // A failure clears the timer and saves nothing. The toast rule matches
            // onInstallSucceed, and result 1 is traced.
            mInstallBeginTime.set(0);
            String token = getTargetTokenFormPath(patchfile);
            logE("onInstallFailure token:" + token);
            if (!TextUtils.isEmpty(token) && TextUtils.equals(token, debugToken)) {
                IMCustomToast.makeText(Docker.getGlobalContext()
                        , "补丁包安装失败 #" + debugToken
                        , 2000, IMCustomToast.TYPE_FAIL);
                debugToken = null;
            }
            ZCMTrace.traceDev("dev_tinker_install_patch_result", "1", token);
        }
    }

}
