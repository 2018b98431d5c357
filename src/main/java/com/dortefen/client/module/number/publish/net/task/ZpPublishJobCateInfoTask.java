/*
 * Builds the parameters for a request whose response is read as a String. The fluent setters store
 * category, job, module-key and template-source values. processParams adds the constructor map
 * first, then each stored value only when it is non-empty. Every setter returns this, so calls can
 * be chained before the task runs.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpPublishJobCateInfoTask extends ZpPublishBaseTask<String> {

    /**
     * These fields default to empty strings, so a field that is never set is left out of the
     * request rather than sent as null.
     */
    private String mCateId = "";
    private String mJobId = "";
    private String mModuleKey = "";
    private String mTemplateSource = "";

    public static final String SOURCE_TEMPLATE = "singleFieldUpdate";

    private Map<String, Object> mParam;

    public ZpPublishJobCateInfoTask(String url, Map<String, Object> param) {
        mParam = param;
        setUrl(url);
    }

    public ZpPublishJobCateInfoTask selectCateId(String cateId) {
        mCateId = cateId;
        return this;
    }

    public ZpPublishJobCateInfoTask selectJobId(String jobId) {
        mJobId = jobId;
        return this;
    }

    public ZpPublishJobCateInfoTask setModuleKey(String moduleKey) {
        mModuleKey = moduleKey;
        return this;
    }

    public ZpPublishJobCateInfoTask setTemplateSource(String templateSource) {
        mTemplateSource = templateSource;
        return this;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        if (!TextUtils.isEmpty(mCateId)) {
            addParam("cateId", mCateId);
        }
        if (!TextUtils.isEmpty(mJobId)) {
            // The job id is sent under the key infoId, not jobId.
            addParam("infoId", mJobId);
        }
        if (!TextUtils.isEmpty(mModuleKey)) {
            addParam("moduleKeyName", mModuleKey);
        }
        if (!TextUtils.isEmpty(mTemplateSource)) {
            addParam("templateSource", mTemplateSource);
        }
    }
}
