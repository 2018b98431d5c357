package com.dortefen.client.module.boss.community.vo;

import java.util.List;

/**
 * The feeds of one chosen page, with its title and description.
 */
public class FeedByPageResponse {

    public String pagetitle;
    public String pagedesc;
    /**
     * The feeds of the page named by pagetitle.
     */
    public List<Feed> list;
}
