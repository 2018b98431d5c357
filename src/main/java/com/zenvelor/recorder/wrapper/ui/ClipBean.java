/*
 * Holds one progress clip's time length and state code; ProgressView treats 0 and 1 as defined
 * here and also 2 as pending, with volatile fields publishing updates across threads.
 */
package com.zenvelor.recorder.wrapper.ui;

public class ClipBean {

    public final static int RECORDING = 0;

    public final static int RECORDED = 1;

    volatile int state;

    volatile long timeInterval;

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
