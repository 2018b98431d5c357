/*
 * Audio source contract with permission and parameter checks, a lifecycle whose steps may throw,
 * and AudioInfo.
 */
package com.zenvelor.core;

import com.zenvelor.core.struct.AudioInfo;

public interface IAudio {

    int TYPE_OUTPUT_SHORT = 1;
    int TYPE_OUTPUT_BYTE = 16;


    boolean checkAudioPermission();
    boolean checkAudioParams();
    void initialize() throws Exception;
    void start() throws Exception;
    void stop() throws Exception;
    void release() throws Exception;
    AudioInfo getAudioInfo();
}
