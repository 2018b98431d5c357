package com.dortefen.bangjob.job.model.vo;

/**
 * Result of sending an invitation: a card message and a text message, each with its id, content
 * and time, plus the isSendCard flag. There is no parsing here, so callers fill every field
 * through the setters.
 */
public class JobSendInvitationVo {

    /**
     * The two message ids are longs and start at 0, while the content and time fields are strings
     * and start null.
     */
    private long cardmsgid; //卡片消息id
    private String cardmsg; //卡片消息的具体内容
    private String cardmsgtime; //卡片消息的时间
    /**
     * isSendCard starts at 1, unlike every other field, which starts at 0 or null.
     */
    private int isSendCard = 1;

    private String textmsg; //文字消息的具体内容
    private long textmsgid; //文字消息id
    private String textmsgtime;//文字消息的时间


    public String getTextmsgtime() {
        return textmsgtime;
    }

    public void setTextmsgtime(String textmsgtime) {
        this.textmsgtime = textmsgtime;
    }

    public int getIsSendCard() {
        return isSendCard;
    }

    public void setIsSendCard(int isSendCard) {
        this.isSendCard = isSendCard;
    }

    public long getCardmsgid() {
        return cardmsgid;
    }

    public void setCardmsgid(long cardmsgid) {
        this.cardmsgid = cardmsgid;
    }

    public String getTextmsg() {
        return textmsg;
    }

    public void setTextmsg(String textmsg) {
        this.textmsg = textmsg;
    }

    public String getCardmsg() {
        return cardmsg;
    }

    public void setCardmsg(String cardmsg) {
        this.cardmsg = cardmsg;
    }

    public String getCardmsgtime() {
        return cardmsgtime;
    }

    public void setCardmsgtime(String cardmsgtime) {
        this.cardmsgtime = cardmsgtime;
    }

    public long getTextmsgid() {
        return textmsgid;
    }

    public void setTextmsgid(long textmsgid) {
        this.textmsgid = textmsgid;
    }

}
