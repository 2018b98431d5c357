package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * 企业品牌标识: the logo (domain + path), its title, and the advice on it.
 */
public class CompanyLogoVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String domain;
    private String url;
    private String logoUrl;
    private String suggestTitle;
    private String suggest;

    public String getTitle() {
        return title;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getSuggestTitle() {
        return suggestTitle;
    }

    public String getSuggest() {
        return suggest;
    }
}
