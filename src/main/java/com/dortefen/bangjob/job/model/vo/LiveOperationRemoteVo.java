/*
 * Holds two int flags, a gift strategy string and a list of LiveMsgflowVo entries, with plain
 * getters and setters that do no checks.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.ArrayList;

public class LiveOperationRemoteVo {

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

    public ArrayList<LiveMsgflowVo> getMsgs() {
        return msgs;
    }

    public void setMsgs(ArrayList<LiveMsgflowVo> msgs) {
        this.msgs = msgs;
    }

    private int showLive;
    private int showLiveGift;
    private String giftStrategy;

    @Override
    public String toString() {
        // msgs is printed through ArrayList.toString, which calls LiveMsgflowVo.toString on each
        // entry; a null list prints as null.
        return "LiveOperationRemoteVo{" +
                "showLive=" + showLive +
                ", showLiveGift=" + showLiveGift +
                ", giftStrategy='" + giftStrategy + '\'' +
                ", msgs=" + msgs +
                '}';
    }

    /**
     * Null until setMsgs is called. The getter returns this same list, so changes made through it
     * affect this object.
     */
    private ArrayList<LiveMsgflowVo> msgs;

}
