package com.ellaria.call.common.capture;

/**
 * One captured camera frame on its way to the channel.
 */
public class VideoCaptureFrame {
}
