/*
 * Holds a code and message pair read from JSON, along with string constants for code values. parse
 * returns null when given a null object. A missing key becomes an empty string, because optString
 * returns "" for it.
 */
package com.dortefen.bangjob.ganji.job.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class ExpandInfo implements Serializable {

    /**
     * Code values are compared as strings, for example "1" and not the number 1.
     */
    public static final String NEW = "1";

    /**
     * -1 未发布
     * -2 审核未通过
     */
    public static final String NOT_SELL = "-1";
    public static final String AUDIT_UNPASSED = "-2";

    public static final String MANAGEMENT = "2";

    /**
     * Keeping this value fixed lets already serialized instances still be read back.
     */
    private static final long serialVersionUID = -6718401559209611838L;
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The fields are read with optString, so they are never null, even when a key is absent.
     */
    public static ExpandInfo parse(JSONObject jsonObject) {
        ExpandInfo vo = null;
        if (jsonObject != null) {
            vo = new ExpandInfo();
            vo.setCode(jsonObject.optString("code"));
            vo.setMsg(jsonObject.optString("msg"));
        }

        return vo;
    }

    @Override
    public String toString() {
        return "ExpandInfo{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
