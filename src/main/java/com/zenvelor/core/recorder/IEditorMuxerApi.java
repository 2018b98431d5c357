package com.zenvelor.core.recorder;

import com.zenvelor.core.IGrabber;

/**
 * The export muxer's music mixing: the music source, the mix mode and volumes, and whether the
 * source video has sound.
 */
public interface IEditorMuxerApi {
    void setMusicMixIGrabber(IGrabber grabber);

    int mixAudioWithBaseFrame(BaseFrame frame1, BaseFrame frame2);

    void setSourceHasAudioStream(boolean hasAudio);

    void setAudioMixMode(int mode);

    /**
     * The music and the source's own sound get separate rates.
     */
    void setMusicMixVolumeRate(double musicVolumeRate, double ownerVolumeRate);
}
