/*
 * Forwards crash data from the dynamic-update script engine: text reports go to the trace channel
 * with the app's release time, and throwables go to the crash reporter.
 */
package com.dortefen.bangjob.du.crash;

import android.text.TextUtils;

import com.dortefen.bangjob.App;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.ZCMCrashReport;
import com.dortefen.job.dynamicupdate.crash.JsCrashListener;

public class CrashReport implements JsCrashListener {

    @Override
    public void onReport(String reportData) {
        // Null or empty report text is dropped without tracing.
        if(TextUtils.isEmpty(reportData)) return;

        ZCMTrace.traceDevWithContent("dev_zcm_js_crash_log", reportData, App.releaseTime);
    }

    @Override
    public void report(Throwable e, String message) {
        ZCMCrashReport.report(e, message);
    }
}
