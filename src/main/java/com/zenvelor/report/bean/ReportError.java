/*
 * Pairs an integer error code with a message, for logging through toString and for reports through
 * toJson.
 */
package com.zenvelor.report.bean;

import com.zenvelor.report.ReportKeys;

import org.json.JSONObject;

public class ReportError {
    public int errorCode;
    public String errorMsg;

    public ReportError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "Error{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    /**
     * Both values go in as strings: code 404 becomes "404", and a null errorMsg becomes the text
     * "null", so both keys appear unless a put throws.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ReportKeys.ERROR_CODE, String.valueOf(errorCode));
            jsonObject.put(ReportKeys.ERROR_MSG, String.valueOf(errorMsg));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
