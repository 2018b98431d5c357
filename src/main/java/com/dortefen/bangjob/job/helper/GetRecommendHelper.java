/*
 * Fetches a remote on/off recommendation switch and keeps it in the process-wide static
 * sRecommendSwitch. It posts a "recommend_switch" bus event carrying the new value only when the
 * fetched value differs from the stored one. The request's subscription is handed to the owning
 * RxActivity.
 */
package com.dortefen.bangjob.job.helper;

import android.text.TextUtils;

import com.dortefen.bangjob.job.task.RecommendSwitchTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.RxActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class GetRecommendHelper {
    /**
     * Starts true, so a fetched 1 posts nothing until a 0 has been seen; sendBroad can also be
     * called directly to re-post the current value.
     */
    public static boolean sRecommendSwitch = true;
    public final static Integer SWITCH_OPEN = 1;
    public final static Integer SWITCH_CLOSE = 0;

    private RxActivity mRxActivity;

    public GetRecommendHelper(RxActivity mRxActivity) {
        this.mRxActivity = mRxActivity;
    }

    public void getRecommendSwitch() {
        Subscription subscribe = new RecommendSwitchTask().exeForObservable().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing "value" key defaults to "1", the open state. An empty string
                    // returns without change. A non-numeric value, or a number such as 2, matches
                    // neither branch and is ignored.
                    String str = jsonObject.optString("value", "1");
                    if (TextUtils.isEmpty(str)) return;
                    try {
                        int value = Integer.parseInt(str);
                        // Example: with the flag true, a value of 0 sets it false and posts false,
                        // and a second 0 posts nothing.
                        if (value == SWITCH_OPEN && !sRecommendSwitch) {
                                /*发送广播*/
                            sRecommendSwitch = true;
                            sendBroad();
                        } else if (value == SWITCH_CLOSE && sRecommendSwitch) {
                            sRecommendSwitch = false;
                            sendBroad();
                        }
                    } catch (NumberFormatException e) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
        mRxActivity.addSubscription(subscribe);
    }

    public static void sendBroad() {
        SimpleEvent<Boolean> simpleEvent = new SimpleEvent<>("recommend_switch", sRecommendSwitch);
        RxBus.getInstance().postEvent(simpleEvent);
    }
}
