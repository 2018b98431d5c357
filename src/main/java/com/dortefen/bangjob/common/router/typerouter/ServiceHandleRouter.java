/*
 * Sends a router packet to a handler class registered under exactly the packet's key, and builds a
 * new handler instance by reflection for each packet. The constructor fills the key-to-class map
 * once, and handRouter only looks it up. Any failure while creating or running the handler is
 * printed and traced, and the packet is still reported as handled.
 */
package com.dortefen.bangjob.common.router.typerouter;

import android.content.Context;

import com.dortefen.bangjob.common.router.handlerouter.CallPayViewHandleRouterImpl;
import com.dortefen.bangjob.common.router.handlerouter.JobAIInterRoomHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCateringMainHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCompanyIntroHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobPersonalIdentityHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.ZlogUploadDebugHandleRouter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.HandleRouterInterface;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.jump.router.TypeHandleRouter;

import java.util.HashMap;
import java.util.Map;

public class ServiceHandleRouter extends TypeHandleRouter{

    /**
     * Exact keys mapped to handler classes. A class may appear under several keys, as the catering
     * handler does. Each class needs an accessible no-argument constructor for newInstance.
     */
    private Map<String,Class> routerInterfaceMap = new HashMap<>();

    public ServiceHandleRouter(){

        registRouterInterface("zcm_pay", CallPayViewHandleRouterImpl.class);
        registRouterInterface("bjob_catering", JobCateringMainHandleRouter.class);
        registRouterInterface("bjob:serviceComboView", JobCateringMainHandleRouter.class);
        registRouterInterface("bjob:companyIntro", JobCompanyIntroHandleRouter.class);
        registRouterInterface("bjob:personalInfo", JobPersonalIdentityHandleRouter.class);
        registRouterInterface("bjob:zlogDebug", ZlogUploadDebugHandleRouter.class);
        registRouterInterface("bjob:job_ai_inter_room", JobAIInterRoomHandleRouter.class);
    }

    private <T extends HandleRouterInterface> void registRouterInterface(String key, Class<T> imp){
        routerInterfaceMap.put(key, imp);
    }

    @Override
    public boolean handRouter(Context context, RouterPacket routerPakcet) {
        // Only an exact, case-sensitive key match is accepted here; a longer key such as zcm_pay_x
        // does not reach the zcm_pay handler.
        if (routerInterfaceMap.containsKey(routerPakcet.getKey())){
            Exception exception = null;
            try {
                // A new handler is created per packet, so no handler state carries over between
                // routes.
                HandleRouterInterface handleRouterInterface = (HandleRouterInterface) routerInterfaceMap.get(routerPakcet.getKey()).newInstance();
                handleRouterInterface.handRouter(context, routerPakcet);
            } catch (Exception e) {
                exception = e;
                e.printStackTrace();
            }

            if (exception != null){
                RouterManager.getInstance().trace("dev_zcmErrorSkip", routerPakcet);
                ZCMTrace.traceDev("dev_zcm_Error_Info_Skip", routerPakcet.toString() + exception.toString());
            }
            // Returns true even after a caught failure, so the packet counts as handled.
            return true;
        }
        // Reached when the key has no registered entry.
        return false;
    }
}
