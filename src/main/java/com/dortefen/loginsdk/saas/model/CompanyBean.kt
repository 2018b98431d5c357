/*
 * A company entry decoded from JSON. The has() guards keep name and token null when a key is
 * absent, where optString alone would give an empty string. encode writes nothing.
 */
package com.dortefen.loginsdk.saas.model

import com.dortefen.loginsdk.model.IBaseCommonBeanAction

import org.json.JSONObject

class CompanyBean : IBaseCommonBeanAction {
    //公司名
    var name: String? = null

    //公司token
    var token: String? = null


    override fun decode(json: JSONObject?) {
        if (json != null) {
            if (json.has("name")) {
                name = json.optString("name")
            }
            if (json.has("token")) {
                token = json.optString("token")
            }
        }

    }

    override fun encode(json: JSONObject?) {

    }
}
