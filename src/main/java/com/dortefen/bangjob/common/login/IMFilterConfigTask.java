/*
 * Requests the IM message filter configuration from a fixed host, sending the client type and app
 * version, and returns the response body as a raw string.
 */
package com.dortefen.bangjob.common.login;

import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.wand.spi.android.ServiceProvider;

public class IMFilterConfigTask extends AbsEncryptTask<String> {

    public IMFilterConfigTask() {
        super("https://im-filter.example", "/msgFilter/getConfig");
    }

    @Override
    protected void processParams() {
        addParams("clientType", "android");
        addParams("appVersion", AndroidUtil.getAppVersionName(ServiceProvider.getApplication()));
    }

    @Override
    public String deserializeByGenericType(Wrapper02 wrapper, String originData) {
        return originData;
    }
}
