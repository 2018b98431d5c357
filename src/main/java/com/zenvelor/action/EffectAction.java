package com.zenvelor.action;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An effect whose strength the user tunes while editing (beauty, lookup tables); the tuned values
 * go back into its JSON and into reports.
 */
public interface EffectAction {
    void updateFeature(String key, String value);

    boolean saveUpdateToConfig() throws JSONException;

    /**
     * The current tuned values, for reports.
     */
    JSONObject getReportFieldsJson();
}
