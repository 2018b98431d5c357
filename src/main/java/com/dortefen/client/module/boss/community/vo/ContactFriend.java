package com.dortefen.client.module.boss.community.vo;

/**
 * A recommended contact; isContactFriend marks one that is in the phone's address book.
 */
public class ContactFriend extends Friend {

    /**
     * Left false unless set.
     */
    public boolean isContactFriend;
}
