package com.dortefen.android.wmrtckit.bean;

/**
 * The room's WeChat share card from the "multiinter.wxshare" answer.
 */
public class WMRTCWXShare {
    public String title;
    public String desc;
    public String imageUrl;
    public String shareUrl;

    @Override
    public String toString() {
        // Only title and shareUrl are printed; desc and imageUrl are left out.
        return "WMRTCWXShare{title='" + title + "', shareUrl='" + shareUrl + "'}";
    }
}
