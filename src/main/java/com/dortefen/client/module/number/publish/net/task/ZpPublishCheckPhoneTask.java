/*
 * Phone check request with a String result: after the shared map it always adds a fixed set of
 * fields, plus the phone number and the isadd flag.
 */
package com.dortefen.client.module.number.publish.net.task;

import com.dortefen.client.module.number.publish.net.base.ZpPublishStringTask;

import java.util.Map;

/**
 * 校验手机号码
 *
 */
public class ZpPublishCheckPhoneTask extends ZpPublishStringTask {
    private Map<String, Object> mParam;
    private String phone;
    private boolean isadd;

    public ZpPublishCheckPhoneTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }

    public void setIsadd(boolean isadd) {
        this.isadd = isadd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // These fixed values are added on every request, after the caller's map.
        addParam("dispcateid", "9224");
        addParam("dispcityid", "1");
        addParam("client", "api");
        // Sent as the text "true" or "false"; it stays false when setIsadd was never called.
        addParam("isadd",String.valueOf(isadd));
        addParam("phone",phone);
        addParam("captcha", "400");
    }

}
