/*
 * Parses a phone lookup result into two strings that default to empty.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobGetPhoneVo implements Serializable{
    public String canPreview = "";
    public String phoneNumber = "";

    /**
     * Returns an object, never null. A null json throws NullPointerException inside the try, which
     * is caught, so both fields stay "". A missing key keeps "", and a failure on "phoneNumber"
     * keeps the "canPreview" value already read.
     */
    public static JobGetPhoneVo parse(JSONObject json) {
        JobGetPhoneVo p = new JobGetPhoneVo();
        try {
            if (json.has("canPreview")) {
                p.canPreview = json.getString("canPreview");
            }
            if (json.has("phoneNumber")) {
                p.phoneNumber = json.getString("phoneNumber");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;
    }
}
