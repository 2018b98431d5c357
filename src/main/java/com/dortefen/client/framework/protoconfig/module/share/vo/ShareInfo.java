/*
 * Holds the content of one share (kind, text, title, image, link, mini-program info and platform
 * flags). It converts that content into the share core's PicInfo or WebInfo objects and builds it
 * from a JSONObject. The kind is one of the two int constants below, and parse and getShareInfo
 * both branch on it. Setting the URL also sets siteUrl, and setShareInfo copies only part of
 * another instance's fields.
 */
package com.dortefen.client.framework.protoconfig.module.share.vo;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.dortefen.client.share.core.info.PicInfo;
import com.dortefen.client.share.core.info.WebInfo;
import com.dortefen.client.share.core.info.WxMiniInfo;

import org.json.JSONObject;

/**
 * 用于分享
 */

public final class ShareInfo {

    /**
     * Values of shareType; getShareInfo treats every value other than PIC the same as WEB.
     */
    public static final int WEB = 0;
    public static final int PIC = 1;

    //分享平台类型
    public static final String QQ_ZONE = "qqzone";
    public static final String QQ = "qq";
    public static final String SINA_WEIBO = "sinaweibo";
    public static final String WEIXIN = "weixin";
    public static final String WEIXIN_GROUP = "weixingroup";
    public static final String MESSAGE = "msg";

    /**
     * Shared by all instances and returned by getSite; no setter changes it.
     */
    private static final String site = "示例招聘平台";

    private int shareType;

    /**
     * Gson fills this field from either the "text" or the "content" key.
     */
    @SerializedName(value = "text", alternate = "content")
    private String text = "";
    private String title = "";
    private String imageUrl = "";
    private String url = "";
    private String shareTitle;
    private String siteUrl = "";

    private WxMiniInfo wxMiniInfo;

    /**
     * Not copied by setShareInfo and not used by getShareInfo, so a copied instance keeps its own
     * value.
     */
    private SharePlatform sharePlatform = null;

    private boolean isMsgAddTitle = false;

    private boolean mNotNeedTitlePrex;

    private boolean openPoster=false;

    //是否单独分享到某一平台
    private boolean singleShare;

    private Object tag;

    /**
     * Default string kept unless setPlatformType, setShareInfo or a "platformType" key in parse
     * replaces it.
     */
    private String platformType="0|1|2|3";

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public boolean isSingleShare() {
        return singleShare;
    }

    public void setSingleShare(boolean singleShare) {
        this.singleShare = singleShare;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isOpenPoster() {
        return openPoster;
    }

    public void setOpenPoster(boolean openPoster) {
        this.openPoster = openPoster;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public SharePlatform getSharePlatform() {
        return sharePlatform;
    }

    public void setSharePlatform(SharePlatform sharePlatform) {
        this.sharePlatform = sharePlatform;
    }

    public boolean isNotNeedTittlePrex() {
        return mNotNeedTitlePrex;
    }

    public void setNotNeedTittlePrex(boolean notNeedTittlePrex) {
        this.mNotNeedTitlePrex = notNeedTittlePrex;
    }

    public String getSite() {
        return site;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * siteUrl has no setter of its own, so it follows url here, and only setShareInfo can give it
     * a different value.
     */
    public void setUrl(String url) {
        this.url = url;
        this.siteUrl = this.url;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public boolean isMsgAddTitle() {
        return isMsgAddTitle;
    }

    public void setMsgAddTitle(boolean msgAddTitle) {
        isMsgAddTitle = msgAddTitle;
    }

    public WxMiniInfo getWxMiniInfo() {
        return wxMiniInfo;
    }

    public void setWxMiniInfo(WxMiniInfo wxMiniInfo) {
        this.wxMiniInfo = wxMiniInfo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Copies url, title, text, imageUrl, siteUrl, shareType, platformType, singleShare and
     * wxMiniInfo from the argument. shareTitle, sharePlatform, isMsgAddTitle, mNotNeedTitlePrex,
     * openPoster and tag keep this instance's values.
     */
    public void setShareInfo(ShareInfo shareInfo) {
        this.url = shareInfo.getUrl();
        this.title = shareInfo.getTitle();
        this.text = shareInfo.getText();
        this.imageUrl = shareInfo.getImageUrl();
        // Assigned after url, so the source's siteUrl wins even if it differs from the source's
        // url.
        this.siteUrl = shareInfo.getSiteUrl();
        this.shareType = shareInfo.getShareType();
        this.platformType=shareInfo.getPlatformType();
        this.singleShare=shareInfo.isSingleShare();
        this.wxMiniInfo = shareInfo.getWxMiniInfo();
    }

    /**
     * A PIC share becomes a PicInfo carrying only the image URL. Any other type becomes a WebInfo:
     * title, image, url as the action URL, text as the description, plus wxMiniInfo.
     */
    public static com.dortefen.client.share.core.info.ShareInfo getShareInfo(ShareInfo shareInfo) {
        com.dortefen.client.share.core.info.ShareInfo toShareInfo;

        if (shareInfo.getShareType() == PIC) {
            PicInfo picInfo = new PicInfo();
            picInfo.setImageUrl(shareInfo.getImageUrl());
            toShareInfo = picInfo;
        } else {
            WebInfo webInfo = new WebInfo();
            webInfo.setTitle(shareInfo.getTitle());
            webInfo.setImageUrl(shareInfo.getImageUrl());
            webInfo.setActionUrl(shareInfo.getUrl());
            webInfo.setDescription(shareInfo.getText());
            webInfo.setWxMiniInfo(shareInfo.getWxMiniInfo());
            toShareInfo = webInfo;
        }
        return toShareInfo;
    }

    /**
     * Returns null when obj is null or not a JSONObject. A missing "type" counts as "WEB", and the
     * value is trimmed, so {"type":" PIC ","imageUrl":"a"} gives a PIC share with imageUrl "a".
     * Any type other than PIC or WEB leaves the result null.
     */
    public static ShareInfo parse(Object obj) {
        ShareInfo shareInfo = null;

        if (obj != null && obj instanceof JSONObject) {
            try {
                JSONObject jSONObject = (JSONObject) obj;
                // 分享类型
                String type = jSONObject.optString("type", "WEB").trim();
                if ("PIC".equals(type)) {
                    shareInfo = new ShareInfo();
                    shareInfo.setImageUrl(jSONObject.optString("imageUrl"));
                    shareInfo.setShareType(PIC);
                } else if ("WEB".equals(type)) {
                    shareInfo = new ShareInfo();
                    shareInfo.setShareType(WEB);
                    // Each WEB field is set only when its key exists, so a missing key keeps the
                    // empty-string default.
                    if (jSONObject.has("title")) {
                        shareInfo.setTitle(jSONObject.optString("title"));
                    }
                    if (jSONObject.has("description")) {
                        shareInfo.setText(jSONObject.optString("description"));
                    }
                    if (jSONObject.has("actionUrl")) {
                        // Going through setUrl makes siteUrl equal to actionUrl as well.
                        shareInfo.setUrl(jSONObject.optString("actionUrl"));
                    }
                    if (jSONObject.has("imageUrl")) {
                        shareInfo.setImageUrl(jSONObject.optString("imageUrl"));
                    }
                    if (jSONObject.has("wxMiniInfo")) {
                        shareInfo.setWxMiniInfo(WxMiniInfo.parse(jSONObject.optJSONObject("wxMiniInfo")));
                    }
                }
                // These three optional keys are applied after the type branch, whichever kind was
                // built.
                if(jSONObject.has("platformType")){
                    shareInfo.setPlatformType(jSONObject.optString("platformType"));
                }
                if(jSONObject.has("singleShare")){
                    shareInfo.setSingleShare(jSONObject.optBoolean("singleShare"));
                }
                if(jSONObject.has("shareTitle")){
                    shareInfo.setShareTitle(jSONObject.optString("shareTitle"));
                }

            } catch (Exception e) {
                // Any exception is only logged, and the method then returns whatever shareInfo
                // held at that point, which may be partly filled.
                Log.d("WebInfo", "get WebInfo have error~!");
            }

        }

        return shareInfo;
    }
}
