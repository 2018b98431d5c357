package com.dortefen.certify.helper;

import com.google.gson.Gson;

/**
 * 认证状态: status 1 is passed; word is the server's text; doubt 1 lets the user appeal. Its
 * text form is JSON, which the next page reads as its "q" argument.
 */
public class AuthStatus {

    private int status;

    private String word;

    private int doubt;

    private String name;

    private String identityCard;

    public int getStatus() {
        return status;
    }

    public String getWord() {
        return word;
    }

    /**
     * 1 lets the user appeal.
     */
    public int doubt() {
        return doubt;
    }

    @Override
    public String toString() {
        // Gson writes every field, including the name and ID number, and leaves out the ones that
        // are null.
        return new Gson().toJson(this);
    }
}
