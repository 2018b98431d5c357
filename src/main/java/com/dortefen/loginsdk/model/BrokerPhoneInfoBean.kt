package com.dortefen.loginsdk.model

import org.json.JSONObject

/**
 * 中介-- 获取绑定的手机号
 */
class BrokerPhoneInfoBean : PassportCommonBean() {
    /**
     * Both flags stay 0 when "data" is missing or a key is absent, since optInt falls back to 0.
     */
    var isExistBindMobile = 0
    var isExistAuthUser = 0
    override fun decode(json: JSONObject?) {
        super.decode(json)
        if (json != null) {
            if (json.has("data")) {
                // optJSONObject returns null if "data" is present but not an object, so the null check
                // after it skips that case.
                val dataJson = json.optJSONObject("data")
                if (dataJson != null) {
                    isExistBindMobile = dataJson.optInt("isExistBindMobile")
                    isExistAuthUser = dataJson.optInt("isExistAuthUser")
                }
            }
        }
    }
}
