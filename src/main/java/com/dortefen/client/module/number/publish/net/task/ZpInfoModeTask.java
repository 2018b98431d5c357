/*
 * Template request for a category, parsed into JobPublishTemplateRespVo; it works like the tag
 * lookup, but the id from setCateId is sent under the key cateId.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.jobDetail.JobPublishTemplateRespVo;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpInfoModeTask extends ZpPublishBaseTask<JobPublishTemplateRespVo> {
    private Map<String, Object> mParam;
    private String cateId;
    public ZpInfoModeTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }

    /**
     * Stored in cateId and sent under that key; a null or empty value omits it.
     */
    public void setCateId(String dispCateId) {
        this.cateId = dispCateId;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        if (!TextUtils.isEmpty(cateId)) {
            addParam("cateId", cateId);
        }
    }

}
