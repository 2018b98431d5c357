/*
 * Holds a name and message pair and turns it into a two-key JSON object for a report.
 */
package com.zenvelor.report.bean;

import com.zenvelor.report.ReportKeys;

import org.json.JSONObject;

public class ActionBean {
    String name;
    String message;

    public ActionBean(String name, String message) {
        this.name = name;
        this.message = message;
    }

    /**
     * Returns the object even if a put fails. With org.json, a null field leaves its key out.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ReportKeys.NAME, name);
            jsonObject.put(ReportKeys.MESSAGE, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
