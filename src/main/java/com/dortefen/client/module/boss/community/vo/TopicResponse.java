/*
 * Holds a topic page: the topic itself, its vote data, the feed list and the paging fields.
 */
package com.dortefen.client.module.boss.community.vo;

import java.util.List;

public class TopicResponse {

    public String topicid;
    public String topictitle;
    public String topicdesc;
    public String topicimg;
    public int topictype;// 2 代表话题投票结构， 否则就是原结构
    public List<VoteItem> votelist;

    public int topicstyle;//兼容结构类型
    public int hasnext;
    public String votetime;
    public int votecast;

    public List<Feed> list;
    public String readtag;
    public RecommendData recommendData;
    public List<TopInfo> toplist;

    /**
     * Returns true for hasnext 0 and false for any other value, for example 1.
     */
    public boolean hasNext() {
        return hasnext == 0;
    }

    /**
     * Vote mode depends only on votelist being non-empty, not on topictype.
     */
    public boolean isVote() {
        return votelist != null && !votelist.isEmpty();
    }
}
