/*
 * Routes property maps for a JobBannerViewV2 through one lazily created Property, whose
 * initProperty only forwards to the inherited frame-layout handling and adds no banner-specific
 * keys.
 */
package com.dortefen.bangjob.du.view.proxy;

import android.content.Context;
import android.view.View;

import com.dortefen.bangjob.job.component.JobBannerViewV2;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUFrameLayoutProxy;

import java.util.Map;

public class JobBannerViewProxy extends BaseProxy<JobBannerViewV2> {

    @Override
    public void initProperty(Context context, View view, Map<String, String> properties) {
        Property.getInstance().initProperty(context, view, properties);
    }

    public static class Property extends DUFrameLayoutProxy.Property {

        private static Property instance;

        /**
         * Creates the instance on first call and returns the same one afterwards.
         */
        public static Property getInstance(){
            if(instance == null){
                instance = new Property();
            }
            return instance;
        }

        @Override
        public void initProperty(Context context, View view, Map<String, String> properties) {
            super.initProperty(context,view,properties);
        }
    }
}
