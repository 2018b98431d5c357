/*
 * Forwards the constructor's parameter map as it is, for a request whose response type is String,
 * and adds nothing when the map is null.
 */
package com.dortefen.client.module.number.publish.net.task;

import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpPublishParttimeModelTask extends ZpPublishBaseTask<String> {

    private Map<String, Object> mParam;

    public ZpPublishParttimeModelTask(String url, Map<String, Object> param) {
        mParam = param;
        setUrl(url);
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
    }
}
