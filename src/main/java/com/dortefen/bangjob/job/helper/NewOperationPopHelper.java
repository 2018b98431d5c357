/*
 * Decides whether to fetch an operation popup for a given position and shows it when the response
 * carries content for that position. isNeedRequestNewPop gates loadNewPopDialog using two
 * per-position values in the user preferences, the last save time and an hour interval. The onNext
 * callback writes both values back after each non-null result, which opens or closes the gate for
 * the next call. The host activity is used to show the dialog and, for RxActivity hosts, to hold
 * the subscription.
 */
package com.dortefen.bangjob.job.helper;

import android.app.Activity;

import com.dortefen.bangjob.job.dialog.NewOperationPopDialog;
import com.dortefen.bangjob.job.model.vo.NewOperationVo;
import com.dortefen.bangjob.job.task.NewOperationTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.utils.sp.SpManager;

import rx.Subscription;

public class NewOperationPopHelper {
    /**
     * Host activity used both as the dialog owner and as the place the request subscription is
     * registered.
     */
    private Activity activity;

    public NewOperationPopHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Both keys get the position appended, so each position is throttled on its own; missing
     * values read as 0, and a last time of 0 always allows a request. Example: interval 24 with
     * the last save 25 hours ago gives 90,000,000 ms elapsed against a limit of 86,400,000 ms, so
     * the request goes ahead.
     */
    public boolean isNeedRequestNewPop(String position) {
        long interval = SpManager.getUserSp().getLong(
                "new_operation_pop_show_interval" + position, 0);
        long lastTime = SpManager.getUserSp().getLong(
                "new_operation_pop_show_time" + position, 0);
        long times = System.currentTimeMillis();
        // interval is stored in hours
        return lastTime <= 0 || times - lastTime > (interval * 60L * 60L * 1000L);
    }

    public void loadNewPopDialog(String position) {
        if (!isNeedRequestNewPop(position)) {
            return;
        }
        Subscription subscription = new NewOperationTask(position).exeForObservable()
                .subscribe(new SimpleSubscriber<NewOperationVo>() {
                    @Override
                    public void onNext(NewOperationVo vo) {
                        super.onNext(vo);
                        if (vo == null || vo.result == null) {
                            return;
                        }
                        // Stays 0 when the position matches none of the three popups or its popup
                        // is null; once saved, the next check passes as soon as any time has
                        // elapsed.
                        int interval = 0;
                        if (NewOperationTask.POPUP_IM.equals(position) && vo.result.popupIm != null) {
                            interval = vo.result.popupIm.interval;
                            NewOperationPopDialog.show(activity, position, vo);
                        } else if (NewOperationTask.POPUP_NEARBY.equals(position) && vo.result.popupNearby != null) {
                            interval = vo.result.popupNearby.interval;
                            NewOperationPopDialog.show(activity, position, vo);
                        } else if (NewOperationTask.POPUP_JOB.equals(position) && vo.result.popupJob != null) {
                            interval = vo.result.popupJob.interval;
                            NewOperationPopDialog.show(activity, position, vo);
                        }
                        // Runs after every non-null result whether or not a dialog was shown, so
                        // the wait restarts from now with the interval just chosen.
                        SpManager.getUserSp().setLong("new_operation_pop_show_time" + position, System.currentTimeMillis());
                        SpManager.getUserSp().setLong("new_operation_pop_show_interval" + position, interval);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        // Only RxActivity hosts track the subscription; for any other activity it is not
        // registered anywhere here.
        if (activity instanceof RxActivity) {
            ((RxActivity) activity).addSubscription(subscription);
        }
    }
}
