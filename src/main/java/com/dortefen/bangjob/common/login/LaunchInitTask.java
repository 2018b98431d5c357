/*
 * Runs one-time startup work after launch and loads the IM message filter. initLaunch starts two
 * startup components, user info init, a version report, a downgrade request, hotfix install, a
 * config fetch, move-subject info and the operations module, all behind a static flag. initFilter
 * applies a cached filter config at once, then fetches a fresh one and either caches it or clears
 * the cache. initLaunchRxBusEvent reports a gray config id stored for the current app version and
 * clears it once a report succeeds.
 */
package com.dortefen.bangjob.common.login;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.business.model.OperationsImpl;
import com.dortefen.bangjob.common.login.proxy.LaunchViewModel;
import com.dortefen.bangjob.common.operations.MyOpConfig;
import com.dortefen.bangjob.common.operations.OperationClickHandler;
import com.dortefen.bangjob.common.operations.OperationParams;
import com.dortefen.bangjob.common.rx.task.report.ReportTask;
import com.dortefen.bangjob.common.start.DUTask;
import com.dortefen.bangjob.common.start.GuideRegisterPushTask;
import com.dortefen.bangjob.filter.IMFilter;
import com.dortefen.bangjob.hotfix.core.HotfixMgr;
import com.dortefen.bangjob.job.helper.MoveSubjectHelper;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.EncrptyDowngradingTask;
import com.dortefen.client.framework.user.OnUserInfoChangeListener;
import com.dortefen.client.framework.util.AppExecutors;
import com.dortefen.client.framework.utils.MMKVHelper;
import com.dortefen.hrg.zstartup.ZInitializer;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * desc : launch init tasks
 */
public class LaunchInitTask {

    private static final String TAG = "LaunchInitTask";
    /**
     * This flag is set only after every step of initLaunch has returned, so if a step throws, the
     * next call runs the whole sequence again.
     */
    private static boolean hasInit;

    /**
     * runs the launch init only once
     */
    public static void initLaunch(final Context context) {
        Logger.td("LaunchInitTask", "initLaunch:" + hasInit);
        // Calls made after a complete run return here and do nothing.
        if (hasInit) {
            return;
        }
        ZInitializer.getInstance(context).initializeComponent(DUTask.class);
        ZInitializer.getInstance(context).initializeComponent(GuideRegisterPushTask.class);

        // init user info
        ServiceProvider.getService(OnUserInfoChangeListener.class).onInitTask(context);
        // rxbus
        onBaseInitAllRxBusEvent();
        // 初始化hotfix库
        HotfixMgr.instance().install();

        // 拉流程配置信息的接口
        LaunchViewModel.getConfig(context);

        MoveSubjectHelper.getMoveSubjectInfo();
        initOperations(context);
        hasInit = true;
    }

    private static void initOperations(Context context) {
        // Sets up the operations module first, then gives it its params and click handler.
        OperationsImpl.init(context.getApplicationContext(), new MyOpConfig());
        OperationsImpl.setParams(new OperationParams());
        OperationsImpl.setSkipHandler(new OperationClickHandler());
    }

    private static void onBaseInitAllRxBusEvent() {
        initLaunchRxBusEvent();
        // The downgrade request's result is not used; the plain subscriber only consumes it.
        new EncrptyDowngradingTask().exeForObservable()
                .subscribe(new SimpleSubscriber());
    }

    public static void initFilter() {
        // The filter is read once before the background work; if it is null, the config is still
        // fetched and cached, just not applied.
        IMFilter imFilter = AppLike.appLike.getImFilter();
        // Reading storage and starting the request both happen on the disk IO executor, off the
        // calling thread.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                String config = MMKVHelper.getKV().decodeString("job_im_filter_config");
                Logger.d(TAG, String.format("config:%s", config));
                // The cached config is applied first, so filtering works before the network reply
                // arrives.
                if (!TextUtils.isEmpty(config) && imFilter != null) {
                    imFilter.init(config);
                }
                new IMFilterConfigTask().exeForObservable().subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // A non-empty reply is cached and applied, and an empty one removes the
                        // cache so the old config is not applied on a later run.
                        if (!TextUtils.isEmpty(s)) {
                            MMKVHelper.getKV().encode("job_im_filter_config", s);
                            if (imFilter != null) {
                                imFilter.init(s);
                            }
                        } else {
                            MMKVHelper.getKV().remove("job_im_filter_config");
                        }
                    }
                });
            }
        });
    }

    private static void initLaunchRxBusEvent() {
        Map<String, String> params = new HashMap<>();
        // The stored value has the form version&id.
        String apk_version_with_grayConfigId = MMKVHelper.getKV().decodeString("apk_version_with_grayConfigId");
        String versionName = AndroidUtil.getAppVersionName(App.getApp());

        if (!TextUtils.isEmpty(apk_version_with_grayConfigId)) {
            String[] lines = apk_version_with_grayConfigId.split("&");
            // Example: a stored "v&7" with running version v gives grayConfigId=7. A value saved
            // for another version, one that does not split into exactly two parts, or an empty id
            // adds nothing, and the report then goes out with empty params.
            if (null != lines && lines.length == 2 && TextUtils.equals(versionName, lines[0])) {
                if (!TextUtils.isEmpty(lines[1])) {
                    params.put("grayConfigId", lines[1]);
                    Logger.td(TAG, "grayConfigId:" + lines[1]);
                }
            }
        }
        new ReportTask(params)
                .exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {

            @Override
            public void onNext(Wrapper02 wrapperVo) {
                super.onNext(wrapperVo);
                LogProxy.d(TAG, "onCompleted: ");
                // Only a successful report (resultcode 0) that carried an id clears the stored
                // value, so after a failed report the same id is sent again the next time this
                // runs.
                if (wrapperVo != null && wrapperVo.resultcode == 0 && null != params && params.containsKey("grayConfigId")) {
                    LogProxy.d(TAG, "onCompleted: " + JsonUtils.toJson(params));
                    MMKVHelper.getKV().encode("apk_version_with_grayConfigId", "");
                }
            }
        });
    }
}
