package com.dortefen.client.module.boss.community.vo;

import java.io.Serializable;
import java.util.List;

/**
 * One card of the community feed. A published post (feedType 0) carries its author, text,
 * pictures, topic and counts; the other feedType values are the list's fixed and guide cards
 * (FeedAdapter), whose content is in object.
 */
public class Feed implements Serializable {

    public String infoid;
    /**
     * 0 is a published post; any other value is one of FeedAdapter's cards, whose content is in
     * object.
     */
    public int feedType;
    /**
     * Feed travels whole through an intent as a Serializable, so object must be Serializable or
     * null when it does.
     */
    public Object object;

    public String uid;
    public String uname;
    public String uicon;
    public String company;
    public String identify;
    public List<String> rectags;
    /**
     * Contact state with the author: 1 can be added, 2 added (see FeedViewHolder).
     */
    public int rmstate;
    public String hasname;
    public int isme;
    public int iselite;

    public String contenttext;
    public List<String> contentimgs;
    public long time;

    public String topicid;
    public String topicdesc;
    /**
     * 2: a vote topic.
     */
    public int topictype;
    public String voteicon;
    public String votetitle;

    public int praisenum;
    public int ispraise;
    public int commentnum;
    public int sharenum;
    /**
     * Comment is Serializable too, so a feed with its comments can go through an intent.
     */
    public List<Comment> comments;

    /**
     * The flags here are true only for 1.
     */
    public boolean isMe() {
        return isme == 1;
    }

    public boolean isElite() {
        return iselite == 1;
    }

    public boolean isVoteTopic() {
        return topictype == 2;
    }
}
