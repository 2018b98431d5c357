/*
 * General publish request with a raw String result; its parameters are exactly the map given to
 * the constructor, and there are none when that map is null.
 */
package com.dortefen.client.module.number.publish.net.task;

import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

/**
 * 发布统一请求
 *
 */
public class ZpPublishCityStrTask extends ZpPublishBaseTask<String> {
    private Map<String, Object> mParam;
    public ZpPublishCityStrTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
    }

}
