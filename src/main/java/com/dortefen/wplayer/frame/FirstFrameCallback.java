/*
 * Single-method callback that receives a VideoImage carrying a first-frame result.
 */
package com.dortefen.wplayer.frame;

public interface FirstFrameCallback {
    void callback(VideoImage image);
}
