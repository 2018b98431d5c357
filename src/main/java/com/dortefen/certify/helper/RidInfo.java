/*
 * A JSON-backed response whose rid() reads the "rid" field.
 */
package com.dortefen.certify.helper;

import org.json.JSONObject;

public class RidInfo extends AuthResponse{
    public RidInfo(JSONObject jo) {
        super(jo);
    }
    public String rid(){
        return optString("rid");
    }
}
