/*
 * Holds the result of a third-party sign-in: token, refresh token, expiry time, user id, session
 * validity, a consumer key, an error message and a Context. WeiboSignInAuth returns an empty
 * instance when nothing is injected, so every field then keeps its Java default of null, 0 or
 * false. The fields are package-private, so classes in this package can read and write them
 * directly as well as through the accessors. No setter validates or converts its value.
 */
package com.dortefen.loginsdk.thirdapi.weiboauth;

import android.content.Context;

/**
 * 微博三方登录Bean
 */
public class WeiboAuthInfoBean {

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public boolean isSessionValid() {
        return isSessionValid;
    }

    public void setSessionValid(boolean sessionValid) {
        isSessionValid = sessionValid;
    }

    /**
     * The context has a setter but no getter, so outside this package it can only be seen through
     * toString.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public String getConsumerKeySina() {
        return consumerKeySina;
    }

    public void setConsumerKeySina(String consumerKeySina) {
        this.consumerKeySina = consumerKeySina;
    }

    String token;
    long expiresTime;
    String uid;
    String refreshToken;
    boolean isSessionValid;
    Context context;
    String consumerKeySina;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    String errorMessage;

    /**
     * Prints every field, including the Context through its own toString.
     */
    @Override
    public String toString() {
        return "WeiboAuthInfoBean{" +
                "token='" + token + '\'' +
                ", expiresTime=" + expiresTime +
                ", uid='" + uid + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", isSessionValid=" + isSessionValid +
                ", context=" + context +
                ", consumerKeySina='" + consumerKeySina + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
