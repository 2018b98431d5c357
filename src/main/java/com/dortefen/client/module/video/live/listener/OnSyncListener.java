/*
 * Results of background requests: completion with a tag and result object, or an error with two
 * int values and a message.
 */
package com.dortefen.client.module.video.live.listener;

public interface OnSyncListener {
    void onSyncComplete(int tag, Object object);

    void onSyncError(int errCode, int errMsg, String errorContent);
}
