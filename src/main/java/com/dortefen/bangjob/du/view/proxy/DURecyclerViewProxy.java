/*
 * Routes property maps for a JobDuRecyclerView through one shared Property instance, whose only
 * work is the inherited handling from DUViewProxy.Property.
 */
package com.dortefen.bangjob.du.view.proxy;

import android.content.Context;
import android.view.View;

import com.dortefen.bangjob.du.view.JobDuRecyclerView;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUViewProxy;

import java.util.Map;

public class DURecyclerViewProxy extends BaseProxy<JobDuRecyclerView> {
    @Override
    public void initProperty(Context context, View view, Map<String, String> properties) {
        Property.getInstance().initProperty(context, view, properties);
    }

    static class Property extends DUViewProxy.Property implements DUViewInterface {

        private static Property instance;

        /**
         * Lazily creates the single instance on first call and returns it on every later call.
         */
        public static Property getInstance() {
            if(instance == null){
                instance = new Property();
            }
            return instance;
        }

        @Override
        public void initProperty(Context context, View view, Map<String, String> properties) {
            super.initProperty(context, view, properties);
            // The cast adds no settings, but it throws ClassCastException when the view passed in
            // is not a JobDuRecyclerView.
            JobDuRecyclerView recyclerView = (JobDuRecyclerView) view;
        }
    }
}
