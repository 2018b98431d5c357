/*
 * Lifecycle hooks for audio capture; initialize, start and stop may throw, and onError reports
 * failures.
 */
package com.zenvelor.pusherwrapper.sessionlive.capture.voice;

/**
 * Description: <音频状态回调><br>
 */

public interface AudioStatusCallback {
    void initialize() throws Exception;
    void onStart() throws Exception;
    void onStop() throws Exception;
    void onError(int type, String msg);
}
