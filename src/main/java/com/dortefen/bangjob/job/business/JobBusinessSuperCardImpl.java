/*
 * Forwards each super-card service call to a new JobSuperCardHelper bound to the given activity.
 * The caller's callback is set on the helper first, and only then is the order or card-use request
 * started. Because each call gets its own helper, one call's callbacks never reach another call.
 */
package com.dortefen.bangjob.job.business;

import android.app.Activity;

import com.dortefen.client.framework.protoconfig.module.jobpublish.listener.SimpleDialogCallback;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobBusinessSuperCardService;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

public class JobBusinessSuperCardImpl implements JobBusinessSuperCardService {
    @Override
    public void superCardBuy(Activity context, int type, String channelId, String bizInfo, String source, Runnable callBack) {
        JobSuperCardHelper helper = new JobSuperCardHelper(context);
        helper.setBuySuccessCallback(callBack);
        helper.superCardBuy(type, channelId, bizInfo, source);
    }

    @Override
    public void superCardUse(Activity context, String cardNo, String userCardId, RouterType routerType, SimpleDialogCallback callback) {
        JobSuperCardHelper helper = new JobSuperCardHelper(context);
        helper.setSimpleDialogCallback(callback);
        helper.superCardUse(cardNo, userCardId, routerType);
    }

    /**
     * Unlike superCardBuy, statType goes where source goes there, and resultPage chooses the page
     * opened after a successful payment.
     */
    @Override
    public void superBuyInterests(Activity context, int type, String channelId, String bizInfo, String statType, final Runnable callBack, String resultPage) {
        JobSuperCardHelper helper = new JobSuperCardHelper(context);
        helper.setBuySuccessCallback(callBack);
        helper.superInterestsBuy(type,channelId,bizInfo,statType,resultPage);
    }

}
