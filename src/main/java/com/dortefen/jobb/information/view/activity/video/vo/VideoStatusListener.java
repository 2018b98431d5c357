/*
 * Callback contract with start, stop and a pause that reports whether the pause was manual.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

public interface VideoStatusListener {

    void start();

    void pause(boolean isManualPause);

    void stop();
}
