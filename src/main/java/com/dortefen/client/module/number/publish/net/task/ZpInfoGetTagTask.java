/*
 * Tag lookup for a category, parsed into JobPublishTagRespVo: setCateId stores the id, and
 * processParams adds it as dispCateId after the shared map.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.jobDetail.JobPublishTagRespVo;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpInfoGetTagTask extends ZpPublishBaseTask<JobPublishTagRespVo> {
    private Map<String, Object> mParam;
    private String dispCateId;
    public ZpInfoGetTagTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }

    /**
     * Must be called before processParams runs; a null or empty id is left out of the request.
     */
    public void setCateId(String dispCateId) {
        this.dispCateId = dispCateId;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        if (!TextUtils.isEmpty(dispCateId)) {
            addParam("dispCateId", dispCateId);
        }
    }

}
