/*
 * Holds one reply for Gson, which accepts several key spellings for identify, uid and comid. isMe
 * turns the numeric isme flag into a boolean.
 */
package com.dortefen.client.module.boss.community.vo;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class Reply implements Serializable {



    /**
     * When more than one of these keys is present, Gson keeps the last one it reads.
     */
    @SerializedName(value = "identify",alternate = {"comidentify","position"})
    public String identify;
    public String replyid;
    public String uname;
    public long time;
    public String company;
    public String uicon;

    @SerializedName(value = "uid",alternate = {"comuserid"})
    public String uid;

    @SerializedName(value = "content")
    public String content;
    @SerializedName(value = "comid", alternate = "commid")
    public String comid;
    public int isme;


    /**
     * Only an isme of exactly 1 counts; 0, 2 or a missing key (default 0) all give false.
     */
    public boolean isMe() {
        return isme == 1;
    }

    @Override
    public String toString() {
        return "Reply{" +
                "identify='" + identify + '\'' +
                ", replyid='" + replyid + '\'' +
                ", uname='" + uname + '\'' +
                ", time=" + time +
                ", company='" + company + '\'' +
                ", uicon='" + uicon + '\'' +
                ", uid='" + uid + '\'' +
                ", content='" + content + '\'' +
                ", comid='" + comid + '\'' +
                ", isme=" + isme +
                '}';
    }
}
