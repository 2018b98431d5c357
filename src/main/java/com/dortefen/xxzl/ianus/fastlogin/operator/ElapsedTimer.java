/*
 * Measures wall-clock milliseconds since start was last called.
 */
package com.dortefen.xxzl.ianus.fastlogin.operator;

public class ElapsedTimer {
    private long startTime;

    public long getElapsed() {
        // If start was never called, startTime is 0 and this returns the full current clock value.
        return System.currentTimeMillis() - this.startTime;
    }

    public void start() {
        this.startTime = System.currentTimeMillis();
    }
}
