/*
 * Holds one broker user decoded from JSON; encode writes nothing, and isSelect is set by callers,
 * not by decode.
 */
package com.dortefen.loginsdk.model

import org.json.JSONObject

/**
 * 中介--用户信息
 */
class BrokerUserInfoBean : IBaseCommonBeanAction {
    //姓名
    var userName: String? = null
    //手机号
    var userMobile: String? = null
    //城市
    var userCity: String? = null

    //选中当前用户信息
    var isSelect = false

    constructor() {}
    override fun decode(json: JSONObject?) {
        if (json != null) {
            // A missing key gives an empty string, not null.
            userName = json.optString("userName")
            userMobile = json.optString("userMobile")
            userCity = json.optString("userCity")
        }
    }

    override fun encode(json: JSONObject?) {}
}
