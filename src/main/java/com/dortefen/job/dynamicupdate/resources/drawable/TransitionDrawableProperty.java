/*
 * Applies template attributes to a TransitionDrawable by reusing the layer-list handling of its
 * parent class, since TransitionDrawable is a LayerDrawable. A null drawable is skipped, and
 * callers use the static setPropertiesToDrawable backed by one lazily created shared instance.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.graphics.drawable.TransitionDrawable;

import java.util.LinkedHashMap;

public class TransitionDrawableProperty extends LayerListDrawableProperty {
    private static TransitionDrawableProperty instance = null;
    public static TransitionDrawableProperty getInstance() {
        if (null == instance) {
            instance = new TransitionDrawableProperty();
        }
        return instance;
    }
    public static void setPropertiesToDrawable(TransitionDrawable drawable, LinkedHashMap<String, String> mMap) {
        getInstance().initDrawableProperties(drawable, mMap);
    }
    public void initDrawableProperties(TransitionDrawable drawable,
                                                       LinkedHashMap<String, String> mMap) {
        if(null == drawable) return;
        super.initDrawableProperties(drawable, mMap);
    }
}
