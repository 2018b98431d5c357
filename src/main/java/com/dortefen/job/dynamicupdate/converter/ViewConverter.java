/*
 * Looks up an existing view by activity name, fragment name and view id string taken from a JSON
 * object, leaving the search to ProtocolManager.findView.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.view.View;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;

import org.json.JSONObject;

public class ViewConverter implements Converter<View> {

    @Override
    public View convert(String value) {
        View view = null;
        try {
            JSONObject obj = new JSONObject(value);
            view = ProtocolManager.findView(obj.optString("activityName"),
                    obj.optString("fragmentName"),
                    obj.optString("viewId"));
        } catch (Exception e) {
            // Malformed JSON yields null.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public Class getType(String value) {
        return View.class;
    }
}
