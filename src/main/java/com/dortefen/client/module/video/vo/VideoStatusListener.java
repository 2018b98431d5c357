/*
 * Playback controls that a lifecycle presenter drives: start, pause with optional reset, and stop.
 */
package com.dortefen.client.module.video.vo;

public interface VideoStatusListener {

    void start();

    void pause(boolean needReset);

    void stop();
}
