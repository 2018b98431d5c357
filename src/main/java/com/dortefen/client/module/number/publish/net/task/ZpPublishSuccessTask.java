/*
 * Adds the constructor map, then infoId, shelfupCode and gjShelfupCode to a request with a String
 * response, each only when it was set to a non-empty string.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpPublishSuccessTask extends ZpPublishBaseTask<String> {
    
    private Map<String, Object> mParam;
    /**
     * These three fields start as null, and TextUtils.isEmpty treats null and "" alike, so an
     * unused setter simply leaves its key out.
     */
    private String infoId;
    private String shelfupCode;
    private String gjShelfupCode;
    
    public ZpPublishSuccessTask(String url, Map<String, Object> param) {
        mParam = param;
        setUrl(url);
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setShelfupCode(String shelfupCode) {
        this.shelfupCode = shelfupCode;
    }

    public void setGjShelfupCode(String gjShelfupCode) {
        this.gjShelfupCode = gjShelfupCode;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }

        if (!TextUtils.isEmpty(infoId)) {
            addParam("infoId", infoId);
        }
        if (!TextUtils.isEmpty(shelfupCode)) {
            addParam("shelfupCode", shelfupCode);
        }
        if (!TextUtils.isEmpty(gjShelfupCode)) {
            addParam("gjShelfupCode", gjShelfupCode);
        }
    }
}
