package com.ellaria.call.common.render.module.processors;

import com.ellaria.call.common.capture.VideoCaptureFrame;
import com.ellaria.call.common.render.module.channels.VideoChannel;

/**
 * A stage that may change each captured frame (beauty filters) before it is sent.
 */
public interface IPreprocessor {
    void initPreprocessor();

    /**
     * Returns the frame to send on, which may be the same object that was passed in.
     */
    VideoCaptureFrame onPreProcessFrame(VideoCaptureFrame frame, VideoChannel.ChannelContext channelContext);

    void releasePreprocessor(VideoChannel.ChannelContext channelContext);

    void enablePreProcess(boolean enablePreProcess);

    /**
     * The four set*Value calls set the beauty filters' strengths.
     */
    void setBlurValue(float value);

    void setWhitenValue(float value);

    void setEyeValue(float value);

    void setCheekValue(float value);
}
