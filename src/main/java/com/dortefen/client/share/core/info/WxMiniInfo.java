/*
 * Holds the WeChat mini-program share data: original id, page path, version type, title,
 * description and image. It can be built directly or from a JSONObject through parse. It inherits
 * ShareInfo's default WEB type, so isWebType is true for it. The bitmap is transient, so after
 * deserialization only imageUrl still describes the image.
 */
package com.dortefen.client.share.core.info;

import android.graphics.Bitmap;

import org.json.JSONObject;

public class WxMiniInfo extends ShareInfo {

    private static final long serialVersionUID = 5698223743073677042L;
    private String webpageUrl;
    /**
     * 小程序原始 id
     */
    private String userName;
    /**
     * 小程序页面路径
     */
    private String path;
    private String imageUrl;
    /**
     * Not serialized, because Bitmap is not Serializable; the field is transient.
     */
    private transient Bitmap imageBitmap;
    /**
     * 小程序点击后跳转的版本 0-正式版,1-测试版,2-体验版
     */
    private int miniprogramType;
    /**
     * 详细描述
     */
    private String description;
    /**
     * 标题
     */
    private String title;

    /**
     * Only userName is set here. miniprogramType starts at 0 and the other fields start as null
     * until their setters are called.
     */
    public WxMiniInfo(String userName) {
        this.userName = userName;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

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

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    /**
     * Returns null for null input or when "userName" is absent. Keys that are missing leave fields
     * null, or 0 for miniprogramType.
     */
    public static WxMiniInfo parse(JSONObject jsonObject) {

        // Stays null when the input is null, which is why the method returns null in that case.
        WxMiniInfo wxMiniInfo = null;
        if (jsonObject != null) {
            // userName is the only required key. Without it the method returns before reading
            // anything else; for example, {"path":"p"} gives null.
            if (jsonObject.has("userName")) {
                wxMiniInfo = new WxMiniInfo(jsonObject.optString("userName"));
            } else {
                return null;
            }
            // Each key is copied only when present. For example, {"userName":"u","title":"t"}
            // gives type 0, title "t", and null for path, description, imageUrl and webpageUrl.
            // optInt falls back to 0 when the value is not a number.
            if (jsonObject.has("miniprogramType")) {
                wxMiniInfo.setMiniprogramType(jsonObject.optInt("miniprogramType"));
            }
            if (jsonObject.has("path")) {
                wxMiniInfo.setPath(jsonObject.optString("path"));
            }
            if (jsonObject.has("title")) {
                wxMiniInfo.setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("description")) {
                wxMiniInfo.setDescription(jsonObject.optString("description"));
            }
            if (jsonObject.has("imageUrl")) {
                wxMiniInfo.setImageUrl(jsonObject.optString("imageUrl"));
            }
            if (jsonObject.has("webpageUrl")) {
                wxMiniInfo.setWebpageUrl(jsonObject.optString("webpageUrl"));
            }
        }
        return wxMiniInfo;
    }

    /**
     * The WeChat app the share goes through, as WebInfo carries it.
     */
    private String wxAppId;

    /**
     * The id can be set but has no getter here, so it is read only through whatever accesses the
     * field directly.
     */
    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
