/*
 * Receives ZLog's internal messages and events. Debug, warn and error text go to Logcat only while
 * ZLog is in debug mode, and the size event is reported to ZCMTrace at most once per distinct day
 * value.
 */
package com.dortefen.client.framework.zlog;

import android.text.TextUtils;
import android.util.Log;

import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.zlog.ZLog;
import com.dortefen.zlog.abs.IZLogDebug;

public class ZLogDebuger implements IZLogDebug {

    private static final String TAG = "ZLogDebug";
    public static final String KEY_REPORT_LAST_LOG_SIZE_DAY = "report_last_log_size_day";

    @Override
    public void onDebug(String module, String content) {
        if (!ZLog.isDebug()) return;
        Log.d(getTag(module), content);
    }

    @Override
    public void onWarn(String module, String content) {
        if (!ZLog.isDebug()) return;
        Log.w(getTag(module), content);
    }

    @Override
    public void onZLogError(String module, String content) {
        if (!ZLog.isDebug()) return;
        Log.e(getTag(module), content);
    }

    private String getTag(String module) {
        // The tag becomes ZLogDebug(module), or plain ZLogDebug when there is no module.
        if (TextUtils.isEmpty(module)) return TAG;
        return TAG + "(" + module + ")";
    }

    @Override
    public void onZLogEvent(ZLogEvent event) {
        int curDay = event.arg1;
        double sizeInKb = event.arg2;

        // 每天上报一次
        if (SpManager.getSP().getInt(KEY_REPORT_LAST_LOG_SIZE_DAY, 0) != curDay) {
            try {
                String sizeValue = String.format("%.2fKB", sizeInKb);
                ZCMTrace.traceDevWithContent("dev_zlog_last_day_log_size", sizeValue, "" + sizeInKb);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Saved even if tracing threw, so a failed report is not retried for that day.
            SpManager.getSP().setInt(KEY_REPORT_LAST_LOG_SIZE_DAY, curDay);
        }
    }
}
