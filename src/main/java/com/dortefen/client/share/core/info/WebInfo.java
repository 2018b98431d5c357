package com.dortefen.client.share.core.info;

/**
 * A web page to share: title, description, thumbnail (http url, resource id, base64 text or
 * file path), the page url, and for WeChat optionally a mini program that carries it.
 */
public class WebInfo extends ShareInfo {
    private String title;
    private String description;
    /**
     * One string holds any of the four forms. Under UrlUtils.isResUrl, any text of digits only
     * counts as a resource id.
     */
    private String imageUrl;
    private String actionUrl;
    private String wxAppId;
    /**
     * Null when the page is shared as a plain link without a mini program.
     */
    private WxMiniInfo wxMiniInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public WxMiniInfo getWxMiniInfo() {
        return wxMiniInfo;
    }

    public void setWxMiniInfo(WxMiniInfo wxMiniInfo) {
        this.wxMiniInfo = wxMiniInfo;
    }
}
