/*
 * Calls /log/report; NetLog.wtf fills params before sending, so fillParams adds none.
 */
package com.dortefen.xxzl.security.api;

public class LogReportApi extends BaseNetApi {
    public LogReportApi() {
        super("/log/report");
    }

    @Override
    public void fillParams() {

    }
}
