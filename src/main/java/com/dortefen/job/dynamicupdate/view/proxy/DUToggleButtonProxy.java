/*
 * Applies a map of string attributes to a ToggleButton: the parent property handling runs first,
 * then textOn and textOff are stored as the button's labels and the visible text is set to match
 * the current checked state. One shared Property instance does the work for every proxy.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.ToggleButton;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUToggleButtonProxy extends BaseProxy<ToggleButton> {

    public DUToggleButtonProxy() {
    }

    public DUToggleButtonProxy(ToggleButton view) {
        super(view);
    }

    @Override
    public void initProperty(Context context, View view, Map<String, String> propertyMap) {
        // Delegates to the shared Property instance.
        Property.getInstance().initProperty(context, view, propertyMap);
    }

    static public class Property extends DUCompoundButtonProxy.Property implements DUViewInterface {
        private static Property instance;

        public static DUToggleButtonProxy.Property getInstance() {
            // Created on the first call and returned unchanged afterwards.
            if (instance == null) {
                instance = new DUToggleButtonProxy.Property();
            }
            return instance;
        }

        @Override
        public void initProperty(Context context, View view, Map<String, String> propertyMap) {
            super.initProperty(context, view, propertyMap);

            String textOn = propertyMap.get("textOn");
            String textOff = propertyMap.get("textOff");

            ToggleButton toggleButton = (ToggleButton) view;
            if (textOn != null) {
                toggleButton.setTextOn(textOn);
            }
            if (textOff != null) {
                toggleButton.setTextOff(textOff);
            }
            // The labels are stored for later state changes; the current text is chosen from the
            // checked state at this moment.
            syncTextState(toggleButton, textOn, textOff);
        }


        /**
         * Synchronize the text state of the button with the checked state.
         */
        private void syncTextState(ToggleButton button, String textOn, String textOff) {
            boolean checked = button.isChecked();
            // When the label for the current state is absent from the map, the text left by the
            // parent handling stays; for example a checked button with only textOff given keeps
            // its text.
            if (checked && textOn != null) {
                button.setText(textOn);
            } else if (!checked && textOff != null) {
                button.setText(textOff);
            }
        }
    }
}
