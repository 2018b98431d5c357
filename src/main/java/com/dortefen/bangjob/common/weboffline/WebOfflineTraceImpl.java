package com.dortefen.bangjob.common.weboffline;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.hrg.offline_webclient.IWebOfflineTrace;

import java.util.Map;

/**
 * Sends the offline web client's reports as dev traces: each resource lookup, with its params as
 * the content, and each page served from an offline package.
 */
public class WebOfflineTraceImpl implements IWebOfflineTrace {

    /**
     * The lookup's params go out as one JSON string, the content of the dev_web_offline_res_match
     * trace.
     */
    @Override
    public void onResMatchResult(Map<String, String> params) {
        ZCMTrace.traceDevWithContent("dev_web_offline_res_match", JsonUtils.toJson(params));
    }

    /**
     * Project, address and version become the trace's fields, in that order.
     */
    @Override
    public void onUseOfflineRes(String projectId, String url, String version) {
        ZCMTrace.traceDev("dev_web_offline_use_res", projectId, url, version);
    }
}
