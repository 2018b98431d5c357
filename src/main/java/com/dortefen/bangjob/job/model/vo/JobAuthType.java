/*
 * Builds an authentication type from a JSONObject, copying each known key only when it is present.
 * Absent keys keep the field defaults, which are empty strings and -1.
 */
package com.dortefen.bangjob.job.model.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class JobAuthType  {
    public String authType = "";
    // 按钮的文本
    public String authText = "";
    // 认证显示的说明
    public String authDetail = "";
    public String catCoinNum = "";
    public String pulishNum = "";
    // 认证状态 -1 得不到状态
    public int authStatus = -1;
    // 客户端菜单状态说明
    public String authExplain = "";
    // 服务端维护的认证状态
    public String authState = "";
    // 服务端维护的推荐逻辑状态，1表示已达标
    public int recommendState = -1;

    /**
     * originJson must be non-null. A JSONException from any getter stops parsing at that point:
     * fields read earlier keep their values, later ones keep their defaults, and the partly filled
     * object is still returned, never null.
     */
    public static JobAuthType parseJobAuthType(JSONObject originJson) {
        JobAuthType authType = new JobAuthType();
        try {
            if (originJson.has("authType")) {
                authType.authType = originJson.getString("authType");
            }
            if (originJson.has("authText")) {
                authType.authText = originJson.getString("authText");
            }
            if (originJson.has("authDetail")) {
                authType.authDetail = originJson.getString("authDetail");
            }
            if (originJson.has("catCoinNum")) {
                authType.catCoinNum = originJson.getString("catCoinNum");
            }
            if (originJson.has("pulishNum")) {
                authType.pulishNum = originJson.getString("pulishNum");
            }
            if (originJson.has("authState")) {
                // The authState key feeds both authStatus, via getInt, and authState, via
                // getString. getInt accepts a number or a numeric string, so "2" gives 2, while
                // "abc" throws and every later key is skipped.
                authType.authStatus = originJson.getInt("authState");
            }
            if (originJson.has("authExplain")) {
                authType.authExplain = originJson.getString("authExplain");
            }
            if (originJson.has("authState")) {
                authType.authState= originJson.getString("authState");
            }
            if (originJson.has("recommendState")) {
                authType.recommendState = originJson.getInt("recommendState");
            }
        } catch (JSONException localJSONException) {
        }
        return authType;
    }
}
