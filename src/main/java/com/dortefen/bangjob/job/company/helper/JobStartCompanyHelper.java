/*
 * Chooses which company screen to open after a server check. It marks an RxActivity busy, then
 * runs GetIsClaimCompanyTask. It reads "code" from the result JSON: 2 or a missing key opens the
 * company home through DynamicUpdateRouter, and any other value opens the guide page. A null
 * result, malformed JSON or a request error shows an error message.
 */
package com.dortefen.bangjob.job.company.helper;

import android.content.Context;

import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.bangjob.job.activity.JobGuideCompanyActivity;
import com.dortefen.bangjob.job.proxy.GetIsClaimCompanyTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class JobStartCompanyHelper{

    public static final int CODE_CLAIM_COMPANY = 1;
    public static final int CODE_NO_CLAIM_COMPANY = 0;
    /**
     * This is the default when "code" is absent, so a response without the key routes to the
     * company home.
     */
    public static final int CODE_NO_COMPANY = 2;

    public static void startCompanyHelper(final Context context){
        // Only an RxActivity shows the busy state. Other contexts get no indicator.
        if (context instanceof RxActivity) {
            ((RxActivity) context).setOnBusy(true);
        }
        Subscription subscription = new GetIsClaimCompanyTask().exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 data) {
                if (context instanceof RxActivity) {
                    ((RxActivity) context).setOnBusy(false);
                }
                if (null != data && null != data.result) {
                    try {
                        // Re-parses the result's string form as a JSON object.
                        JSONObject jsonObject = new JSONObject(data.result.toString());
                        // For example, {"code":1} opens the guide page, while {} defaults to 2 and
                        // opens the company home.
                        int code = jsonObject.optInt("code", CODE_NO_COMPANY);
                        //code为2时进入企业主页，否则进入企业引导页
                        if (CODE_NO_COMPANY == code) {
                            DynamicUpdateRouter.startJobCompanyHomeActivity(context);
                        } else {
                            JobGuideCompanyActivity.startJobGuideCompanyActivity(context);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ErrorResultHelper.showErrorMsg();
                    }
                } else {
                    ErrorResultHelper.showErrorMsg();
                }
                super.onNext(data);
            }
            @Override
            public void onError(Throwable e) {
                ErrorResultHelper.showErrorMsg(e);
                // The busy state is cleared on failure as well as on success.
                if (context instanceof RxActivity) {
                    ((RxActivity) context).setOnBusy(false);
                }
                super.onError(e);
            }
        });
        // Only an RxActivity keeps the subscription. For other contexts it is not held anywhere.
        if(context instanceof RxActivity){
            ((RxActivity) context).addSubscription(subscription);
        }
    }
}
