package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.job.userauthmgr.UserPrivacyRightMgr;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.jump.router.RouterPacket;

/**
 * The login SDK's page where the user manages what they authorised (bjob:authorizationManagement).
 */
public class AuthorizationManagementHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket packet) {
        // The page opens only once the result is subscribed to. The returned string and any error
        // are ignored, and the context and packet are not used.
        UserPrivacyRightMgr.getInstance().openUserPrivacyInfoPage(true)
                .subscribe(new SimpleSubscriber<String>());
    }
}
