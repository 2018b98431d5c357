package com.dortefen.client.module.video.live.constant;

/**
 * Live settings that the server's live config (/zplive/config) may override at run time.
 */
public class LiveConstants {
    /** Most positions that one live may carry. */
    public static int maxPositionSelCount = 10;
    /** Days ahead that a live may be booked. */
    public static int dayInterval = 7;
    /** Daily window (HH:mm) in which a live may start. */
    public static String liveStartTime = "00:00";
    /**
     * End of the live window. The defaults allow the whole day until the config narrows them.
     */
    public static String liveEndTime = "23:59";
    /** Daily window (HH:mm) in which a booked live may be set. */
    public static String bookStartTime = "00:00";
    /**
     * End of the booking window, also covering the whole day by default.
     */
    public static String bookEndTime = "23:59";
    /** Page of the live gifts, empty until the config gives one. */
    public static String giftUrl;
    /** Tip shown on the create page. */
    public static String tipInfo;
}
