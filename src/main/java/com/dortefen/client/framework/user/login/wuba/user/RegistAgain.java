/*
 * Holds re-registration state taken from the registAgain JSON object: registDate and functionOpen,
 * where 1 means open.
 */
package com.dortefen.client.framework.user.login.wuba.user;

public class RegistAgain {
    public long registDate;
    public int functionOpen;
    @Override
    public String toString() {
        return "RegistAgain{" +
                "registDate=" + registDate +
                ", functionOpen=" + functionOpen +
                '}';
    }
}
