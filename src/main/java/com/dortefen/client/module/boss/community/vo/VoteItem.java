package com.dortefen.client.module.boss.community.vo;

/**
 * One choice of a vote topic and its count of votes.
 */
public class VoteItem {

    public int id;
    public String text;
    /**
     * Plain public fields: nothing here checks that id is unique or that count stays non-negative.
     */
    public int count;
}
