/*
 * Groups the list of view records captured for one page event id; the page alias is not a
 * constructor argument and stays null until setPageAlias.
 */
package com.dortefen.wmda.autobury.bean;

import java.util.List;

public class ViewTreeBean {
    String pageAlias;
    String pageEventId;
    List<ViewBean> views;

    public ViewTreeBean(String pageEventId, List<ViewBean> views) {
        this.pageEventId = pageEventId;
        this.views = views;
    }

    public List<ViewBean> getViews() {
        return views;
    }

    public String getPageEventId() {
        return pageEventId;
    }

    public String getPageAlias() {
        return pageAlias;
    }

    public void setPageAlias(String pageAlias) {
        this.pageAlias = pageAlias;
    }
}
