package com.zenvelor.pusherwrapper.sessionlive.capture;

import com.zenvelor.core.IAudioListener;
import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.pusherwrapper.sessionlive.capture.voice.AudioStatusCallback;

/**
 * Audio side of the capture layer, combining the init, open, close and release lifecycle with
 * listener registration.
 */
public interface IAudioCapture extends IAVCapture {

    /**
     * add audio callback listener
     * @param listener  listener
     */
    void addAudioListener(IAudioListener listener);

    /**
     * remove audio callback listener
     * @param listener listener
     */
    void removeAudioListener(IAudioListener listener);

    /**
     * get audio info
     * @return audio info
     */
    AudioInfo getAudioInfo();

    /**
     * mute
     * @param isMute mute or not
     */
    void setAudioMute(boolean isMute);

    /**
     * audio recording status callback
     * @param callback callback
     */
    void setAudioStatusCallback(AudioStatusCallback callback);

}
