package com.dortefen.client.module.video.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import java.util.Map;

/**
 * Saves the given fields of the company information (e.g. its videos, "companyVideo").
 */
public class ViewSaveCompanyInfoTask extends BaseEncryptTask<String> {
    private final Map<String, String> params;

    public ViewSaveCompanyInfoTask(Map<String, String> params) {
        super("ent.setcominfov3");
        this.params = params;
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, String>() {
            @Override
            public String transform(Object result) {
                // A null answer gives "", and anything else gives its text form.
                return result == null ? "" : result.toString();
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        // Each entry becomes one request field. The map must not be null.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            addParams(entry.getKey(), entry.getValue());
        }
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
