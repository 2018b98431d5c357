package com.dortefen.client.framework.protoconfig.module.share.vo;

import java.util.List;

/**
 * What a job post is shared with: the page, its title, text and picture, the platforms offered,
 * and the reward task (coins) that the share completes.
 */
public class JobRequestWxShareResultVo {

    /**
     * Public and without a default, so it is null when the answer lists no platforms.
     */
    public List<ShareOption> shareOptionList;

    private String title;
    private String desc;
    private String picUrl;
    private String shareUrl;
    /**
     * coincode is 0 when not sent, the int default.
     */
    private int coincode;
    private String missiontitle;
    private String missionmsg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getCoincode() {
        return coincode;
    }

    public void setCoincode(int coincode) {
        this.coincode = coincode;
    }

    public void setMissiontitle(String missiontitle) {
        this.missiontitle = missiontitle;
    }

    public String getMissionmsg() {
        return missionmsg;
    }

    public void setMissionmsg(String missionmsg) {
        this.missionmsg = missionmsg;
    }
}
