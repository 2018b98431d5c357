/*
 * Request task for publish-platform data. The constructor stores the caller's parameter map and
 * URL; processParams, run by the base task, copies that map into the request and adds cateId when
 * one was set.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.flatform.PublishPlatform;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpPublishPlatformTask extends ZpPublishBaseTask<PublishPlatform> {
    private Map<String, Object> mParam;
    private String mCateId = "";

    public ZpPublishPlatformTask(String url, Map<String, Object> params) {
        this.mParam = params;
        this.setUrl(url);
    }

    public void setmCateId(String cateId) {
        this.mCateId = cateId;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // An empty or null category leaves cateId out of the request entirely.
        if (!TextUtils.isEmpty(mCateId)) {
            addParam("cateId", mCateId);
        }
    }
}
