/*
 * Queued video frame; it is encoded only if its timestamp is not behind the recorder's.
 */
package com.zenvelor.recorder.video;

import com.zenvelor.core.recorder.BaseFrame;

public class RecVideoFrame {
    long timestamp;
    BaseFrame frame;
    String clipId;
    int width;
    int height;
    int degree;
}
