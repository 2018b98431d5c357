/*
 * Sets a two-colour horizontal gradient on a HorizontalGradientTextView. After the inherited
 * text-view handling, the shared Property parses startColor and endColor and passes both to
 * setGradientTextColor in one call.
 */
package com.dortefen.bangjob.du.view.proxy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dortefen.bangjob.du.view.HorizontalGradientTextView;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUTextViewProxy;

import java.util.Map;

public class HorizontalGradientTextViewProxy extends BaseProxy<HorizontalGradientTextView> {

    private static final String TAG = "HorizontalGradientTextViewProxy ";

    @Override
    public void initProperty(Context context, View view, Map<String, String> properties) {
        Property.getInstance().initProperty(context, view, properties);
    }

    static class Property extends DUTextViewProxy.Property implements DUViewInterface{

        private static Property instance;

        /**
         * Creates the instance on first call and returns the same one afterwards.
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
            HorizontalGradientTextView horizontalGradientTextView = (HorizontalGradientTextView) view;

            // Integer.MIN_VALUE marks a colour that was absent or failed to parse. It is passed
            // through unchanged, so setGradientTextColor runs on every call, even when neither key
            // is present.
            int start = Integer.MIN_VALUE;
            int end = Integer.MIN_VALUE;
            if(properties.containsKey("startColor")){
                String colorString = properties.get("startColor");
                // A malformed colour only logs under TAG and leaves that end at Integer.MIN_VALUE.
                // The other colour is still parsed on its own.
                try {
                    start = Color.parseColor(colorString);
                } catch (Exception e) {
                    Logger.td(TAG,"HorizontalGradientTextViewProxy startColor is error.");
                }
            }
            if(properties.containsKey("endColor")){
                String colorString = properties.get("endColor");
                try {
                    end = Color.parseColor(colorString);
                } catch (Exception e) {
                    Logger.td(TAG,"HorizontalGradientTextViewProxy endColor is error.");
                }
            }
            horizontalGradientTextView.setGradientTextColor(start,end);

        }
    }

}
