/*
 * Recorder notifications: stop carries an error string, and error carries a code and a message.
 */
package com.zenvelor.core;

public interface IAudioRecordListener {

    void onAudioRecordStart();

    void onAudioRecordStop(String error);

    void onAudioRecordError(int errorCode, String errorMsg);
}
