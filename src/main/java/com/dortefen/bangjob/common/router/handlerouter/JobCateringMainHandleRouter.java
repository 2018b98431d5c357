/*
 * Opens the catering-related screen that matches an open status. For key "bjob:serviceComboView"
 * with non-empty data, the status is parsed from the packet JSON. Otherwise it is fetched with
 * GetCateringInfo while the activity is marked busy. Both paths feed the same
 * CateringInfoObserver, which holds the activity weakly and picks a toast or a screen from the
 * status.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetCateringInfo;
import com.dortefen.bangjob.job.activity.JobCateringActivity;
import com.dortefen.bangjob.job.activity.JobCateringPayWebActivity;
import com.dortefen.bangjob.job.activity.JobCompanyDetailActivity;
import com.dortefen.bangjob.job.model.vo.JobCateringOpenVO;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;

public class JobCateringMainHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket packet) {
        // The observer and its intents need an Activity, so other contexts return without doing
        // anything.
        if (!(context instanceof Activity)) {
            return;
        }
        Subscription subscription = null;
        if ("bjob:serviceComboView".equals(packet.getKey()) &&
                !TextUtils.isEmpty(packet.getData())) {
            try {
                JSONObject object = new JSONObject(packet.getData());
                JobCateringOpenVO cateringOpenVO = JobCateringOpenVO.parse(object);
                // Observable.just emits during subscribe, so onNext runs before hand returns.
                // onNext also clears the busy flag, even though this path never set it.
                subscription = Observable.just(cateringOpenVO).subscribe(new CateringInfoObserver(
                        new WeakReference<Activity>((Activity) context)));

            } catch (JSONException e) {
                // Malformed JSON leaves the subscription null, so nothing is shown and nothing is
                // added below.
                e.printStackTrace();
            }
        } else {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).setOnBusy(true);
            }
            subscription =
                    new GetCateringInfo().exeForObservable().subscribe(new CateringInfoObserver(
                            new WeakReference<Activity>((Activity) context)));
        }
        // The subscription is registered only for an RxActivity; for other activities it is kept
        // nowhere after this method.
        if (context instanceof RxActivity && subscription != null) {
            ((RxActivity) context).addSubscription(subscription);
        }
    }

    /**
     * Falls back to the generic FAIL_OTHER_SERVER text from ResultCode.
     */
    public void showErrormsg() {
        showMsg(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER));
    }

    public void showMsg(String msg) {
        // The toast uses the global context, not the activity.
        IMCustomToast.makeText(Docker.getGlobalContext(), msg, IMCustomToast.TYPE_ALERT).show();
    }

    /**
     * Declared as an inner class so its callbacks can call the router's showMsg and showErrormsg.
     */
    private class CateringInfoObserver extends SimpleSubscriber<JobCateringOpenVO> {

        /**
         * Held weakly; each callback returns early once the activity has been collected.
         */
        private WeakReference<Activity> activity;

        public CateringInfoObserver(WeakReference<Activity> activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            final Activity activity = this.activity.get();
            if (activity == null) {
                return;
            }
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setOnBusy(false);
            }
            // An ErrorResult shows its own message, or fail_common_error when that message is
            // empty. Any other throwable shows the generic server failure text.
            if (e instanceof ErrorResult) {
                String errorMsg = ((ErrorResult) e).getMsg();
                showMsg((StringUtils.isEmpty(errorMsg) ?
                        activity.getResources().getString(R.string.fail_common_error) : errorMsg));
            } else {
                showErrormsg();
            }
        }

        @Override
        public void onNext(JobCateringOpenVO jobCateringOpenVO) {
            super.onNext(jobCateringOpenVO);
            final Activity activity = this.activity.get();
            if (activity == null) {
                return;
            }

            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setOnBusy(false);
            }
            if (jobCateringOpenVO != null) {
                // Status 1 or 2 shows msg as a toast, and 3 opens the pay web page. Status 0 opens
                // company detail with msg under "showMsg", and 4 opens JobCateringActivity. Any
                // other value does nothing.
                switch (jobCateringOpenVO.getStatus()) {
                    case 1:
                    case 2:
                        IMCustomToast.makeText(activity, jobCateringOpenVO.getMsg(),
                                IMCustomToast.TYPE_ALERT).show();
                        break;
                    case 3:
                        Intent payintent = new Intent(activity, JobCateringPayWebActivity.class);
                        payintent.putExtra("buy_page_url", JobInterfaceConfig.JOB_CATERING_URL);
                        activity.startActivity(payintent);
                        break;
                    case 0:
                        Intent addLoc =
                                new Intent(activity, JobCompanyDetailActivity.class);
                        addLoc.putExtra("showMsg", jobCateringOpenVO.getMsg());
                        activity.startActivity(addLoc);
                        break;
                    case 4:
                        activity.startActivity(new Intent(activity, JobCateringActivity.class));
                        break;
                }
            } else {
                // A null result shows the common error text instead of opening a screen.
                showMsg(activity.getResources().getString(R.string.fail_common_error));
            }
        }
    }
}
