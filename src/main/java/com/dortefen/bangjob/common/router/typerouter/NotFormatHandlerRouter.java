/*
 * Sends a router packet to the handler class whose registered key is the longest prefix of the
 * packet's key, and builds a new handler instance by reflection for each packet. The constructor
 * fills the key-to-class map once. handRouter scans the map and uses hasLongerMatch to skip
 * shorter prefixes. Any failure while creating or running the handler is printed and traced, but
 * the packet is still reported as handled.
 */
package com.dortefen.bangjob.common.router.typerouter;

import android.content.Context;

import com.dortefen.bangjob.common.router.handlerouter.CommunityDetailHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.CommunityTopicHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobMatchTimeHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobRefreshHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobSmartInvitationHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobSmartInvitationInfoHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobSmartInvitationSettingHandleRouter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.HandleRouterInterface;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.jump.router.TypeHandleRouter;

import java.util.HashMap;
import java.util.Map;

public class NotFormatHandlerRouter extends TypeHandleRouter{

    /**
     * Registered key prefixes mapped to handler classes. Each class needs an accessible
     * no-argument constructor, because handRouter creates it with newInstance.
     */
    private Map<String,Class> routerInterfaceMap = new HashMap<>();

    public NotFormatHandlerRouter(){

        registRouterInterface("bjob:topic_detail", CommunityTopicHandleRouter.class);
        registRouterInterface("bjob:feed_detail", CommunityDetailHandleRouter.class);

        registRouterInterface("bjob:smart_invitation_setting", JobSmartInvitationSettingHandleRouter.class);
        registRouterInterface("bjob:smart_invitation", JobSmartInvitationInfoHandleRouter.class);
        registRouterInterface("bjob:smart_invitation_with_check", JobSmartInvitationHandleRouter.class);
        registRouterInterface("bjob:jobMatchPage", JobMatchTimeHandleRouter.class);
        registRouterInterface("bjob:jobRefresh", JobRefreshHandleRouter.class);
    }

    private <T extends HandleRouterInterface> void registRouterInterface(String key, Class<T> imp){
        routerInterfaceMap.put(key, imp);
    }

    /**
     * Returns true when another registered key, longer than prefix, is also a prefix of key. The
     * strict length test means prefix never counts against itself. Example: with key
     * bjob:smart_invitation_with_check and prefix bjob:smart_invitation, the with_check entry is
     * longer and matches, so this returns true.
     */
    private boolean hasLongerMatch(String key, String prefix){
        for (String other : routerInterfaceMap.keySet()) {
            if (other.length() > prefix.length() && key.startsWith(other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handRouter(Context context, RouterPacket routerPakcet) {
        // HashMap iteration order is unspecified, so when several prefixes match, the longest one
        // is chosen.
        for (String s : routerInterfaceMap.keySet()) {
            if (routerPakcet.getKey().startsWith(s) && !hasLongerMatch(routerPakcet.getKey(), s)){
                Exception exception = null;
                try {
                    // A new handler is created per packet, so handlers keep no state between
                    // routes.
                    HandleRouterInterface handleRouterInterface = (HandleRouterInterface) routerInterfaceMap.get(s).newInstance();
                    handleRouterInterface.handRouter(context, routerPakcet);
                } catch (Exception e) {
                    exception = e;
                    e.printStackTrace();
                }

                // A caught failure is reported through both trace channels, with the packet text
                // and the exception text joined into one string.
                if (exception != null){
                    RouterManager.getInstance().trace("dev_zcmErrorSkip", routerPakcet);
                    ZCMTrace.traceDev("dev_zcm_Error_Info_Skip", routerPakcet.toString() + exception.toString());
                }
                // Returns true even after a failure, so a failing handler still counts as having
                // handled the packet.
                return true;
            }
        }
        // Reached only when no registered key is a prefix of the packet's key.
        return false;
    }
}
