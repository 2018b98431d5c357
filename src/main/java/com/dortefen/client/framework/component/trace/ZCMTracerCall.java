/*
 * Receives each trace that ZCMTrace accepts, just before ZCMTrace logs it.
 */
package com.dortefen.client.framework.component.trace;

import com.dortefen.client.framework.zlog.trace.TraceMsg;

public interface ZCMTracerCall {
    void onTrace(TraceMsg traceMsg);
}
