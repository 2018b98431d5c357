/*
 * Applies parsed template attributes to an AnimationDrawable. The oneshot flag is set here, and
 * the container attributes are handed to DrawableContainerProperty through super. The static
 * helpers route through one lazily created shared instance. getAnimationDuration separately reads
 * a duration value from the same attribute map.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.graphics.drawable.AnimationDrawable;

import java.util.LinkedHashMap;

/**
 * 动画属性
 */
public class AnimationListDrawableProperty extends DrawableContainerProperty {
    private static AnimationListDrawableProperty instance;

    public static AnimationListDrawableProperty getInstance(){
        if(instance == null){
            instance = new AnimationListDrawableProperty();
        }
        return instance;
    }

    public static void setPropertiesToDrawable(AnimationDrawable d,
                                               LinkedHashMap<String, String> elementVoAttributes) {

        getInstance().initDrawableProperties(d,elementVoAttributes);
    }

    public void initDrawableProperties(AnimationDrawable d,
                                               LinkedHashMap<String, String> elementVoAttributes) {
        // A null drawable returns before the map is read, so the container attributes are skipped
        // as well.
        if (d == null) return;
        // The flag is reset first, so only the exact string "true" makes the animation play once;
        // "TRUE" or a missing key leaves it looping.
        d.setOneShot(false);
        if (elementVoAttributes.containsKey("oneshot") && "true".equals(elementVoAttributes.get("oneshot")))
            d.setOneShot(true);

        super.initDrawableProperties(d, elementVoAttributes);
    }

    /**
     * Yields 0 when the key is absent or not an integer: "120" gives 120, while "1.5" prints a
     * stack trace and gives 0.
     */
    public static int getAnimationDuration(LinkedHashMap<String, String> elementVoAttributes) {
        int animationDuration = 0;
        if (elementVoAttributes.containsKey("duration")) {
            String sduration = elementVoAttributes.get("duration");
            try {
                animationDuration = Integer.parseInt(sduration);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
        return animationDuration;
    }
}
