/*
 * Tracing backend that takes each event with a fire flag and its page, and starts reporting.
 */
package com.dortefen.api.zp.trace;

public interface ITraceSupport {
    void trace(boolean isFire, ITracePage page, ZpTraceData data);

    void startReportService();
}
