/*
 * Holds one measurement window: its start and end in whole seconds and its bitrate in Kbps, all
 * zero after construction or clear.
 */
package com.zenvelor.pusher.rtmp.adaptivebitrate;

public class WindowBitRate {

    protected int startTimeInSecs;
    protected int endTimeInSecs;
    protected int bitRate;

    protected WindowBitRate() {
        clear();
    }

    protected void update(int startTimeInSecs, int endTimeInSecs, int bitRate) {
        this.startTimeInSecs = startTimeInSecs;
        this.endTimeInSecs = endTimeInSecs;
        this.bitRate = bitRate;
    }

    /**
     * Copies the three fields from another window; the manager uses it to shift current into
     * previous.
     */
    protected void clone(WindowBitRate win) {

        this.startTimeInSecs = win.startTimeInSecs;
        this.endTimeInSecs = win.endTimeInSecs;
        this.bitRate = win.bitRate;
    }

    protected void clear() {
        startTimeInSecs = 0;
        endTimeInSecs = 0;
        bitRate = 0;
    }


}
