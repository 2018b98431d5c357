/*
 * Resolves a JSON description of a page into its live Activity through ProtocolManager, preferring
 * the host Activity of a named fragment and falling back to an Activity looked up by name.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于生成Activity，Activity来自其他页面传递过来
 */
public class ActivityConverter implements Converter<Activity> {

    @Override
    public Activity convert(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            String fragmentName = jsonObject.optString("fragmentName");
            String activityName = jsonObject.optString("activityName");
            Fragment fragment = ProtocolManager.getInstance().getFragment(activityName, fragmentName);
            if (fragment != null) {
                return fragment.getActivity();
            }
            return ProtocolManager.getInstance().getActivity(activityName);
        } catch (JSONException e) {
            //Ignore
        }
        // Reached only when the string is not a valid JSON object; lookups that find nothing
        // return through the branches above instead.
        return null;
    }

    @Override
    public Class getType(String s) {
        return Activity.class;
    }
}
