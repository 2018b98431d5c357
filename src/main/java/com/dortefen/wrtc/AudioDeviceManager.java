package com.dortefen.wrtc;

import android.content.Context;
import android.media.AudioManager;

import com.dortefen.wrtc.util.Logger2;

/**
 * The call's sound route: speaker, earpiece, wired headset or Bluetooth. While started it holds
 * the phone in communication mode; close gives back the mode and speaker setting it found.
 */
public class AudioDeviceManager {
    private static final String TAG = "AudioDeviceManager";

    public enum AudioDevice {SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE}

    /** Told when the selected device changes. */
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedDevice);
    }

    private final AudioManager audioManager;
    private final AudioManagerEvents events;
    private final boolean videoCall;
    private AudioDevice selectedDevice = AudioDevice.NONE;
    private boolean running;
    /**
     * Stays MODE_INVALID until start records the phone's mode.
     */
    private int savedMode = AudioManager.MODE_INVALID;
    private boolean savedSpeakerOn;

    private AudioDeviceManager(Context context, AudioManagerEvents events, boolean videoCall) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.events = events;
        this.videoCall = videoCall;
    }

    /** @param videoCall a video call starts on the speaker, a voice call on the earpiece */
    public static AudioDeviceManager create(Context context, AudioManagerEvents events, boolean videoCall) {
        return new AudioDeviceManager(context, events, videoCall);
    }

    public void start() {
        // A second start would save communication mode as the mode to restore, so close could no
        // longer give back the original one.
        if (running || audioManager == null) {
            return;
        }
        running = true;
        // Saved before setMode so that close can restore what was there before the call.
        savedMode = audioManager.getMode();
        savedSpeakerOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        AudioDevice first;
        // Bluetooth SCO wins over a wired headset. Only with neither does the call type pick
        // speaker or earpiece.
        if (audioManager.isBluetoothScoOn()) {
            first = AudioDevice.BLUETOOTH;
        } else if (audioManager.isWiredHeadsetOn()) {
            first = AudioDevice.WIRED_HEADSET;
        } else {
            first = videoCall ? AudioDevice.SPEAKER_PHONE : AudioDevice.EARPIECE;
        }
        selectDevice(first);
    }

    public AudioDevice getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * Routes the sound to the device; true when the route changed.
     */
    public boolean selectDevice(AudioDevice device) {
        // Before start this always returns false. Reselecting the current device fires no event.
        // NONE is refused, so only close clears the route.
        if (!running || device == selectedDevice || device == AudioDevice.NONE) {
            return false;
        }
        audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
        selectedDevice = device;
        Logger2.debug(TAG, "selectDevice() , device = [" + device + "]");
        if (events != null) {
            // Called on the caller's thread, including from inside start.
            events.onAudioDeviceChanged(device);
        }
        return true;
    }

    public void close() {
        if (!running) {
            return;
        }
        running = false;
        // selectedDevice goes back to NONE without telling events.
        audioManager.setSpeakerphoneOn(savedSpeakerOn);
        audioManager.setMode(savedMode);
        selectedDevice = AudioDevice.NONE;
    }
}
