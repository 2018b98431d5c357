package com.dortefen.wrtc;

/**
 * Tells the session's callback the sound route whenever it changes.
 */
final class AudioDeviceEventsListener implements AudioDeviceManager.AudioManagerEvents {
    final WRTCSession session;

    AudioDeviceEventsListener(WRTCSession session) {
        this.session = session;
    }

    @Override
    public void onAudioDeviceChanged(AudioDeviceManager.AudioDevice selectedDevice) {
        // The device itself is not passed on; the session is only told that the route changed.
        session.onAudioModeStatus();
    }
}
