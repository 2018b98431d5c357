/*
 * Holds the frames from each track for one mix index, plus the expected count and ready flag that
 * AudioMixer sets, and gives the frames out for mixing or release.
 */
package com.zenvelor.editor.audio;

import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.timeline.EmptyAudioFrame;
import com.zenvelor.timeline.FrameReleaser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FramePack {

    protected volatile boolean ready = false;
    protected volatile int expectNum = 0;
    /**
     * Keyed by track id, so a second frame from the same track replaces the first, and size counts
     * distinct tracks.
     */
    protected final LinkedHashMap<String, BaseFrame> frames = new LinkedHashMap<>();
    protected long timestamp = 0;

    public FramePack(int expectNum, long timeStamp) {
        this.expectNum = expectNum;
        timestamp = timeStamp;
    }

    public void addFrame(String stageId, BaseFrame baseFrame) {
        frames.put(stageId, baseFrame);
    }

    /**
     * Returns the non-null, non-empty frames in insertion order. If there are none, the list holds
     * the last EmptyAudioFrame seen, or null if there was none. The map is cleared afterwards.
     */
    public ArrayList<BaseFrame> takeFrames() {
        ArrayList<BaseFrame> result = new ArrayList<>();
        BaseFrame emptyFrame = null;
        for (Map.Entry<String, BaseFrame> frame : frames.entrySet()) {
            BaseFrame orig = frame.getValue();
            if (orig != null) {
                if (orig instanceof EmptyAudioFrame) {
                    emptyFrame = orig;
                } else {
                    result.add(orig);
                }
            }
        }
        // 没有有效音频帧时返回空音频帧
        if (result.size() == 0) {
            result.add(emptyFrame);
        }
        frames.clear();
        return result;
    }

    /**
     * Passes every held frame to FrameReleaser.
     */
    public void clear() {
        for (Map.Entry<String, BaseFrame> entry : frames.entrySet()) {
            FrameReleaser.getInstance().release(entry.getValue());
        }
    }

}
