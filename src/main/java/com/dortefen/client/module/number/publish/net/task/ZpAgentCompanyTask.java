/*
 * Request returning AgentCompanyVo, optionally scoped to one job: the shared map is added first,
 * then jobid when setJobId gave a non-empty value.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.agentCompany.AgentCompanyVo;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpAgentCompanyTask extends ZpPublishBaseTask<AgentCompanyVo> {
    private Map<String, Object> mParam;
    private String mJobid = "";
    public ZpAgentCompanyTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }
    /**
     * Returns this so it can be chained after the constructor; it must be called before the
     * parameters are processed.
     */
    public ZpAgentCompanyTask setJobId(String jobid) {
        mJobid = jobid;
        return this;
    }
    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // The empty default skips jobid, and so does a null passed to setJobId.
        if (!TextUtils.isEmpty(mJobid)) {
            addParam("jobid", mJobid);
        }
    }

}
