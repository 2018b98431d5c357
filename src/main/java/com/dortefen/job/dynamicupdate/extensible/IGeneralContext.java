/*
 * Adapts generic extension calls to context-aware ones. The first three parameters give a host
 * kind, an activity name and a fragment name, and ProtocolManager resolves them to a Context. The
 * remaining parameters go on to the context overloads of call and release.
 */
package com.dortefen.job.dynamicupdate.extensible;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;

/**
 * Desc:js执行需要环境扩展导出接口
 */

public abstract class IGeneralContext extends IGeneral {

    @Override
    public void call(ICallback callback, Object... params) throws Exception {
        String type = (String) params[0];
        String activityName = (String) params[1];
        String fragmentName = (String) params[2];
        Context context;
        // Only the exact type "activity" uses the activity lookup. Any other value goes through
        // the fragment, whose hosting activity becomes the context, or null when the fragment is
        // not found.
        if ("activity".equals(type)) {
            context = ProtocolManager.getInstance().getActivity(activityName);
        } else {
            Fragment fragment = ProtocolManager.getInstance().getFragment(activityName, fragmentName);
            context = fragment != null ? fragment.getActivity() : null;
        }

        if (params != null && params.length >= 3) {
            // Drops the three header entries, so ("activity","Main","",x,y) leaves {x,y}. With
            // exactly three entries the subclass gets an empty array.
            Object[] objects = new Object[params.length - 3];
            for (int i = 3, j = 0; i < params.length; i++, j++) {
                objects[j] = params[i];

            }
            call(callback, context, objects);
        }


    }

    public abstract void call(ICallback callback, Context context, Object... params) throws Exception;

    @Override
    public void release(Object... params) throws Exception {
        String type = (String) params[0];
        String activityName = (String) params[1];
        String fragmentName = (String) params[2];
        Context context;
        if ("activity".equals(type)) {
            context = ProtocolManager.getInstance().getActivity(activityName);
        } else {
            Fragment fragment = ProtocolManager.getInstance().getFragment(activityName, fragmentName);
            context = fragment != null ? fragment.getActivity() : null;
        }
        if (params != null && params.length >= 3) {
            Object[] objects = new Object[params.length - 3];
            for (int i = 3, j = 0; i < params.length; i++, j++) {
                objects[j] = params[i];

            }
            release(context, objects);
        }
    }

    /**
     * Does nothing by default; override it to clean up using the resolved context.
     */
    public void release(Context context, Object... params) throws Exception {

    }
}
