/*
 * Runs the me tab's dialog checks one after another through a static queue of ITabMeCheckTask.
 * Each call rebuilds the queue with a noble check and an avatar check and starts the head task. A
 * task reports completion through its listener, which removes the head and starts the next; the
 * avatar task may also append a guide dialog step. Tasks report dialog visibility into a shared
 * flag, which, together with a ten-second throttle, keeps a new run from starting while one is
 * active.
 */
package com.dortefen.bangjob.job.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.dortefen.bangjob.job.dialog.JobMyPageUserIconGuideDialog;
import com.dortefen.bangjob.job.dialog.JobUserRegistDialog;
import com.dortefen.bangjob.job.interfaces.CheckTaskStatusChangeListener;
import com.dortefen.bangjob.job.interfaces.ITabMeCheckTask;
import com.dortefen.bangjob.job.noble.NobleCheckTask;
import com.dortefen.bangjob.job.userprofile.UserAvatarCheckTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.ArrayList;
import java.util.List;

public class TabMeDialogCheckUtils {
    /**
     * Time of the last throttled call; 0 means no call yet.
     */
    private static long mLastClickTime;
    private static long MIN_CLICK_INTERVAL = 10000; //10秒
    private static boolean isDialogOpen = false; //是否有弹窗在展示/准备展示
    /**
     * tab_me相关所有弹窗逻辑都会按照这里的逻辑依次执行
     */
    private static List<ITabMeCheckTask> mWorkTask = new ArrayList<>();
    private static final String TAG = "checkUserNobleStatus";

    public static String myTabGuideMaskShow = null;

    /**
     * Stores the current time on every call, even a fast one. Example: calls at 1000, 5000 and
     * 14000 ms: the first is never fast, the second is (4000 < 10000), and so is the third, since
     * it is measured from 5000.
     */
    private static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;

        boolean isFastClick = timeD < MIN_CLICK_INTERVAL;
        if (mLastClickTime == 0) {
            isFastClick = false;
        }
        mLastClickTime = time;
        return isFastClick;
    }

    public static void checkTabMeDialog(Activity act) {

        if (act == null) {
            Logger.te(TAG, "JS 传入Activitiy 有误");
            return;
        }

        // An open dialog blocks a new run without touching the click timestamp.
        if (isDialogOpen) return;
        if (isFastClick()) {
            return;
        }

        if (mWorkTask == null) {
            return;
        }

        // Any leftover tasks from an earlier run are dropped before the fixed order of noble then
        // avatar is queued.
        mWorkTask.clear();

        NobleCheckTask nobleCheckTask = new NobleCheckTask(new CheckTaskStatusChangeListener() {
            @Override
            public void onTaskFinished() {
                removeFinishedTask(act);//检查是否有下一件事。
            }

            @Override
            public void onDialogStatusChanged(boolean isOpen) {
                isDialogOpen = isOpen;
            }

            @Override
            public void onValueChange(String val) {

            }
        });

        UserAvatarCheckTask userAvatarCheckTask = new UserAvatarCheckTask(new CheckTaskStatusChangeListener() {


            @Override
            public void onTaskFinished() {

                removeFinishedTask(act);

                // The guide step is queued only while myTabGuideMaskShow is empty; the method
                // reference serves as an ITabMeCheckTask whose check receives the Activity.
                if (TextUtils.isEmpty(myTabGuideMaskShow)) {
                    mWorkTask.add(JobMyPageUserIconGuideDialog::show);
                }

                checkTaskList(act);
            }

            @Override
            public void onDialogStatusChanged(boolean isOpen) {
                isDialogOpen = isOpen;
            }

            @Override
            public void onValueChange(String val) {
                // A non-empty value is saved as the user's icon and pushed through UserComponent.
                if (TextUtils.isEmpty(val)) {
                    return;
                }
                JobUserInfo jobUserInfo = JobUserInfo.getInstance();
                if (jobUserInfo != null) {
                    jobUserInfo.setIcon(val);
                    Docker.getComponent(UserComponent.class).updateZPInfo(jobUserInfo);
                }

            }
        });

        mWorkTask.add(nobleCheckTask);
        mWorkTask.add(userAvatarCheckTask);

        checkTaskList(act);
    }


    public static void showUserRegistDialog(Activity activity, String registInfo){

        Logger.te(TAG, String.format("showUserRegistDialog:%s", registInfo));
        if (activity == null) {
            Logger.te(TAG, "JS 传入Activitiy 有误");
            return;
        }
        JobUserRegistDialog.show(activity, registInfo);
    }

    /**
     * Starts only the head task; later tasks wait until removeFinishedTask is called.
     */
    private static void checkTaskList(Activity act) {

        if (mWorkTask == null || mWorkTask.isEmpty()) return;

        ITabMeCheckTask checkTask = mWorkTask.get(0);

        if (checkTask != null) {
            checkTask.check(act);
        }
    }

    private static void removeFinishedTask(Activity act) {
        if (mWorkTask == null || mWorkTask.isEmpty()) return;
        // Assumes the finished task is the head, so tasks must finish in queue order.
        mWorkTask.remove(0);
        Logger.d("lza", "mWorkTask==" + mWorkTask.size());

        checkTaskList(act);
    }
}
