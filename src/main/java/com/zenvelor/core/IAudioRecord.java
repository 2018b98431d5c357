/*
 * Controls an audio recorder's lifecycle and reports events to one settable listener.
 */
package com.zenvelor.core;

public interface IAudioRecord {
    void start();
    void stop();
    void release();
    boolean checkAudioPermission();
    void init();
    void setListener(IAudioRecordListener listener);
}
