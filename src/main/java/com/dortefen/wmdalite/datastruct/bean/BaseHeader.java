package com.dortefen.wmdalite.datastruct.bean;

/**
 * The fields every report header has: its action type, tracking id and channel.
 */
public class BaseHeader {
    /**
     * Stores the values exactly as given; a null trackID or channel is kept as null.
     */
    public int actionType;
    public String trackID;
    public String channel;

    public BaseHeader(int actionType, String trackID, String channel) {
        this.actionType = actionType;
        this.trackID = trackID;
        this.channel = channel;
    }
}
