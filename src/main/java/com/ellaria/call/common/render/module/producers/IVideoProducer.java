/*
 * Declares how captured video frames are pushed into a channel, plus connecting by frame format
 * and disconnecting.
 */
package com.ellaria.call.common.render.module.producers;

import com.ellaria.call.common.capture.VideoCaptureFrame;

public interface IVideoProducer {


    void pushVideoFrame(VideoCaptureFrame frame);

    void connectChannel(int frameFormat);

    void disconnect();

}
