/*
 * Merges two parameter maps into a request whose response is a FormPreCheckVo. The constructor map
 * is added first, then the map given to setParam, and either is skipped when null.
 */
package com.dortefen.client.module.number.publish.net.task;

import com.dortefen.client.module.number.publish.bean.check.FormPreCheckVo;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpPublishPreCheckTask extends ZpPublishBaseTask<FormPreCheckVo> {

    private Map<String, Object> mParam;
    private Map<String, Object> publishParam;

    public ZpPublishPreCheckTask(String url, Map<String, Object> param) {
        mParam = param;
        setUrl(url);
    }

    /**
     * Must be called before the task runs, because processParams reads this field only at that
     * point.
     */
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
