package com.dortefen.loginsdk.auth.bean;

/** A pending authorisation request from another app: its source and app token. */
public class AuthRouteBean {
    private String receiverSource;
    private String receiverAppToken;

    /**
     * Both values are kept as given; null is neither checked nor replaced.
     */
    public AuthRouteBean(String receiverSource, String receiverAppToken) {
        this.receiverSource = receiverSource;
        this.receiverAppToken = receiverAppToken;
    }

    public String getReceiverSource() {
        return receiverSource;
    }

    public String getReceiverAppToken() {
        return receiverAppToken;
    }
}
