package org.wrtc.voiceengine;

/**
 * Stand-in for org.wrtc's WebRtcAudioRecord (a WebRTC build that no registry serves): the
 * microphone, a device this tree does not have; an interceptor would see the recorded audio.
 * Called members only.
 */
public class WebRtcAudioRecord {
    public interface AudioInterceptor {
    }

    private static AudioInterceptor interceptor;

    public static void addAudioInterceptor(AudioInterceptor audioInterceptor) {
        interceptor = audioInterceptor;
    }

    public static void removeAudioInterceptor() {
        interceptor = null;
    }
}
