/*
 * Phone validity request with a String result: the key is sent as str, the phone as tel_number,
 * and a fixed captcha_url value is added on every call.
 */
package com.dortefen.client.module.number.publish.net.task;

import com.dortefen.client.module.number.publish.net.base.ZpPublishStringTask;

import java.util.Map;

/**
 * 校验手机号码合法性
 *
 */
public class ZpPublishGetValidatePhoneTask extends ZpPublishStringTask {
    private Map<String, Object> mParam;
    private String key;
    private String phone;
    public ZpPublishGetValidatePhoneTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // Added with no emptiness check, so both setters should run before processParams.
        addParam("str", key);
        addParam("tel_number", phone);
        addParam("captcha_url", "zhaocaimao.fabu");
    }

}
