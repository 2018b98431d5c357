/*
 * One queued video frame: its size, rotation, timestamp and BaseFrame payload.
 */
package com.zenvelor.recorder.video;

import com.zenvelor.core.recorder.BaseFrame;

public class VideoFrame {
    int width;
    int height;
    long timestamp;
    BaseFrame frame;
    int rotation;

    String label;
}
