/*
 * Applies head bar settings from a property map. After the inherited view handling, the shared
 * Property sets the title, back and right button text, back button visibility and background
 * colour on an IMHeadBar. Text keys are applied only when present. The background colour is set on
 * every call, falling back to a resource colour.
 */
package com.dortefen.bangjob.du.view.proxy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUViewProxy;

import java.util.Map;

public class HeadBarProxy extends BaseProxy<IMHeadBar>{

    @Override
    public void initProperty(Context context, View view, Map<String, String> properties) {
        Property.getInstance().initProperty(context, view, properties);
    }

    static class Property extends DUViewProxy.Property implements DUViewInterface{

        private static Property instance;

        /**
         * Lazily creates the single instance on first call and reuses it for every head bar.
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
            IMHeadBar headBar = (IMHeadBar) view;

            // Only key presence is checked, not emptiness, so a key mapped to an empty string
            // still sets empty text.
            if(properties.containsKey("im_title")){
                headBar.setTitle(properties.get("im_title"));
            }

            if(properties.containsKey("back_button_text")){
                headBar.setBackButtonText(properties.get("back_button_text"));
            }

            if(properties.containsKey("right_buttton_text")){
                headBar.setRightButtonText(properties.get("right_buttton_text"));
            }

            if(properties.containsKey("back_button_visible")){
                String visibleStr = properties.get("back_button_visible");
                try {
                    // Boolean.parseBoolean returns true only for "true" in any letter case and
                    // false for anything else, including null. For example, "yes" passes false to
                    // showBackButton.
                    boolean visible = Boolean.parseBoolean(visibleStr);
                    headBar.showBackButton(visible);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            // A missing key and a string Color.parseColor rejects both end in the
            // ui_headbar_bg_color resource, so every call leaves a defined background colour.
            if(properties.containsKey("background_color")){
                String colorStr = properties.get("background_color");
                try {
                    int color = Color.parseColor(colorStr);
                    headBar.setBackgroundColor(color);
                } catch (Exception e) {
                    headBar.setBackgroundColor(getResources().getColor(R.color.ui_headbar_bg_color));
                    e.printStackTrace();
                }

            }else{
                headBar.setBackgroundColor(getResources().getColor(R.color.ui_headbar_bg_color));
            }
        }
    }
}
