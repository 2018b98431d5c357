/*
 * A handler that records a routing failure instead of navigating. It keeps the exception it was
 * built with. When that exception is present it sends a dev trace with the packet and exception
 * text. It always sends a router trace for the packet and reports it as handled.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.HandleRouterInterface;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.jump.router.RouterPacket;

/**
 * 描述：记录路由处理出错信息
 */
public class ErrorRecordHandleRouter implements HandleRouterInterface {

    private Exception exception;

    public ErrorRecordHandleRouter(Exception e) {
        this.exception = e;
    }

    @Override
    public boolean handRouter(Context context, RouterPacket routerPacket) {
        if (exception != null) {
            // The packet text and the exception text are joined with no separator.
            ZCMTrace.traceDev("dev_zcm_Error_Info_Skip", routerPacket.toString() + exception.toString());
        }
        // This trace is sent even when no exception was given.
        RouterManager.getInstance().trace("dev_zcmErrorSkip", routerPacket);
        return true;
    }
}
