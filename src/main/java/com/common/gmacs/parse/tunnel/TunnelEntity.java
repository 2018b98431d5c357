/*
 * Turns a JSON envelope whose "name" is "TUNNEL" into a TunnelEntity, reading type, sender id and
 * sender source from its "data" object and Base64-decoding the payload into a string.
 */
package com.common.gmacs.parse.tunnel;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

/**
 * 透传消息实体
 */

public class TunnelEntity {

    public String tunnelType;
    /**
     * Holds the Base64-decoded payload, and stays null when "tunnel_data" is absent or empty.
     */
    public String tunnelData;
    public String senderId;
    public int senderSource;

    @Override
    public String toString() {
        return "TunnelEntity{" +
                "tunnelType='" + tunnelType + "'" +
                "tunnelData='" + tunnelData + '\'' +
                ", senderId='" + senderId + '\'' +
                ", senderSource=" + senderSource +
                '}';
    }

    /**
     * 解析透传消息
     *
     * @param content
     * @return
     */
    public static TunnelEntity parse(String content) {
        // Any failure, such as text that is not JSON or tunnel_data that is not valid Base64, is
        // printed and yields null. That is the same result as empty content, another "name" or a
        // missing "data" object.
        try {
            if (!TextUtils.isEmpty(content)) {
                JSONObject jsonContent = new JSONObject(content);
                if ("TUNNEL".equals(jsonContent.optString("name"))) {
                    JSONObject jsonDataObj = jsonContent.optJSONObject("data");
                    if (jsonDataObj != null) {
                        TunnelEntity tunnelEntity = new TunnelEntity();
                        // optString gives "" for a missing key and optInt below gives 0, so absent
                        // fields never fail the parse.
                        tunnelEntity.tunnelType = jsonDataObj.optString("tunnel_type");
                        String tunnelData = jsonDataObj.optString("tunnel_data");
                        if (!TextUtils.isEmpty(tunnelData)) {
                            tunnelEntity.tunnelData = new String(Base64.decode(tunnelData, Base64.DEFAULT));
                        }
                        tunnelEntity.senderId = jsonDataObj.optString("sender_id");
                        tunnelEntity.senderSource = jsonDataObj.optInt("sender_source");
                        return tunnelEntity;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
