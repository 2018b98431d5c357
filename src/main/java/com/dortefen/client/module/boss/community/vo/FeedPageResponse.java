package com.dortefen.client.module.boss.community.vo;

import java.util.List;

/**
 * The list of chosen pages, one FeedPage per day.
 */
public class FeedPageResponse {

    public List<FeedPage> list;
}
