/*
 * Applies string properties from a map to a CellViewGroup. The proxy hands the view and map to one
 * lazily created Property instance, which first runs the inherited view-group handling and then
 * sets column and row spacing.
 */
package com.dortefen.bangjob.du.view.proxy;

import android.content.Context;
import android.view.View;

import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUViewGroupProxy;

import java.util.Map;

public class CellViewGroupProxy extends BaseProxy<CellViewGroup>{

    @Override
    public void initProperty(Context context, View view, Map<String, String> properties) {
        Property.getInstance().initProperty(context, view, properties);
    }

    public static class Property extends DUViewGroupProxy.Property {

        private static Property instance;

        /**
         * Creates the instance on first call and returns that same object afterwards, so every
         * CellViewGroup is configured through one shared Property.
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
            CellViewGroup v = (CellViewGroup) view;
            // A missing key leaves that spacing untouched. A value Float.valueOf cannot parse
            // throws NumberFormatException out of initProperty.
            if(properties.containsKey("col_space")){
                v.setCol_space(Float.valueOf(properties.get("col_space")));
            }

            if(properties.containsKey("row_space")){
                v.setRow_space(Float .valueOf(properties.get("row_space") ));
            }
        }
    }
}
