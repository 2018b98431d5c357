/*
 * Route paths for the live module; each screen path is the "/live" group prefix plus a segment,
 * for example "/live/anchor".
 */
package com.dortefen.client.framework.protoconfig.module.live.router;

public interface LiveRouterPath {

    /**
     * 微招直播
     */
    public static final String LIVE = "/live";
    public static final String ANCHOR_ACTIVITY = LIVE + "/anchor";
    public static final String MY_LIVE_ACTIVITY = LIVE + "/my_live";

}
