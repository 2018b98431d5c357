/*
 * Resolves a "type:activityName:fragmentName" string into a Context through ProtocolManager. The
 * type "activity" selects an Activity by name, and any other type selects the host Activity of a
 * named fragment.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;

/**
 * 用于根据参数拿Activity或者Fragment
 */
public class ContextConverter implements Converter<Context> {
    @Override
    public Context convert(String s) {
        Context context = null;
        try {
            // Fewer than three parts throws and returns null, even for the activity case; because
            // split drops trailing empty strings, "activity:Main:" has only two parts.
            String[] split = s.split(":");
            String type = split[0];
            String activityName = split[1];
            String fragmentName = split[2];
            if ("activity".equals(type)) {
                context = ProtocolManager.getInstance().getActivity(activityName);
            } else {
                Fragment curFragment = ProtocolManager.getInstance().getFragment(activityName, fragmentName);
                if (curFragment != null) {
                    context = curFragment.getActivity();
                }
            }
        } catch (Exception e) {
            //Ignore
        }
        return context;
    }

    @Override
    public Class getType(String s) {
        return Context.class;
    }
}
