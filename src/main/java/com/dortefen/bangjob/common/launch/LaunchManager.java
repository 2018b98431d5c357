/*
 * Runs a list of launch tasks in insertion order and decides per task whether to run it inline on
 * the main thread or post it to IMWorker. Callers must call init with a non-null context, add
 * tasks, optionally set progressTag, and then call start on the UI thread. Posted tasks report
 * their Result to their ITaskCallback, and with progressTag 1 they mark launch progress as ended.
 */
package com.dortefen.bangjob.common.launch;

import android.content.Context;
import android.os.Looper;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.utils.IMWorker;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * app launch启动  任务链管理
 */
public class LaunchManager {

    public static final String TAG = "LaunchManager";
    private Context mContext;
    private List<LaunchTask> mAllTasks = new ArrayList<>();
    private volatile boolean mIsMainProcess;
    private volatile boolean mHasInit;
    private int progressTag = 0;


    /**
     * A null context leaves mHasInit false, so a later start throws. The main-process flag
     * compares the current process name with one fixed name.
     */
    public LaunchManager init(Context context) {

        if (context != null) {

            mHasInit = true;
            mContext = context;
            mIsMainProcess = "com.dortefen.jobone"
                    .equals(AndroidUtil.getProcessName(context));

        }

        return this;
    }


    public LaunchManager addTask(LaunchTask task) {

        if (task != null) {
            mAllTasks.add(task);
        }

        return this;
    }

    public LaunchManager setProgressTag(int progressTag) {
        this.progressTag = progressTag;
        return this;
    }


    /**
     * Only two cases run a task, and both need the main process. A main-thread task that is
     * main-process-only runs inline. A non-main-thread task is posted. Any other combination is
     * skipped, and in a non-main process nothing runs.
     */
    public void start() {

        if (!mHasInit) {
            throw new RuntimeException("请初始化LaunchManager");
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("必须运行在ui主线程");
        }


        if (mAllTasks == null || mAllTasks.isEmpty()) {
            throw new RuntimeException("需要进行task添加操作addTask()");
        }

        for (LaunchTask task : mAllTasks) {

            // startTime is taken before posting, so a posted task's logged time also includes the
            // 10 ms delay and any queue wait.
            final long startTime = System.currentTimeMillis();

            if (task.isOnlyMainProcess() && mIsMainProcess && task.isRunMainThread()) {
                task.run();
                printTaskLog(startTime, task);
            } else if (mIsMainProcess && !task.isRunMainThread()) {
                //交给IMWorker延迟执行
                IMWorker.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        task.run();
                        printTaskLog(startTime, task);
                        // This runs after every posted task, so with several posted tasks the
                        // value is set again after each one.
                        if (progressTag == 1){
                            App.launchProgress = LaunchProgress.MANAGER_END;
                        }
                        if (task.iTaskCallback != null) {
                            Logger.e(TAG, "通知回调");
                            task.iTaskCallback.taskDoneResult(task.Result);
                        }
                    }
                }, 10);
            }

        }

    }

    /**
     * 输出日志
     *
     * @param startTime
     * @param task
     */
    private void printTaskLog(long startTime, LaunchTask task) {
        long runTime = System.currentTimeMillis() - startTime;
        Logger.en(TAG,
                task.getClass().getSimpleName() + ":  " + "当前task耗时" + runTime
                        + "   isMain " + ((Looper.getMainLooper() == Looper.myLooper()))
                        + "  ThreadId " + Thread.currentThread().getId()
                        + "  ThreadName " + Thread.currentThread().getName()
        );

    }


}
