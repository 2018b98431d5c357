/*
 * String constants for account fields, declared in one statement. Each value is the literal key
 * text.
 */
package com.dortefen.bangjob.common.model;

public class Params {
    public static final String BINDED = "binded",
            USERNAME = "user_name",
            NICKNAME = "nickname",
            HEADURL = "headurl",
            EXPIREIN = "expirein",
            FLATTYPE = "flat_type",
            ACCESSTOKEN = "access_token",
            OPENID = "open_id";
}
