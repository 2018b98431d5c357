package com.dortefen.wplayer.statistics.pipeline;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The way of each played url through the player's pipeline: which original url a proxy url
 * stands for, and per play of a url its report data.
 */
public class PipelineManager {
    private static final PipelineManager INSTANCE = new PipelineManager();

    private final Map<String, String> originalUrls = new ConcurrentHashMap<>();
    private final Map<String, ReportData> reportData = new ConcurrentHashMap<>();

    public static PipelineManager getInstance() {
        return INSTANCE;
    }

    /** Notes that proxyUrl stands for originalUrl. */
    public void putProxyUrl(String proxyUrl, String originalUrl) {
        // A url mapped to itself is not stored, because getRealUrl already returns unknown urls
        // unchanged.
        if (proxyUrl != null && originalUrl != null && !proxyUrl.equals(originalUrl)) {
            originalUrls.put(proxyUrl, originalUrl);
        }
    }

    /** The original url behind a proxy url; any other url is itself. */
    public String getRealUrl(String url) {
        if (url == null) {
            return null;
        }
        String original = originalUrls.get(url);
        return original != null ? original : url;
    }

    /** Notes that the first packet of the play of url has arrived now. */
    public void receiveFirstPacket(String url, String playId) {
        ReportData data = getReportData(url, playId);
        // Only the first packet counts; later calls keep the earlier time.
        if (data != null && data.receiveFirstPacket < 0) {
            data.receiveFirstPacket = SystemClock.elapsedRealtime();
        }
    }

    /** The report data of the play of url, made on first use. */
    public ReportData getReportData(String url, String playId) {
        if (url == null) {
            return null;
        }
        // One entry per play, so the same url played under different playIds gets separate data. A
        // null playId becomes "null" in the key.
        String key = url + "#" + playId;
        ReportData data = reportData.get(key);
        if (data == null) {
            // The original url is fixed when the data is made, so putProxyUrl has to come before a
            // play's first use.
            data = new ReportData(getRealUrl(url));
            reportData.put(key, data);
        }
        return data;
    }

    /** Forgets the report data of a finished play. */
    public void release(String url, String playId) {
        // Data that is never released stays in this singleton's map.
        reportData.remove(url + "#" + playId);
    }
}
