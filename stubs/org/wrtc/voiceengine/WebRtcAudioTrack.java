package org.wrtc.voiceengine;

/**
 * Stand-in for org.wrtc's WebRtcAudioTrack (a WebRTC build that no registry serves): the
 * speaker, a device this tree does not have. Called members only.
 */
public class WebRtcAudioTrack {
    private static boolean speakerMute;

    public static void setSpeakerMute(boolean mute) {
        speakerMute = mute;
    }
}
