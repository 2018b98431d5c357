package com.dortefen.bangjob.common.update;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.hrg.utils.app.ApplicationHelper;

import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The update check against the update server ({@link #updateUrl}, asked with the app's version; it
 * answers the update XML that UpdateInfoTools parses). A newer version is offered in a dialog
 * (a forced update can't be put off); on Wi-Fi with Wi-Fi download on (the default), the automatic
 * check at launch downloads the apk at once. The manual check ("start_check_by_http_manual", from
 * the settings) shows UpdatingMsgActivity while it runs and says so when there is no update.
 */
public class HttpUpdateHelper extends BaseUpdateHelper {

    private static final String TAG = "HttpUpdateHelper";

    /** Where the update server is. */
    public static String updateUrl = "https://update.example/zcm/appupdate";

    /**
     * volatile makes the double-checked getInstance safe. Without it, another thread could see a
     * half-built helper.
     */
    private static volatile HttpUpdateHelper instance;

    /**
     * One API object per helper, shared by every check.
     */
    private final FreedomApi mFreedomApi = RetrofitApiFactory.createApi(FreedomApi.class);

    /**
     * The constructor is private so the bus subscriptions are made once. A second instance would
     * answer each event twice.
     */
    private HttpUpdateHelper() {
        // There is no guard for a check in progress, so each event starts a check of its own.
        addSubscription(RxBus.getInstance().toObservableOnMain(UpdateRxBusAction.ACTION_START_CHECK_BY_HTTP_MANUAL)
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        checkUpdate(true);
                    }
                }));
        addSubscription(RxBus.getInstance().toObservableOnMain(UpdateRxBusAction.ACTION_START_CHECK_BY_HTTP_AUTO)
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        checkUpdate(false);
                    }
                }));
    }

    public static HttpUpdateHelper getInstance() {
        if (instance == null) {
            synchronized (HttpUpdateHelper.class) {
                if (instance == null) {
                    instance = new HttpUpdateHelper();
                }
            }
        }
        return instance;
    }

    /** The automatic check of the launch. */
    public void checkUpdate() {
        checkUpdate(false);
    }

    /**
     * The manual check shows the progress page and reports "no update" and failures with a toast.
     * The automatic one stays silent unless there is an update.
     */
    public void checkUpdate(final boolean manual) {
        if (manual) {
            // With no top activity, the check still runs without the progress page.
            Activity top = ApplicationHelper.getTopActivity();
            if (top != null) {
                top.startActivity(new Intent(top, UpdatingMsgActivity.class));
            }
        }
        // A URL without "?" gets "?", giving ".../appupdate?version=<versionName>&os=android". A
        // URL that already has a query gets "&" instead.
        final String url = updateUrl + (updateUrl.contains("?") ? "&" : "?") + "version="
                + AndroidUtil.getAppVersionName(App.getApp()) + "&os=android";
        // fromCallable defers the blocking execute() until subscription. subscribeOn then runs it
        // on the io scheduler, off the main thread.
        addSubscription(Observable.fromCallable(() -> {
                    Response<ResponseBody> response = mFreedomApi.getLoadData(url).execute();
                    // A non-2xx answer or a null body becomes an error, which reaches onError.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IllegalStateException("update check answered " + response.code());
                    }
                    // string() reads the body once and closes it.
                    return response.body().string();
                })
                .subscribeOn(Schedulers.io())
                .map(xml -> {
                    // Parsing also runs on io, since this map comes before observeOn.
                    UpdateInfo info = getUpdateInfo(UpdateInfoTools.appUpdateInfoParse(xml));
                    // no update: an empty info
                    return info == null ? new UpdateInfo() : info;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<UpdateInfo>() {
                    @Override
                    public void onNext(UpdateInfo info) {
                        // The dismiss event goes out on success and on error alike, even for
                        // automatic checks that showed nothing.
                        RxBus.getInstance().postEmptyEvent(UpdateRxBusAction.ACTION_MSG_DIALOG_DISMISS);
                        // An empty target version means no update. This includes the empty
                        // UpdateInfo made by the map.
                        if (TextUtils.isEmpty(info.getTargetVersion())) {
                            Logger.td(TAG, "no update");
                            if (manual) {
                                IMCustomToast.show(App.getApp(), "当前已是最新版本");
                            }
                            return;
                        }
                        onUpdate(info, manual);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.te(TAG, "update check failed: " + e);
                        RxBus.getInstance().postEmptyEvent(UpdateRxBusAction.ACTION_MSG_DIALOG_DISMISS);
                        if (manual) {
                            IMCustomToast.showFail(App.getApp(), "检查更新失败，请稍后重试");
                        }
                    }
                }));
    }

    /**
     * In an automatic check on Wi-Fi, an update that is neither forced nor already downloaded is
     * downloaded without a dialog. A manual check, a forced update or a ready apk always gets the
     * dialog.
     */
    private void onUpdate(final UpdateInfo info, boolean manual) {
        RxBus.getInstance().postEmptyEvent(UpdateRxBusAction.ACTION_IM_UPDATE_DATE);
        // Only EXIT_OK counts as downloaded, and then the button installs instead of downloading.
        boolean downloaded = apkExist(info) == UpdateApkExitStatus.EXIT_OK;
        if (!manual && !downloaded && !info.isForceUpdate() && isWifiDownload()) {
            ApkDownloadHelper.getInstance().downApkByImUpdateVO(info, false);
            return;
        }
        Activity top = ApplicationHelper.getTopActivity();
        // Without a live activity to host the dialog, the offer is dropped until the next check.
        if (top == null || top.isFinishing()) {
            return;
        }
        IMAlert.Builder builder = new IMAlert.Builder(top);
        builder.setTitle("发现新版本 " + info.getTargetVersion());
        builder.setMessage(TextUtils.isEmpty(info.getDescription()) ? "" : info.getDescription());
        builder.setEditable(false);
        builder.setPositiveButton(downloaded ? "立即安装" : "立即更新", (view, index) -> {
            if (downloaded) {
                ApkDownloadHelper.getInstance().install(info);
            } else {
                ApkDownloadHelper.getInstance().downApkByImUpdateVO(info, true);
            }
        });
        // A forced update has no "later" button, and setCancelable(false) below blocks back too.
        if (!info.isForceUpdate()) {
            builder.setNegativeButton("以后再说", (view, index) ->
                    RxBus.getInstance().postEmptyEvent(UpdateRxBusAction.ACTION_CANCEL_CLICK));
        }
        IMAlert alert = builder.create();
        alert.setCancelable(!info.isForceUpdate());
        alert.show();
    }

    /**
     * Any stored value but "0", including none, counts as on, so Wi-Fi download is the default.
     */
    private static boolean isWifiDownload() {
        return NetworkDetection.getNetworkState(App.getApp()) == NetworkDetection.NETWORK_WIFI
                && !"0".equals(SpManager.getSP().getString(KEY_WIFI_DOWNLOAD));
    }
}
