/*
 * Opens the recharge payment flow. It works out a source tag from the packet and fetches order
 * info for that source with JobPayInfoTask. On the main thread it passes the order and its
 * editable flag to the payment manager. The handler runs only when given an Activity, because the
 * payment call needs one.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.job.model.vo.JobOrderInfo;
import com.dortefen.bangjob.job.proxy.JobPayInfoTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CallPayViewHandleRouterImpl extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        if (!(context instanceof Activity)) {
            return;
        }

        final Activity activity = (Activity) context;
        // The default source is the router type's text form. An operation packet becomes "tc" and
        // a system message becomes "zs". For other packets, a non-empty "source" in the JSON data
        // replaces the default: {"source":"abc"} gives "abc", while an empty value or bad JSON
        // keeps the default.
        String source = String.valueOf(routerPacket.getRouterType());
        if (routerPacket.getRouterType() == RouterType.OPERATION) {
            source = "tc";
        } else if (routerPacket.getRouterType() == RouterType.SYSMSG) {
            source = "zs";
        } else if (!TextUtils.isEmpty(routerPacket.getData())) {
            try {
                JSONObject object = new JSONObject(routerPacket.getData());
                if (object.has("source")) {
                    String innerSource = object.optString("source");
                    if (!TextUtils.isEmpty(innerSource)) {
                        source = innerSource;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The request runs asynchronously, and results are moved to the main thread because the
        // payment step opens UI.
        Subscription subscription = new JobPayInfoTask(source).exeForObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JobOrderInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only passed to the base subscriber, so a failed fetch shows
                        // nothing to the user here.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(JobOrderInfo info) {
                        super.onNext(info);
                        // The editable flag is set before the payment call so the recharge screen
                        // it opens uses this order's setting.
                        Pay58SDKManager.getInstance().setRechargeEditable(info.isEdit);
                        Pay58SDKManager.getInstance().pay58Recharge(activity, info.order, null);
                    }
                });
        // Lets the base activity hold the subscription.
        if (activity instanceof RxActivity) {
            ((RxActivity) activity).addSubscription(subscription);
        }
    }
}
