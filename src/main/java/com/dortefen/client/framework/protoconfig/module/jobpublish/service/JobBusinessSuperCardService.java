package com.dortefen.client.framework.protoconfig.module.jobpublish.service;

import android.app.Activity;

import com.dortefen.client.framework.protoconfig.module.jobpublish.listener.SimpleDialogCallback;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

/**
 * Super cards (a paid job-post product): buying one, using one on a post, buying its rights.
 * The app's implementation is served through ServiceProvider.
 */
public interface JobBusinessSuperCardService {

    /**
     * callBack is a plain Runnable and carries no result of the purchase.
     */
    void superCardBuy(Activity context, int type, String channelId, String bizInfo, String source, Runnable callBack);

    /**
     * callback is a SimpleDialogCallback, so it hears when the dialog shows and when either button
     * is pressed.
     */
    void superCardUse(Activity context, String cardNo, String userCardId, RouterType routerType, SimpleDialogCallback callback);

    /**
     * Takes the same type, channelId, bizInfo and callBack as superCardBuy, plus statType and
     * resultPage.
     */
    void superBuyInterests(Activity context, int type, String channelId, String bizInfo, String statType, Runnable callBack, String resultPage);
}
