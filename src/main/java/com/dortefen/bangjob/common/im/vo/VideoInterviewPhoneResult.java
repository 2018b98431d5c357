package com.dortefen.bangjob.common.im.vo;

/**
 * The candidate's phone number for a call from the interview lists; empty when it is withheld.
 */
public class VideoInterviewPhoneResult {

    /**
     * Null when never set, so a check should treat null and empty alike.
     */
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
