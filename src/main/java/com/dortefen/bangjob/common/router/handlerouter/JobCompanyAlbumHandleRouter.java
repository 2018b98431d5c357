/*
 * Opens the company home screen through DynamicUpdateRouter when the context is an Activity. For
 * any other context it shows a fixed error toast, and it ignores the packet.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobCompanyAlbumHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        if (context instanceof Activity){
            DynamicUpdateRouter.startJobCompanyHomeActivity(context);
        } else {
            IMCustomToast.show(context, "跳转错误");
        }
    }
}
