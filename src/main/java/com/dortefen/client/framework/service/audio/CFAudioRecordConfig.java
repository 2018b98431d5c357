/*
 * Configuration for CFAudioRecordService; maxTime is the recording limit in milliseconds.
 */
package com.dortefen.client.framework.service.audio;

import com.dortefen.client.framework.docker.ServiceConfig;

public class CFAudioRecordConfig implements ServiceConfig {
    private long maxTime;

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }
}
