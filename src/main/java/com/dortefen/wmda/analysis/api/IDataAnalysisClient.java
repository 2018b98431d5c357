package com.dortefen.wmda.analysis.api;

import java.util.Map;

/**
 * One app's event client (app id and key) of the analysis SDK.
 */
public interface IDataAnalysisClient {

    /** Records a custom event with its attributes; it is stored, then sent to the server. */
    void trackEvent(long eventId, Map<String, String> params);
}
