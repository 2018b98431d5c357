package com.dortefen.wmdalite.datastruct.bean;

/**
 * What a report carried, so that once the server accepts it exactly that is cleared: events up
 * to lastEventId, and the page views counted in it.
 */
public class LastDataInfo {
    /**
     * Final fields, so the record of a report cannot change before it is cleared.
     */
    public final String lastEventId;
    public final long pv;

    public LastDataInfo(String lastEventId, long pv) {
        this.lastEventId = lastEventId;
        this.pv = pv;
    }
}
