/*
 * Wraps request params and body into one JSON text and hands it to XzNetSec for packing, together
 * with the API sign, business id, uid and a session id. unpackData passes the same four values
 * back for the reverse step, so packing and unpacking on one instance share one session id.
 */
package com.dortefen.xxzl.common.utils;

import com.dortefen.xxzl.security.XzNSPackResult;
import com.dortefen.xxzl.security.XzNetSec;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkReinforce {

    private String bzid;
    private String uid;
    private String apiSign;
    private String bizSessionId;

    public NetworkReinforce(String apiSign, String uid) {
        this.apiSign = apiSign;
        this.bzid = NetworkReinforceUtil.BIZID;
        this.uid = uid;
        // Each instance gets its own random session id.
        bizSessionId = NetworkReinforceUtil.getBizSessionId();
    }

    /**
     * 打包的格式如下：
     * {
     *  "params": 原先的params字段
     *  "body": body内容
     * }
     */
    public XzNSPackResult packData(JSONObject params, JSONObject body) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null parts are left out, so with both params and body null the packed text is "{}".
            if (params != null) {
                jsonObject.put("params", params);
            }
            if (body != null) {
                jsonObject.put("body", body);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and packing still goes ahead with whatever was
            // already put.
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        return XzNetSec.getInstance().packData(apiSign, bzid, uid, bizSessionId, json);
    }

    public XzNSPackResult unpackData(String encryaption) {
        return XzNetSec.getInstance().unpackData(apiSign, bzid, uid, bizSessionId, encryaption);
    }
}
