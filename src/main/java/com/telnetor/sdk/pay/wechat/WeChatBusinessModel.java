/*
 * Carries the parameters of a WeChat business webview request. The fields are package-private, so
 * WeChatPay in the same package reads them directly when building the request map.
 */
package com.telnetor.sdk.pay.wechat;

import java.util.HashMap;

public class WeChatBusinessModel {
    String sign;
    String appid;
    String mch_id;
    String plan_id;
    String version;
    String timestamp;
    String notify_url;
    String contract_code;
    String request_serial;
    String contract_display_account;
    String return_app;

    public WeChatBusinessModel() { }

    /**
     * Copies each field from the map key with the same name. A null or empty map leaves every
     * field null, and a missing key leaves its field null as well.
     */
    public WeChatBusinessModel(final HashMap<String, String> model) {
        if ( null != model && model.size() > 0) {
            this.sign = model.get("sign");
            this.appid = model.get("appid");
            this.mch_id = model.get("mch_id");
            this.plan_id = model.get("plan_id");
            this.version = model.get("version");
            this.timestamp = model.get("timestamp");
            this.notify_url = model.get("notify_url");
            this.contract_code = model.get("contract_code");
            this.request_serial = model.get("request_serial");
            this.contract_display_account = model.get("contract_display_account");
            if (model.containsKey("return_app"))
                this.return_app = model.get("return_app");
        }
    }
}
