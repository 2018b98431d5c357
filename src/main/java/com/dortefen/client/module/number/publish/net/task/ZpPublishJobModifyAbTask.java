/*
 * Sends the caller's map and, when an info id has been set, that id together with a fixed "suorce"
 * value. Both are skipped when the id is empty or null.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpPublishJobModifyAbTask extends ZpPublishBaseTask<String> {

    private String mInfoId = "";

    private Map<String, Object> mParam;

    public ZpPublishJobModifyAbTask(String url, Map<String, Object> param) {
        mParam = param;
        setUrl(url);
    }

    public ZpPublishJobModifyAbTask setInfoId(String infoId) {
        mInfoId = infoId;
        return this;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        if (!TextUtils.isEmpty(mInfoId)) {
            addParam("infoId", mInfoId);
            // This fixed value is only added in the same branch as infoId, so it never appears
            // without an id.
            addParam("suorce", "29000013");
        }
    }
}
