/*
 * Reports script loading starts and errors as developer trace events under one event name;
 * onFinish reports nothing.
 */
package com.dortefen.bangjob.du;

import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.job.dynamicupdate.protocol.LoadJsListener;

public class LoadJsImpl implements LoadJsListener {
    @Override
    public void onStart(String type) {
        ZCMTrace.traceDevWithContent("dev_zcm_du_log", type);
    }

    @Override
    public void onFinish(String type) {

    }

    @Override
    public void onError(String type, String message) {
        ZCMTrace.traceDevWithContent("dev_zcm_du_log", message, type);
    }
}
