/*
 * Reports how routing a packet went, as a ZRouterCallBackState.
 */
package com.dortefen.hrg.platform.api.router;

public interface ZRouterCallBack {

    void callBack(IZRouterPacket routerUri, ZRouterCallBackState state);

}
