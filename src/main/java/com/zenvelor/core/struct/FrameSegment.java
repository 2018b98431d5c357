/*
 * Buffers one stage's frames: audio frames wait in a queue beside a single current video frame,
 * along with the timestamps and gap values tracked for that stage. reset zeroes only the timing
 * fields, and clear only empties the audio queue. Neither one touches videoFrame or the stage name
 * and id, so callers choose which part to drop.
 */
package com.zenvelor.core.struct;

import com.zenvelor.core.recorder.BaseFrame;

import java.util.concurrent.LinkedBlockingQueue;

public class FrameSegment {
    public String stageName;
    public String stageId;
    public long frameAbsoluteTimestamp;
    public long stageAbsoluteLength;
    public long stageAbsoluteStartPoint;
    public long lastAudioTimeStamp;
    public long lastVideoTimeStamp;
    public long lastAverageGap;
    public long lastGap;
    /**
     * Final, so clear empties this same thread-safe queue instance instead of replacing it.
     */
    public final LinkedBlockingQueue<BaseFrame> audioQueue;
    public BaseFrame videoFrame;
    public FrameSegment(){
        stageName = "";
        stageId = "";
        audioQueue = new LinkedBlockingQueue<BaseFrame>();
        videoFrame=null;
    }
    public void reset(){
        lastAudioTimeStamp = 0;
        lastVideoTimeStamp = 0;
        lastAverageGap=0;
        lastGap=0;
    }
    public void clear(){
        audioQueue.clear();
    }
    public boolean isCleared(){
        return audioQueue.size() <= 0;
    }
    @Override
    public String toString(){
        return "Audio size = " + audioQueue.size() + ", audioLastTimestamp="+lastAudioTimeStamp + ", videoLastTimestamp="+lastVideoTimeStamp + ", Video frame = " + (videoFrame!=null?videoFrame.toString():"null");
    }
}
