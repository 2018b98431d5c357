package com.common.gmacs.parse.contact;

import com.dortefen.wchat.api.bean.ContactInfo;

/**
 * A single user (source below 10000), as opposed to a Group.
 */
public class Contact extends UserInfo {
    private int gender;

    public Contact(String userId, int userSource) {
        super(userId, userSource);
    }

    /**
     * 0 when unknown.
     */
    public int getGender() {
        return gender;
    }

    @Override
    public void parseFromSDK(ContactInfo contactInfo) {
        super.parseFromSDK(contactInfo);
        // contactInfo and its user_info must be non-null here. The gender is copied as given, with
        // no range check.
        this.gender = contactInfo.user_info.gender;
    }
}
