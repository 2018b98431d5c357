package com.dortefen.wplayer.statistics.pipeline;

/**
 * What the reports of a play need to know about its url: the url the player was given before any
 * proxying, and when its first packet arrived (elapsed ms; -1 while none has).
 */
public class ReportData {
    public final String originalUrl;
    /**
     * volatile, so a write made on one thread is seen by reads on other threads.
     */
    public volatile long receiveFirstPacket = -1;

    public ReportData(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
