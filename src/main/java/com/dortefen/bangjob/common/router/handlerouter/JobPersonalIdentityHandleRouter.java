/*
 * Opens the personal information edit page after a server check run by GetIsClaimCompanyTask. The
 * handler needs an RxActivity, because the subscription is registered with it through
 * addSubscription and its busy flag is cleared when the task ends either way. Navigation happens
 * only if the response carries a non-null result whose string form parses as a JSON object.
 * Otherwise a generic error message is shown.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangjob.job.proxy.GetIsClaimCompanyTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class JobPersonalIdentityHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(final Context context, RouterPacket routerPacket) {
        // Any other context type makes the route do nothing, with no request and no message.
        if (!(context instanceof RxActivity)) {
            return;
        }
        final RxActivity activity = (RxActivity) context;
        activity.addSubscription(new GetIsClaimCompanyTask().exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper02) {
                // The busy flag is cleared before the result is inspected, so it is reset on every
                // onNext path, including the error-message ones.
                activity.setOnBusy(false);
                if (wrapper02 == null || wrapper02.result == null) {
                    ErrorResultHelper.showErrorMsg();
                } else {
                    try {
                        // Only opens the edit page when the result is valid JSON
                        new JSONObject(wrapper02.result.toString());
                        ARouter.getInstance().build("/bangjob/job_draw_personal_info_edit").navigation();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ErrorResultHelper.showErrorMsg();
                    }
                }
                // The base subscriber is called after the handling above, on every onNext path.
                super.onNext(wrapper02);
            }

            @Override
            public void onError(Throwable e) {
                // The error path shows a message for the throwable and also clears the busy flag.
                ErrorResultHelper.showErrorMsg(e);
                activity.setOnBusy(false);
                super.onError(e);
            }
        }));
    }
}
