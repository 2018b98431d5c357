/*
 * Opens the job promotion screen through the bangjob API with a JobPromotionVo built from the
 * fixed value 2.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.api.APIFactory;
import com.dortefen.client.framework.protoconfig.module.bangjob.APIBangjob;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;

public class JobSetTopListHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        // APIFactory supplies the APIBangjob implementation, and the route makes the same call for
        // every packet.
        APIFactory.api(APIBangjob.class).gotoJobPromotionAct(new JobPromotionVo(2));
    }
}
