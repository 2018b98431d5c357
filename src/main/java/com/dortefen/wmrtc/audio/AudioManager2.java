/*
 * Wraps the platform AudioManager for a call. init requests transient voice-call focus, saves the
 * current mode and switches to communication mode. close restores the saved mode and abandons
 * focus. The initialized flag makes repeated init calls do nothing and makes close without init
 * only log. setSpeakerphoneOn switches between loudspeaker and earpiece and skips the call when
 * the requested state is already set.
 */
package com.dortefen.wmrtc.audio;

import android.content.Context;
import android.media.AudioManager;

import com.dortefen.wmrtc.util.WLogUtils;
import com.dortefen.wmrtc.util.WMRTCUtils;

/**
 * 音频管理类
 */

public class AudioManager2 {

    private static final String TAG = "WMRTCAudioManager";

    private boolean initialized = false;
    /**
     * Holds MODE_INVALID until init saves the real mode.
     */
    private int savedAudioMode = AudioManager.MODE_INVALID;
    private android.media.AudioManager audioManager;
    private final Context context;

    private AudioManager2(Context context) {
        this.context = context;
        audioManager = ((android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        WMRTCUtils.logDeviceInfo(TAG);
    }

    public static AudioManager2 create(Context context) {
        return new AudioManager2(context);
    }

    /**
     * 开始管理音频
     */
    public void init() {
        WLogUtils.d(TAG, "init");
        if (initialized) {
            return;
        }

        // Focus is requested with a null listener, matching the null passed to abandonAudioFocus
        // in close.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // Communication mode is set on init and the previous mode is restored by close.
        savedAudioMode = audioManager.getMode();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        initialized = true;
    }

    public void close() {
        WLogUtils.d(TAG, "close");
        if (!initialized) {
            WLogUtils.d("rtcdev", "audioManager close , initialized is non initialized!");
            return;
        }
        audioManager.setMode(savedAudioMode);
        audioManager.abandonAudioFocus(null);
        initialized = false;
    }

    /**
     * 设置是否外放音乐
     */
    public void setSpeakerphoneOn(final boolean on) {
        WLogUtils.d(TAG, "setSpeakerphoneOn() , on = [" + on + "]");
        AudioManager mAudioManager = this.audioManager;
        // getSystemService may have returned null, in which case this is a no-op.
        if (mAudioManager == null) {
            return;
        }
        // on true 外放音乐，反之听筒
        boolean wasOn = mAudioManager.isSpeakerphoneOn();
        WLogUtils.d(TAG, "setSpeakerphoneOn() , wasOn = [" + wasOn + "]");
        if (wasOn == on) {
            return;
        }
        mAudioManager.setSpeakerphoneOn(on);
    }

}
