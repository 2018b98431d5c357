/*
 * Carries the device and business fields shared by report messages and renders them as a
 * one-element JSON array. The copy constructor lets a new message start from an existing one's
 * fields.
 */
package com.zenvelor.report.bean;

import com.zenvelor.report.ReportKeys;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseMsg {
    public String biz;
    public String device_model;
    public String device_id;
    public String os_version;
    public String sdk_version;
    public String os_type;
    public String bizcode;

    public BaseMsg() {
    }

    /**
     * Copies each non-null field. A null source leaves every field null. Since fields start null,
     * skipping null values gives the same result as copying them.
     */
    public BaseMsg(BaseMsg baseMsg) {
        if(baseMsg == null){
            return;
        }
        if (baseMsg.biz != null) {
            this.biz = baseMsg.biz;
        }
        if (baseMsg.device_model != null) {
            this.device_model = baseMsg.device_model;
        }
        if (baseMsg.device_id != null) {
            this.device_id = baseMsg.device_id;
        }
        if (baseMsg.os_version != null) {
            this.os_version = baseMsg.os_version;
        }
        if (baseMsg.sdk_version != null) {
            this.sdk_version = baseMsg.sdk_version;
        }
        if (baseMsg.os_type != null) {
            this.os_type = baseMsg.os_type;
        }
        if (baseMsg.bizcode != null) {
            this.bizcode = baseMsg.bizcode;
        }
    }

    /**
     * Wraps one object in an array. The array is appended to only after every put succeeds, so a
     * failure returns an empty array. bizcode is added only when set.
     */
    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ReportKeys.BIZ, biz);
            jsonObject.put(ReportKeys.DEVICE_MODEL, device_model);
            jsonObject.put(ReportKeys.OS_VERSION, os_version);
            jsonObject.put(ReportKeys.SDK_VERSION, sdk_version);
            jsonObject.put(ReportKeys.OS_TYPE, os_type);
            jsonObject.put(ReportKeys.DEVICE_ID, device_id);
            if(bizcode != null) {
                jsonObject.put(ReportKeys.BIZCODE, bizcode);
            }
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
}
