/*
 * Carries what is known about one page. Its event id, name and path are set at construction, while
 * its type, alias, referring page and attribute array are filled in later through setters.
 */
package com.dortefen.wmda.autobury.bean;

import com.dortefen.wmda.data.BaseProto;

public class PageInfo2 {
    String pageEventId;
    String pageName;
    String pageType;
    String pageAlias;
    String pageUrl;
    String refPage;

    /**
     * Set by setAttributes and returned as the same array reference, so edits made on either side
     * are shared; null until set.
     */
    BaseProto.Attribute[] attributes;

    /**
     * The third argument is stored as pageUrl, which getPageUrl returns.
     */
    public PageInfo2(String pageEventId, String pageName, String pagePath) {
        this.pageEventId = pageEventId;
        this.pageName = pageName;
        this.pageUrl = pagePath;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPageEventId() {
        return pageEventId;
    }

    public void setRefPage(String refPage) {
        this.refPage = refPage;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getRefPage() {
        return refPage;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageAlias(String pageAlias) {
        this.pageAlias = pageAlias;
    }

    public void setAttributes(BaseProto.Attribute[] attributes) {
        this.attributes = attributes;
    }

    public String getPageAlias() {
        return pageAlias;
    }

    public BaseProto.Attribute[] getAttributes() {
        return attributes;
    }
}
