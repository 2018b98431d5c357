/*
 * Encrypted request task for the dynamic update version check, sending every entry of
 * MyDimensionInfo.getParams() as a request parameter.
 */
package com.dortefen.bangjob.du;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class DynamicUpdateCheckVersionTask extends BaseEncryptTask<String> {
    public DynamicUpdateCheckVersionTask() {
        super(JobRetrofitEncrptyInterfaceConfig.DYNAMIC_UPDATE_CHECK_VERSION);
    }

    @Override
    protected void processParams() {
        for (String key : MyDimensionInfo.getParams().keySet()) {
            addParams(key, MyDimensionInfo.getParams().get(key));
        }
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
