package com.dortefen.android.wmrtckit.bean;

/**
 * The WeChat invitation of a room from the "multiinter.wxshare" answer: title, text, image and
 * the link that opens the room.
 */
public class WMRTCWXShare {
    public String title;
    public String desc;
    public String imageUrl;
    public String shareUrl;

    @Override
    public String toString() {
        return "WMRTCWXShare{" +
                "title=" + title +
                ", desc=" + desc +
                ", imageUrl=" + imageUrl +
                ", shareUrl=" + shareUrl +
                '}';
    }
}
