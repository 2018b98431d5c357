package org.wrtc.voiceengine;

import android.content.Context;

/**
 * Stand-in for org.wrtc's WebRtcAudioRecord (a WebRTC build that no registry serves): the
 * microphone, a device this tree does not have; an interceptor would see the recorded audio and
 * hand it to the engine through its data callback. Called members only.
 */
public class WebRtcAudioRecord {
    public interface IAudioDataCallback {
        void onDataIsRecorded(byte[] data, int size);
    }

    public interface AudioInterceptor {
        void onConstruct(Context context, long userdata);

        void onInitRecord(int sampleRate, int channels);

        boolean onStartRecord(IAudioDataCallback audioDataCallback);

        boolean onStopRecord();
    }

    private static AudioInterceptor interceptor;

    public static void addAudioInterceptor(AudioInterceptor audioInterceptor) {
        interceptor = audioInterceptor;
    }

    public static void removeAudioInterceptor() {
        interceptor = null;
    }
}
