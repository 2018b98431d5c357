/*
 * A serializable holder for a phone number string and an accompanying information string, reached
 * only through getters and setters. Both fields start null.
 */
package com.dortefen.bangjob.common.model.bean.user;

import java.io.Serializable;

public class MeTabPhoneInfo implements Serializable {
    private String phoneInformation;
    private String phoneNumber;
    public String getPhoneInformation() {
        return phoneInformation;
    }

    public void setPhoneInformation(String phoneInformation) {
        this.phoneInformation = phoneInformation;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
