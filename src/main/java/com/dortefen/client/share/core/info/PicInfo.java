package com.dortefen.client.share.core.info;

/**
 * 文件说明：分享图片内容实体
 */
public class PicInfo extends ShareInfo {

    private String imageUrl;

    /**
     * Constructing a PicInfo marks it PIC, so isPicType() returns true.
     */
    public PicInfo() {
        super();
        type = Type.PIC;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The WeChat app the share goes through, as WebInfo carries it.
     */
    private String wxAppId;

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
