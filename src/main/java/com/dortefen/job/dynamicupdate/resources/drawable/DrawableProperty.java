/*
 * Base for the per-drawable property helpers; it offers empty hooks for applying attribute maps
 * and a shared parser for percentage strings.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.graphics.drawable.Drawable;

import com.dortefen.job.dynamicupdate.utils.Logger;

import java.util.LinkedHashMap;

/**
 *Drawable属性的基类
 */
 
public class DrawableProperty {
    public DrawableProperty() {
    }

    /**
     * 初始化Drawable属性
     */
    public static void setPropertiesToDrawable(Drawable drawable, LinkedHashMap<String, String> properties) {
    }
    

    public void initDrawableProperties(Drawable drawable, LinkedHashMap<String, String> properties) {
    }

    /**
     * Converts a string such as "50%" into 0.5f. It returns -1f for null, for a value without a
     * trailing %, or for text before the % that does not parse as a float.
     */
    public static float getPercent(String value) {
        if (value != null) {
            if (value.endsWith("%")) {
                value = value.substring(0, value.length() - 1);

                try {
                    return Float.parseFloat(value) / 100f;
                } catch (NumberFormatException e) {
                   Logger.d("liruidong","getPercent wrong");
                }
            }
        }
        return -1f;
    }
}
