/*
 * Sets "trace" as the worker name; other settings come from ZLogWorkerBaseConfig.
 */
package com.dortefen.client.framework.zlog.trace;

import com.dortefen.zlog.workers.ZLogWorkerBaseConfig;

public class ZCMTraceWorkerConfig extends ZLogWorkerBaseConfig {
    @Override
    public String getWorkerName() {
        return "trace";
    }
}
