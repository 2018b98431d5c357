/*
 * Media source that reads video and audio into a BaseFrame, with getters for stream properties and
 * setters for the wanted output. grabFrame returns a boolean per call, and isAlreadyAtEnd reports
 * the end of input. setTimestamp, setAudioTimestamp and restart take a time and may throw.
 */
package com.zenvelor.core;

import com.zenvelor.core.recorder.BaseFrame;

public interface IGrabber {
    void init() throws Exception;
    boolean grabFrame(BaseFrame frame);
    boolean grabFrame(BaseFrame frame, boolean processTx, boolean processImage);
    boolean hasVideoStream();
    boolean hasAudioStream();
    void start() throws Exception;
    void stop();
    void release();
    void setImageMode(int internalPixType);
    int getImageWidth();
    int getImageHeight();
    int getAudioChannels();
    int getSelfSampleRate();
    boolean isAlreadyAtEnd();
    int getOrientation();
    int getPixelFormat();
    int getVideoBitrate();
    int getAudioBitrate();
    int getSampleRate();
    int getSampleFormat();
    int getImageMode();
    double getFrameRate();
    long getTimestamp();
    long getDuration();
    String getFilePath();
    String getVideoMime();
    String getAudioMime();
    /**
     * Audio and video grabbing can be enabled separately.
     */
    void setGrabEnable(boolean grabAudio, boolean grabVideo);
    void setAudioTimestamp(long time) throws Exception;
    void setTimestamp(long time) throws Exception;
    void restart(long time) throws Exception;

    void setImageWidth(int width);
    void setImageHeight(int height);
    void setOrientation(int orientation);
    void setFrameRate(double frameRate);
    void setSampleRate(int sampleRate);
    void setSampleFormat(int sampleFormat);
    void setAudioChannels(int channels);

    void useTextureMode(boolean enable);
}
