/*
 * Applies base container attributes to an existing LayerDrawable through the shared singleton, and
 * offers a static helper that turns left, top, right and bottom entries into padding values. The
 * helper does not touch any drawable; it only reads the map and returns the numbers.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.graphics.drawable.LayerDrawable;

import com.dortefen.job.dynamicupdate.view.proxy.BaseProperty;

import java.util.LinkedHashMap;

/**
 * LayerListDrawable property类
 *
 */
public class LayerListDrawableProperty extends DrawableContainerProperty {

    private static LayerListDrawableProperty instance;

    public static LayerListDrawableProperty getInstance(){
        if(instance == null){
            instance = new LayerListDrawableProperty();
        }
        return instance;
    }

    public static void setPropertiesToDrawable(LayerDrawable layerListDrawable, LinkedHashMap<String, String> drawableMap){
        getInstance().initDrawableProperties(layerListDrawable, drawableMap);
    }

    /**
     * A null drawable makes this a no-op, and the base container pass is never reached.
     */
    public void initDrawableProperties(LayerDrawable layerListDrawable, LinkedHashMap<String, String> drawableMap){
        if(layerListDrawable == null){
            return;
        }

        super.initDrawableProperties(layerListDrawable, drawableMap);
    }

    /**
     * Returns {left, top, right, bottom}, and each slot stays 0 when its key is absent. For
     * example, a map with only "top" gives {0, top, 0, 0}. drawableMap must not be null.
     */
    public static int[] getPadding(LinkedHashMap<String, String> drawableMap){
        int[] padding = new int[]{0, 0, 0, 0};
        if(drawableMap.containsKey("left")){
            String strLeft = drawableMap.get("left");
            int left = BaseProperty.getPxNumber(strLeft);
            padding[0] = left;
        }
        if(drawableMap.containsKey("top")){
            String strTop = drawableMap.get("top");
            int top = BaseProperty.getPxNumber(strTop);
            padding[1] = top;
        }
        if(drawableMap.containsKey("right")){
            String strRight = drawableMap.get("right");
            int right = BaseProperty.getPxNumber(strRight);
            padding[2] = right;
        }
        if(drawableMap.containsKey("bottom")){
            String strBottom = drawableMap.get("bottom");
            int bottom = BaseProperty.getPxNumber(strBottom);
            padding[3] = bottom;
        }
        return padding;
    }
}
