/*
 * Collects parameters for a String-typed request from two optional maps, the constructor's first
 * and setParam's second, and skips whichever is null. It matches the pre-check task in everything
 * except its response type.
 */
package com.dortefen.client.module.number.publish.net.task;

import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpPublishSaveTask extends ZpPublishBaseTask<String> {

    private Map<String, Object> mParam;
    private Map<String, Object> publishParam;

    public ZpPublishSaveTask(String url, Map<String, Object> param) {
        mParam = param;
        setUrl(url);
    }

    public void setParam(Map<String, Object> param) {
        this.publishParam = param;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        if (null != publishParam) {
            addParams(publishParam);
        }
    }
}
