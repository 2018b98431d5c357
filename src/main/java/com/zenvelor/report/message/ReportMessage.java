/*
 * Base for report payloads: it holds the cached JSON body that subclasses fill in and the retry
 * count that ReportUploader consults.
 */
package com.zenvelor.report.message;

public class ReportMessage {
    int retryCount = 0;
    String json = "";

    public void incrementRetry() {
        ++retryCount;
    }

    public boolean canRetry() {
        return retryCount <= 2;
    }

    public boolean hasRetried() {
        return retryCount > 0;
    }


    public String getJson(){
        return json;
    }
}
