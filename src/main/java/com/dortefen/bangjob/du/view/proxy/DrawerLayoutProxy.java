/*
 * Routes property maps for a DrawerLayout through one lazily created Property, whose initProperty
 * only forwards to the inherited view-group handling and adds no drawer-specific keys.
 */
package com.dortefen.bangjob.du.view.proxy;

import android.content.Context;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUViewGroupProxy;

import java.util.Map;

public class DrawerLayoutProxy extends BaseProxy<DrawerLayout> {
    @Override
    public void initProperty(Context context, View view, Map<String, String> properties) {
        Property.getInstance().initProperty(context, view, properties);
    }

    public static class Property extends DUViewGroupProxy.Property {

        private static Property instance;

        /**
         * Creates the instance on the first call and returns the same one on every later call.
         */
        public static Property getInstance() {
            if (instance == null) {
                instance = new Property();
            }
            return instance;
        }

        @Override
        public void initProperty(Context context, View view, Map<String, String> properties) {
            super.initProperty(context, view, properties);
        }
    }
}
