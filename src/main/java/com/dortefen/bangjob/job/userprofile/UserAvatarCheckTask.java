/*
 * A check task for the "Tab Me" screen that asks the server whether an avatar choice dialog should
 * appear. It runs CheckUserAvatarTask on the io scheduler and handles the result on the main
 * thread. When the activity is an RxActivity, it is marked busy until a result or error arrives. A
 * null result or isshow 0 tells the listener the task has finished. Otherwise the dialog is shown
 * with the listener, and the class's simple name is appended to
 * TabMeDialogCheckUtils.myTabGuideMaskShow.
 */
package com.dortefen.bangjob.job.userprofile;

import android.app.Activity;

import com.dortefen.bangjob.job.dialog.UserAdvatarChoiceDialog;
import com.dortefen.bangjob.job.interfaces.CheckTaskStatusChangeListener;
import com.dortefen.bangjob.job.interfaces.ITabMeCheckTask;
import com.dortefen.bangjob.job.task.CheckUserAvatarTask;
import com.dortefen.bangjob.job.userprofile.model.CheckAdvataVo;
import com.dortefen.bangjob.job.utils.TabMeDialogCheckUtils;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserAvatarCheckTask implements ITabMeCheckTask {

    private CheckTaskStatusChangeListener mListener;

    public UserAvatarCheckTask(CheckTaskStatusChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void check(Activity act) {
        RxActivity rxActivity = null;
        if (act instanceof  RxActivity) {
            rxActivity = (RxActivity) act;
            rxActivity.setOnBusy(true);
        }
        // The anonymous subscriber can only capture effectively final locals, and rxActivity is
        // reassigned above, so a final copy is made.
        final RxActivity finalRxActivity = rxActivity;
        new CheckUserAvatarTask().exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CheckAdvataVo>() {
                    @Override
                    public void onNext(CheckAdvataVo checkAdvataVo) {
                        super.onNext(checkAdvataVo);
                        if (finalRxActivity != null) {
                            finalRxActivity.setOnBusy(false);
                        }
                        // Null response and isshow 0 both end the check without a dialog.
                        if (checkAdvataVo == null) {
                            notifyTaskFinish();
                            return;
                        }

                        if (checkAdvataVo.getIsshow() == 0) {
                            notifyTaskFinish();
                            return;
                        }

                        // The listener goes to the dialog instead of being notified here, so
                        // finishing after the dialog is left to the dialog.
                        UserAdvatarChoiceDialog choiceDialog = new UserAdvatarChoiceDialog(act, checkAdvataVo, mListener);
                        choiceDialog.show();
                        // Appended on every show, so a second show adds the name again.
                        TabMeDialogCheckUtils.myTabGuideMaskShow += UserAvatarCheckTask.class.getSimpleName();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The listener is told first, then the busy state is cleared.
                        notifyTaskFinish();
                        if (finalRxActivity != null) {
                            finalRxActivity.setOnBusy(false);
                        }
                    }
                });
    }

    private void notifyTaskFinish() {
        // A null listener is allowed; finishing is then silent.
        if (mListener != null) {
            mListener.onTaskFinished();
        }
    }
}
