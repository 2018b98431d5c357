/*
 * Base for report payloads: it holds the retry counter that ReportActuator checks and raises, and
 * the json string that subclasses fill in createJson and return.
 */
package com.zenvelor.report.data;

public class ReportBaseData {
    int retry = 0;

    static final int RETRY_COUNT = 2;

    String json = "";


    public ReportBaseData() {

    }

    public void updateRetry() {
        retry++;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public boolean needRetry() {
        return retry <= RETRY_COUNT;
    }

    public boolean isRetry() {
        return retry > 0;
    }

    public String createJson() {
        return json;
    }
}
