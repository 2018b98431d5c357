/*
 * Receives each new target bitrate from AdaptiveBitrateAgent, in bits per second.
 */
package com.zenvelor.pusher.rtmp.adaptivebitrate;

public interface AdaptiveBitrateCallback {

    public void onAdaptiveBitrateCallBack(int adaptBitrate);

}
