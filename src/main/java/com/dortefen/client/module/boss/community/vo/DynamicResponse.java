package com.dortefen.client.module.boss.community.vo;

import java.util.List;

/**
 * A page of the recommended feed, its paging cursor and whether the user is certified.
 */
public class DynamicResponse {

    public List<Feed> list;
    public String readtag;
    /**
     * An int, not a boolean; the discovery feed treats 1 as certified.
     */
    public int isAuth;
}
