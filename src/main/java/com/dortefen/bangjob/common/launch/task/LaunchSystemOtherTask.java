/*
 * Initialises less critical modules off the main thread: the IM SDK, crash reporting, web
 * protocol, the file device, a one-time install trace, the task manager and a web-finish event
 * hook. Because isRunMainThread returns false, LaunchManager posts this task to IMWorker and then
 * invokes the callback given to the constructor.
 */
package com.dortefen.bangjob.common.launch.task;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.launch.ITaskCallback;
import com.dortefen.bangjob.common.launch.LaunchTask;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.common.utils.download.FileDevice;
import com.dortefen.bangjob.job.noble.util.JobNobleDialogUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.utils.webprotocol.WebProtocolHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.io.File;

/**
 * 功能：应用启动时不是那么重要的各种模块的初始化（非主线程中执行）
 */
public class LaunchSystemOtherTask extends LaunchTask {

    public static final String TAG = "LaunchSystemTask";
    private final String DB_DIR = "/data/com.dortefen.bangjob/com.dortefen.bangjob/Local Store/ANTON"; //新版数据库路径

    private Context context;

    PageInfo pageInfo;

    /**
     * context must be non-null, because run calls getApplicationContext on it.
     */
    public LaunchSystemOtherTask(PageInfo pageInfo, Context context, ITaskCallback iTaskCallback) {
        super(iTaskCallback);
        this.pageInfo = pageInfo;
        this.context = context;
    }

    @Override
    public void run() {

        //IMSDK
        IMSDKMgr.getInstance().init();

        //bugly
        AppLike.getInstance().initBugly();

        //WebProtocol,
        WebProtocolHelper.getInstance().init((Application) context.getApplicationContext());

        FileDevice.init();

        // The "first_installed" marker makes this block run once per install. With no marker, the
        // install event is traced with the channel unless DB_DIR under the data directory is an
        // existing file. It is also traced when that check throws. The marker is then stored.
        if (TextUtils.isEmpty(SpManager.getSP().getString("first_installed"))) {
            try {
                File dir = new File(Environment.getDataDirectory(), DB_DIR);
                if (!dir.exists() || !dir.isFile()) {
                    ZCMTrace.trace(pageInfo, "bjob_installed", AndroidUtil.getChannel(Docker.getGlobalContext()));
                }
            } catch (Exception e) {
                ZCMTrace.trace(pageInfo, "bjob_installed", AndroidUtil.getChannel(Docker.getGlobalContext()));
            }
            SpManager.getSP().setString("first_installed", "FIRST_INSTALLED");
        }

        TaskManager.init(App.getApp());

        JobNobleDialogUtil.initWebFinishEvent();


    }

    /**
     * Returning false sends this task through LaunchManager's posted branch, which is also where
     * callbacks are invoked.
     */
    @Override
    public boolean isRunMainThread() {
        return false;
    }
}
