/*
 * Receives presentation timestamps reported by an encoder.
 */
package com.zenvelor.core;

public interface IEncoderPtsCallback {
    void onEncoderPts(long pts);
}
