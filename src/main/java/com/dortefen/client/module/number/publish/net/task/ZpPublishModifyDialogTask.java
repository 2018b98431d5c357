/*
 * Passes the constructor's parameter map through unchanged and declares JobAddressDialog as the
 * response type; a null map adds no parameters.
 */
package com.dortefen.client.module.number.publish.net.task;

import com.dortefen.client.module.number.publish.bean.address.JobAddressDialog;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

public class ZpPublishModifyDialogTask extends ZpPublishBaseTask<JobAddressDialog> {

    private Map<String, Object> mParam;

    public ZpPublishModifyDialogTask(String url, Map<String, Object> param) {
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
