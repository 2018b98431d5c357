/*
 * Creates a ColorDrawable from the color attribute, either as an @color/ resource or as a literal
 * color string. It always returns a non-null drawable with the base DrawableProperty attributes
 * applied. Literals that cannot be parsed are logged and fall back to a default ColorDrawable.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProperty;

import java.util.LinkedHashMap;

/**
 * ColorDrawable 属性
 */
public class ColorDrawableProperty extends DrawableProperty {
    private static ColorDrawableProperty instance;

    public static ColorDrawableProperty getInstance(){
        if(instance == null){
            instance = new ColorDrawableProperty();
        }
        return instance;
    }

    public static ColorDrawable setPropertiesToDrawable(
            LinkedHashMap<String, String> elementVoAttributes) {

        return getInstance().initDrawableProperties(elementVoAttributes);
    }

    public ColorDrawable initDrawableProperties(
            LinkedHashMap<String, String> elementVoAttributes) {
        ColorDrawable colorDrawable = null;
        if (elementVoAttributes.containsKey("color")) {
            String colorValue = elementVoAttributes.get("color");

            if (colorValue.contains("@color/")) {
                // The prefix is removed before the lookup, so "@color/red" passes "red" to
                // getResIdByString.
                colorValue = colorValue.substring("@color/".length());
                colorDrawable = new ColorDrawable(ProtocolManager.getInstance().getContext().getResources()
                        .getColor(BaseProperty.getResIdByString(colorValue)));

            } else {
                try {
                    colorDrawable = new ColorDrawable(Color.parseColor("" + colorValue));
                    // Color.parseColor
                    // 接受“＃RRGGBB”、“＃AARRGGBB”格式或颜色名
                } catch (IllegalArgumentException nfe) {
                    Logger.d("du_dev",nfe.toString());
                }
            }
        }
        // Reached when the key is absent or parsing failed; the no-argument constructor gives a
        // transparent drawable.
        if (colorDrawable == null) {
            colorDrawable = new ColorDrawable();
        }
        // Base attributes are applied even to the fallback, so they still take effect when no
        // color is given.
        super.initDrawableProperties(colorDrawable, elementVoAttributes);
        return colorDrawable;
    }
}
