package com.dortefen.certify.helper;

import org.json.JSONObject;

/**
 * What the server answers on a recorded video check; its text form (JSON) is handed to the next
 * page as "q".
 */
public class CaptureInfo extends AuthResponse {

    /**
     * A null json becomes an empty object in AuthResponse. toString gives the server's JSON.
     */
    public CaptureInfo(JSONObject json) {
        super(json);
    }
}
