/*
 * Builds request identifiers and the encrypted login payload. The payload is a JSON object with
 * sessionId in clear text and data holding an AES-encrypted JSON of token, app id, level, store
 * id, channel and version fields.
 */
package com.dortefen.xxzl.ianus.fastlogin.operator;

import java.util.UUID;

import org.json.JSONObject;

import com.dortefen.xxzl.ianus.fastlogin.util.CryptoUtil;
import com.dortefen.xxzl.ianus.fastlogin.util.HashUtil;
import com.dortefen.xxzl.ianus.fastlogin.util.SdkConfig;

public class PayloadBuilder {

    /**
     * 生成会话标识
     * @return 会话标识
     */
    public static String createRequestId() {
        // A random UUID with its four hyphens removed, giving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String buildPayload(String token, String appId, int level, String sessionid, String channel) {
        return buildPayload(token, appId, level, sessionid,channel, null);
    }

    public static String buildPayload(String token, String appId, int level, String sessionid, String channel, String gwAuth) {

        JSONObject source = new JSONObject();
        JSONObject json = new JSONObject();

        // The key is derived from the string concatenation of session id and app id, so the same
        // pair always yields the same key, and a null part is concatenated as "null".
        String key = HashUtil.md5Hex((sessionid + appId).getBytes());

        try {
            // putOpt omits null values, so a null token or channel is simply absent from the
            // encrypted JSON.
            source.putOpt("token", token)
                    .putOpt("appId", appId)
                    .putOpt("level", level)
                    .putOpt("storeId", SdkConfig.getInstance().getStoreId())
                    .putOpt("channel", channel)
                    .putOpt("version", "5.0")
                    .putOpt("sdkVer", "2.1.6");

            if (gwAuth != null) {
                source.putOpt("gwAuth", gwAuth);
            }

            // Only a segment of the MD5 hex string, as chosen by getMiddleSegment, is used as the
            // AES key.
            String data = CryptoUtil.encryptAes(CryptoUtil.getMiddleSegment(key), source.toString());
            json.putOpt("sessionId", sessionid)
                    .putOpt("data", data);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or encrypting yields null instead of a partial payload,
            // so callers must check for null.
            return null;
        }
        return json.toString();
    }
}
