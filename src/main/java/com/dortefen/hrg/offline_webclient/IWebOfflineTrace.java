package com.dortefen.hrg.offline_webclient;

import java.util.Map;

/**
 * Reports of the offline web client, for the app's traces.
 */
public interface IWebOfflineTrace {
    void onResMatchResult(Map<String, String> params);

    void onUseOfflineRes(String projectId, String url, String version);
}
