/*
 * Feedback request returning FeedbackVo; it adds nothing of its own, so every field has to come
 * through the map given to the constructor.
 */
package com.dortefen.client.module.number.publish.net.task;

import com.dortefen.client.module.number.publish.bean.check.FeedbackVo;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

/**
 *  反馈
 *
 */
public class ZpPublishFeedbackTask extends ZpPublishBaseTask<FeedbackVo> {
    private Map<String, Object> mParam;
    public ZpPublishFeedbackTask(String url, Map<String, Object> params) {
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
