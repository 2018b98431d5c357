package com.dortefen.certify.helper;

import org.json.JSONObject;

/**
 * The user's name and ID number that a certify page is opened with ("q" argument, JSON).
 */
public class AuthInfo2 {

    private final String name;

    private final String identityCard;

    private final boolean facePass;

    public AuthInfo2(JSONObject json) {
        name = json.optString("name");
        String card = json.optString("identityCard");
        // "identityCard" is read first. When it is missing or empty, "idNo" is used, so either key
        // works. With neither key the value is "".
        identityCard = card.length() > 0 ? card : json.optString("idNo");
        // false when the key is missing.
        facePass = json.optBoolean("facePass");
    }

    public String getName() {
        return name;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    /**
     * Returns the same value as getIdentityCard.
     */
    public String getIdNo() {
        return identityCard;
    }

    /** Whether the user's face check has passed already. */
    public boolean facePass() {
        return facePass;
    }
}
