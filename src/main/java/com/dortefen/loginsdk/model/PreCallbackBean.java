/*
 * Reads the precallback object of a passport answer: the fid number and, from its args object, a
 * boot page URL and a boot type. Missing keys leave fid at -1 and the strings null.
 */
package com.dortefen.loginsdk.model;

import org.json.JSONObject;

/**
 * 服务器返回的预回调bean
 */
public class PreCallbackBean implements IBaseCommonBeanAction {

    /**
     * Stays -1 when the object or its fid key is absent, so -1 means no fid was sent.
     */
    private int fid = -1;
    private String argKey;
    private String argValue;
    private String bootType;
    public static final String BIOMETRIC_GUIDE = "sec-5";

    @Override
    public void decode(JSONObject jsonObject) {
		if (jsonObject != null) {
			if (jsonObject.has("fid")) {
				setFid(jsonObject.optInt("fid"));
			}

			if (jsonObject.has("args")) {
				JSONObject argsObj = jsonObject.optJSONObject("args");
				if (argsObj != null) {
					// argKey is only ever the literal "bootpageurl", set together with its value,
					// so a null argKey means no boot page URL was sent.
					if (argsObj.has("bootpageurl")) {
						setArgKey("bootpageurl");
						setArgValue(argsObj.optString("bootpageurl"));
					}
					if (argsObj.has("boottype")) {
						setBootType(argsObj.optString("boottype"));
					}
				}
			}
		}
    }

    @Override
    public void encode(JSONObject jsonObject) {}

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getArgKey() {
        return argKey;
    }

    public void setArgKey(String argKey) {
        this.argKey = argKey;
    }

    public String getArgValue() {
        return argValue;
    }

    public void setArgValue(String argValue) {
        this.argValue = argValue;
    }

    public String getBootType() {
        return bootType;
    }

    public void setBootType(String bootType) {
        this.bootType = bootType;
    }

    @Override
    public String toString() {
        return "PreCallbackBean{fid=" + fid + ", argKey='" + argKey + '\''
                + ", argValue='" + argValue + '\'' + ", bootType='" + bootType
                + '\'' + '}';
    }
}
