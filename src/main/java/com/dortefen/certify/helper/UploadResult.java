package com.dortefen.certify.helper;

import org.json.JSONObject;

/**
 * The audit result of an uploaded business license: its state (2 is passed) and the reason of a
 * refusal.
 */
public class UploadResult extends AuthResponse {

    public UploadResult(JSONObject json) {
        super(json);
    }

    public int getState() {
        // A state that is missing, empty or not a number reads as 0, which is not passed.
        try {
            return Integer.parseInt(optString("state"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getReason() {
        return optString("reason");
    }
}
