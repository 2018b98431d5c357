/*
 * Applies a string attribute map to a VerticalSwitcherTextView: the proxy's initProperty hands the
 * context, view and map to one lazily created, shared Property object, which passes them to the
 * inherited DUViewProxy.Property.initProperty.
 */
package com.dortefen.bangjob.du.view.proxy;

import android.content.Context;
import android.view.View;

import com.dortefen.bangjob.job.widgets.VerticalSwitcherTextView;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUViewProxy;

import java.util.Map;

public class VerticalSwitcherTextViewProxy extends BaseProxy<VerticalSwitcherTextView> {

    @Override
    public void initProperty(Context context, View view, Map<String, String> map) {
        Property.getInstance().initProperty(context, view, map);
    }

    static class Property extends DUViewProxy.Property implements DUViewInterface {


        /**
         * Created by the first getInstance call and then reused by every
         * VerticalSwitcherTextViewProxy.
         */
        private static Property instance = null;

        public static Property getInstance() {
            if (instance == null) {
                instance = new Property();
            }
            return instance;
        }

        public void initProperty(Context context, View view, Map<String, String> map) {
            super.initProperty(context, view, map);
            // The cast throws ClassCastException for any other view type; the values themselves
            // are applied by the superclass call above.
            VerticalSwitcherTextView verticalSwitcherTextView = (VerticalSwitcherTextView)view;

        }


    }

}
