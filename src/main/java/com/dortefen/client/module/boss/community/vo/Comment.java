package com.dortefen.client.module.boss.community.vo;

import java.io.Serializable;
import java.util.List;

/**
 * A comment under a feed, with its first replies.
 */
public class Comment implements Serializable {

    public String comid;
    public String infoid;
    public String uid;
    public String uname;
    public String uicon;
    public String identify;
    public String company;
    public String content;
    public long time;
    public int praisenum;
    public int ispraise;
    public int isme;
    /**
     * replycount is the total; replylist holds only the first replies, so it can be shorter.
     */
    public int replycount;
    public List<Reply> replylist;

    /**
     * These flags are true only for 1; any other value, 0 included, reads as false.
     */
    public boolean isMe() {
        return isme == 1;
    }

    public boolean isPraise() {
        return ispraise == 1;
    }
}
