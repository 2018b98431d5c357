package com.dortefen.client.module.boss.community.vo;

import java.util.List;

/**
 * Feeds only, with no paging cursor or certification flag.
 */
public class DynamicListResponse {

    public List<Feed> list;
}
