package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.job.userauthmgr.UserPrivacyRightMgr;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.jump.router.RouterPacket;

/**
 * The user's privacy rights page of the login SDK (bjob:user_privacy_right_info_page, routed after the main screen opens): shown when the server says the user has to authorise it.
 */
public class UserPrivacyRightInfoPageHandleRouter extends AbstractHandleRouter {

    /**
     * The packet is not read: every route opens the same page.
     */
    @Override
    protected void hand(Context context, RouterPacket packet) {
        // Subscribing starts the page's flow. SimpleSubscriber drops the String it yields, so the
        // result is never used here.
        UserPrivacyRightMgr.getInstance().openUserPrivacyInfoPage(false)
                .subscribe(new SimpleSubscriber<String>());
    }
}
