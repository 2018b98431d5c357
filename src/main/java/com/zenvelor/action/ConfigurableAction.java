package com.zenvelor.action;

import org.json.JSONException;

/**
 * An action whose settings can be changed after it is made and written back into its JSON.
 */
public interface ConfigurableAction {
    /**
     * Changes a setting in memory; saveUpdateToConfig writes it into the JSON.
     */
    void updateFeature(String key, String value);

    boolean saveUpdateToConfig() throws JSONException;
}
