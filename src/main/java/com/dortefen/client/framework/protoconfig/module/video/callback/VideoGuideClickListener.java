/*
 * Callback for the three buttons of the video guide: shoot, choose local, cancel.
 */
package com.dortefen.client.framework.protoconfig.module.video.callback;

public interface VideoGuideClickListener {

    void shootClick();
    void localClick();
    void cancelClick();
}
