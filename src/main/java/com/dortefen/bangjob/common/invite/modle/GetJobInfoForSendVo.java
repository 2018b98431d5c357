/*
 * Holds a reply describing a text message and a card message, each with content, a time string and
 * a numeric id. It also carries an isSendCard int flag and a job state. It has plain getters and
 * setters and no checks.
 */
package com.dortefen.bangjob.common.invite.modle;

public class GetJobInfoForSendVo {
    private String textmsg;
    private String cardmsg;
    /**
     * Times are kept as strings, so no parsing or time zone handling happens here.
     */
    private String cardmsgtime;
    private String textmsgtime;
    private long cardmsgid;
    /**
     * Kept as an int rather than a boolean, so callers compare it against numbers; an unset value
     * stays 0.
     */
    private int isSendCard;
    private long textmsgid;
    private int jobstate;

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

    public int getJobstate() {
        return jobstate;
    }

    public void setJobstate(int jobstate) {
        this.jobstate = jobstate;
    }
}
