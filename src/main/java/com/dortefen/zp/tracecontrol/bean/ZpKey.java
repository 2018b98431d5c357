package com.dortefen.zp.tracecontrol.bean;

import android.text.TextUtils;

/**
 * One controlled trace: by log key (app type 1), or by page type and action type.
 */
public class ZpKey {
    private final String logKey;
    private final String pageType;
    private final String actionType;
    private final int appType;

    /**
     * A log-key trace always carries app type 1, so it equals only another log-key key built the
     * same way.
     */
    public ZpKey(String logKey) {
        this(logKey, null, null, 1);
    }

    public ZpKey(String pageType, String actionType, int appType) {
        this(null, pageType, actionType, appType);
    }

    private ZpKey(String logKey, String pageType, String actionType, int appType) {
        this.logKey = logKey;
        this.pageType = pageType;
        this.actionType = actionType;
        this.appType = appType;
    }

    public String getLogKey() {
        return logKey;
    }

    public String getPageType() {
        return pageType;
    }

    public String getActionType() {
        return actionType;
    }

    /**
     * Equality and hash cover all four fields, with two nulls counted as equal, so keys work in
     * hash sets and maps. The fields a form does not use are null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ZpKey)) return false;
        ZpKey other = (ZpKey) o;
        return appType == other.appType && TextUtils.equals(logKey, other.logKey)
                && TextUtils.equals(pageType, other.pageType) && TextUtils.equals(actionType, other.actionType);
    }

    @Override
    public int hashCode() {
        int result = logKey != null ? logKey.hashCode() : 0;
        result = 31 * result + (pageType != null ? pageType.hashCode() : 0);
        result = 31 * result + (actionType != null ? actionType.hashCode() : 0);
        return 31 * result + appType;
    }
}
