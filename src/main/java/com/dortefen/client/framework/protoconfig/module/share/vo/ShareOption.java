/*
 * One entry in a list of share choices: a platform code, a display name and an icon resource id.
 */
package com.dortefen.client.framework.protoconfig.module.share.vo;

public class ShareOption  {

    public int platform;
    public String shareName;
    public int iconRes;

    /**
     * A code-only option gets an empty name and -1 as its icon resource.
     */
    public ShareOption(int type) {
        platform = type;
        shareName = "";
        iconRes = -1;
    }

    public ShareOption(String shareName, int iconRes, int platform) {
        this.platform = platform;
        this.iconRes = iconRes;
        this.shareName = shareName;
    }
}
