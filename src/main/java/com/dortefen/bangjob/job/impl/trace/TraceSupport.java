/*
 * Maps one trace event onto ZCMTrace. It takes the action type, page type and seven extra fields
 * from the data object and the page name from the page, then sends the event with traceForNew.
 * Starting the report service is passed straight through to ZCMTrace.
 */
package com.dortefen.bangjob.job.impl.trace;

import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ITraceSupport;
import com.dortefen.api.zp.trace.ZpTraceData;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class TraceSupport implements ITraceSupport {

    @Override
    public void trace(boolean isTraceZCMTime, ITracePage page, ZpTraceData data) {
        // Both page and data are dereferenced without checks, so neither may be null.
        ZCMTrace.trace(data.getActionType())
                .setPageName(page.getTracePageName())
                .setPageType(data.getPageType())
                .setEx1(data.getEx1())
                .setEx2(data.getEx2())
                .setEx3(data.getEx3())
                .setEx4(data.getEx4())
                .setEx5(data.getEx5())
                .setEx6(data.getEx6())
                .setEx7(data.getEx7())
                .traceForNew(isTraceZCMTime);
    }


    @Override
    public void startReportService() {
        ZCMTrace.startReportService();
    }
}
