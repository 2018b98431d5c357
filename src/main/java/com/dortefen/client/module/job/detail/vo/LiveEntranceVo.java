/*
 * A plain bean with two 1/0 show flags for live entrances and a gift strategy text; toString
 * prints all three fields.
 */
package com.dortefen.client.module.job.detail.vo;

public class LiveEntranceVo {
    /**
     * Stays 0 (not shown) until set, since the no-arg constructor assigns nothing.
     */
    private int showLive;// 是否显示公司视频直播，1：展示；0：不展示
    private int showLiveGift;// 是否显示直播礼物入口，1：展示；0：不展示
    private String giftStrategy;// 礼物攻略

    public LiveEntranceVo() {
    }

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

    public String getGiftStrategy() {
        return giftStrategy;
    }

    public void setGiftStrategy(String giftStrategy) {
        this.giftStrategy = giftStrategy;
    }

    @Override
    public String toString() {
        // Puts giftStrategy in single quotes, and a null value prints as 'null'.
        return "LiveEntranceVo{" +
                "showLive=" + showLive +
                ", showLiveGift=" + showLiveGift +
                ", giftStrategy='" + giftStrategy + '\'' +
                '}';
    }
}
