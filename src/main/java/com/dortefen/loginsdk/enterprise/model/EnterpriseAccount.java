package com.dortefen.loginsdk.enterprise.model;

import org.json.JSONObject;

/**
 * One account of the enterprise account list: the enterprise's name, logo and login token, and
 * the user's standing in it (default, authorised, refused, admin or normal member).
 */
public class EnterpriseAccount {
    public String name;
    public String token;
    public String logo;
    public boolean isDefault;
    public boolean isAuthorized;
    public boolean isRefused;
    public boolean isAdmin;
    public boolean isNormal;
    /**
     * Each flag is decoded on its own from its key, so several can be true at once.
     */
    public boolean hideMore;

    /**
     * Missing keys give "" and false, never null. A null json throws NullPointerException.
     */
    public static EnterpriseAccount decode(JSONObject json) {
        EnterpriseAccount account = new EnterpriseAccount();
        account.name = json.optString("name");
        account.token = json.optString("token");
        account.logo = json.optString("logo");
        account.isDefault = json.optBoolean("isdefault");
        account.isAuthorized = json.optBoolean("isauthorized");
        account.isRefused = json.optBoolean("isrefused");
        account.isAdmin = json.optBoolean("isadmin");
        account.isNormal = json.optBoolean("isnormal");
        account.hideMore = json.optBoolean("hidemore");
        return account;
    }
}
