/*
 * Runs a launch step that registers three type routers with RouterManager, optionally installs a
 * global RxJava error handler, then initialises logging, a business manager, font download and a
 * config, in that order. The Rx handler is installed only when the "rx_error_handler" preference
 * is stored as true. Once installed, it logs each error and reports it as a crash. The task
 * declares that it does not need the main thread.
 */
package com.dortefen.bangjob.common.launch.task;

import android.app.Application;

import com.dortefen.bangjob.common.launch.LaunchTask;
import com.dortefen.bangjob.common.router.typerouter.NotFormatHandlerRouter;
import com.dortefen.bangjob.common.router.typerouter.ServiceHandleRouter;
import com.dortefen.bangjob.common.router.typerouter.SimplePageHandleRouter;
import com.dortefen.bangjob.job.font.FontManager;
import com.dortefen.bangjob.secret.ZCMBusinessMgr;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.constant.config.DemotionInterfaceConfig;
import com.dortefen.client.framework.utils.ZCMCrashReport;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.ZLogInitialiser;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class MainOtherTask extends LaunchTask{

    public static final String TAG = "MainOtherTask";
    private Application application = null;

    public MainOtherTask(Application application){
        this.application = application;
    }

    @Override
    public void run() {
        // Without an Application nothing is initialised, since ZCMBusinessMgr.init needs it.
        if (application == null) return;

        RouterManager.getInstance().registTypeRouter(new ServiceHandleRouter());
        RouterManager.getInstance().registTypeRouter(new SimplePageHandleRouter());
        RouterManager.getInstance().registTypeRouter(new NotFormatHandlerRouter());

        registerRxErrorHandler();
        ZLogInitialiser.init();
        ZCMBusinessMgr.init(application);

        //开启字体下载
        Docker.getGlobalVisitor().getFontManager().fontInit(FontManager.FONT_STORAGE_PATH);

        DemotionInterfaceConfig.init();
    }

    /**
     * Built when the task is constructed, so it exists before run calls registerRxErrorHandler. It
     * keeps the default handling through super, then logs the error text and reports the
     * throwable.
     */
    private final RxJavaErrorHandler errorHandler = new RxJavaErrorHandler() {
        @Override
        public void handleError(Throwable e) {
            super.handleError(e);
            Logger.e(TAG, "RxError-->" + e.toString());
            ZCMCrashReport.report(e);
        }
    };

    private void registerRxErrorHandler() {
        if (!isRxErrorHandlerOn()) return;

        // RxJavaPlugins accepts one handler per process and throws if one is already registered.
        // That failure is printed, logged and reported instead of stopping the launch.
        try {
            RxJavaPlugins.getInstance().registerErrorHandler(this.errorHandler);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
            ZCMCrashReport.report(e);
        }
    }

    private static boolean isRxErrorHandlerOn() {
        try {
            // Defaults to false, and any failure reading preferences also yields false, so the
            // handler stays off unless the flag was saved as true.
            return SpManager.getSP().getBoolean("rx_error_handler", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean isRunMainThread() {
        return false;
    }
}
