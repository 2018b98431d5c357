/*
 * Report holder that keeps only the token; the other base fields are empty and the source is zero.
 */
package com.dortefen.client.module.video.live.param;

public class SyncReportMessageParameter extends SyncBaseParameter {

    public String report;

    public SyncReportMessageParameter(String ppu, String report) {
        super("", "", ppu, "", "", 0);
        this.report = report;
    }

}
