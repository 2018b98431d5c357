/*
 * Contract for opening the live-stream pushing screen for a given live id, started from any
 * Context the caller supplies.
 */
package com.dortefen.client.framework.protoconfig.module.live;

import android.content.Context;

public interface ILiveManager {
    /**
     * 跳转到推流界面
     * @param liveId
     */
    void toPusherActivity(Context context, long liveId);
}
