package com.dortefen.api.zp.trace;

import java.util.Map;

/**
 * One trace event as ZpTrace builds it: its page, its page (log) type and action type, the ex1 to
 * ex7 values and the extra map.
 */
public final class ZpTraceData {
    private final ITracePage page;
    private final String pageType;
    private final String actionType;

    /** Set once the event has been sent. */
    boolean _isUsed;

    /**
     * Package-private so ZpTrace can fill these in. Any value not set stays null.
     */
    String ex1;
    String ex2;
    String ex3;
    String ex4;
    String ex5;
    String ex6;
    String ex7;
    Map<String, Object> extMap;

    /**
     * logType is kept as the page type and is what getPageType returns.
     */
    ZpTraceData(ITracePage page, String logType, String actionType) {
        this.page = page;
        this.pageType = logType;
        this.actionType = actionType;
    }

    public ITracePage getPage() {
        return page;
    }

    public String getPageType() {
        return pageType;
    }

    public String getActionType() {
        return actionType;
    }

    public String getEx1() {
        return ex1;
    }

    public String getEx2() {
        return ex2;
    }

    public String getEx3() {
        return ex3;
    }

    public String getEx4() {
        return ex4;
    }

    public String getEx5() {
        return ex5;
    }

    public String getEx6() {
        return ex6;
    }

    public String getEx7() {
        return ex7;
    }
}
