package com.dortefen.client.module.boss.community.vo;

import java.util.List;

/**
 * A plain list of contacts, with no paging cursor.
 */
public class FriendListResponse {

    public List<Friend> list;
}
