/*
 * Configures a JobArcView from a property map. After the inherited view handling, the shared
 * Property sets the arc height and then the background colour, which falls back to a resource
 * colour.
 */
package com.dortefen.bangjob.du.view.proxy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.JobArcView;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUViewProxy;

import java.util.Map;

public class JobArcViewProxy extends BaseProxy<JobArcView>{

    @Override
    public void initProperty(Context context, View view, Map<String, String> properties) {
        Property.getInstance().initProperty(context, view, properties);
    }

    static class Property extends DUViewProxy.Property implements DUViewInterface{

        private static Property instance;

        /**
         * Creates the instance on first call and reuses it for every arc view.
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
            JobArcView arcView = (JobArcView) view;

            if(properties.containsKey("arcHeight")){
                // Unlike the colour below, this parse is not guarded. A non-integer arcHeight
                // throws NumberFormatException out of initProperty before bgColor is applied.
                int height = Integer.parseInt(properties.get("arcHeight"));
                arcView.setmHeight(height);
            }

            // A missing key and an unparsable colour both fall back to ui_headbar_bg_color, so the
            // background is set on every call.
            if(properties.containsKey("bgColor")){
                String colorStr = properties.get("bgColor");
                try {
                    int color = Color.parseColor(colorStr);
                    arcView.setmBgColor(color);
                } catch (Exception e) {
                    arcView.setmBgColor(getResources().getColor(R.color.ui_headbar_bg_color));
                    e.printStackTrace();
                }

            }else{
                arcView.setmBgColor(getResources().getColor(R.color.ui_headbar_bg_color));
            }
        }
    }
}
