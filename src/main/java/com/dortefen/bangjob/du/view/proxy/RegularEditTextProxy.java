/*
 * Configures a RegularEditText from a property map. After the inherited edit-text handling, the
 * shared Property sets a maximum size and a warning text, each only when its key is present.
 */
package com.dortefen.bangjob.du.view.proxy;

import android.content.Context;
import android.view.View;

import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUEditTextProxy;

import java.util.Map;

public class RegularEditTextProxy extends BaseProxy<RegularEditText> {
    @Override
    public void initProperty(Context context, View view, Map<String, String> properties) {
        Property.getInstance().initProperty(context, view, properties);
    }

    static class Property extends DUEditTextProxy.Property implements DUViewInterface{

        private static Property instance;

        /**
         * Creates the instance on first call and returns the same one on every later call.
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
            RegularEditText regular = (RegularEditText) view;

            if(properties.containsKey("max_size")){
                String max_size = properties.get("max_size");
                try {
                    // A non-integer max_size is printed and skipped, so setMaxSize is not called
                    // for it. The max_warning key below is still applied.
                    regular.setMaxSize(Integer.parseInt(max_size));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (properties.containsKey("max_warning")){
                String max_warning = properties.get("max_warning");
                // The string is passed as it is, so a key present with a null value passes null to
                // setMaxWarn.
                regular.setMaxWarn(max_warning);
            }
        }
    }

}
