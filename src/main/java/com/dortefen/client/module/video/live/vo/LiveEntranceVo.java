/*
 * Entrance settings for the live room: an int flag for showing the live entry, an int flag for the
 * gift overlay, and a back-end strategy string for that overlay. The class does not interpret the
 * flag values.
 */
package com.dortefen.client.module.video.live.vo;

/**
 * 直播间入口配置
 */
public class LiveEntranceVo {
    /**
     * 是否显示
     */
    private int showLive;
    /**
     * gift浮层
     */
    private int showLiveGift;
    /**
     * gift浮层投放后台的值
     */
    public String giftStrategy;

    public int getShowLive() {
        return showLive;
    }

    public void setShowLive(int showLive) {
        this.showLive = showLive;
    }

    public int getShowLiveGift() {
        return showLiveGift;
    }

    public void setShowLiveGift(int showLiveGift) {
        this.showLiveGift = showLiveGift;
    }

    /**
     * giftStrategy is public, so callers can read or write it directly as well as through this
     * accessor.
     */
    public String getGiftStrategy() {
        return giftStrategy;
    }

    public void setGiftStrategy(String giftStrategy) {
        this.giftStrategy = giftStrategy;
    }
}
