package com.dortefen.client.module.boss.community.vo;

import java.util.List;

/**
 * A page of recommended contacts and the paging cursor.
 */
public class ContactFriendVo {

    /**
     * Both fields stay null when the answer leaves them out.
     */
    private List<ContactFriend> list;
    private String readtag;

    public List<ContactFriend> getList() {
        return list;
    }

    public String getReadtag() {
        return readtag;
    }
}
