package com.dortefen.bangjob.job.model.vo;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One phone a boss can be reached on: its id (mid), the contact name and the number.
 */
public class MyPhoneItemVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private long mid;
    private String name;
    private String phone;

    /**
     * jsonObject must not be null; missing keys read as 0 for mid and as empty text for name and
     * phone.
     */
    public MyPhoneItemVO(JSONObject jsonObject) {
        this.mid = jsonObject.optLong("mid");
        this.name = jsonObject.optString("name");
        this.phone = jsonObject.optString("phone");
    }

    public long getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
