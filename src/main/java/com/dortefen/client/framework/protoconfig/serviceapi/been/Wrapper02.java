package com.dortefen.client.framework.protoconfig.serviceapi.been;

/**
 * 统一格式返回的结果: the code, the message and the result of a ZCM answer (JsonAdapter02 keeps
 * the result as a JSONObject or JSONArray, which callers cast).
 */
public class Wrapper02 {

    public int resultcode;
    public String resultmsg;
    public Object result;

    @Override
    public String toString() {
        // Includes result's own toString, so a large JSON result gives a long string.
        return "Wrapper02{resultcode=" + resultcode + ", resultmsg='" + resultmsg + "', result=" + result + '}';
    }
}
