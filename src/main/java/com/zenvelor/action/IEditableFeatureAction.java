/*
 * Declares how an editable feature action takes key/value updates and saves them.
 */
package com.zenvelor.action;

import org.json.JSONException;

public interface IEditableFeatureAction {
    boolean saveUpdateToConfig() throws JSONException;

    void updateFeature(String key, String value);
}
