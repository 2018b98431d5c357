/*
 * Builds a new InsetDrawable from a template map and returns it, or returns null when no inner
 * drawable can be produced. The four insets are read from the map, and each defaults to 0. The
 * inner drawable comes from the "drawable" attribute through DrawableGenerator.getDrawable, or
 * failing that from the first child element through DrawableGenerator.createDrawable. Base
 * drawable attributes are applied to the result only after it has been built.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import com.dortefen.job.dynamicupdate.model.TemplateDrawableVo;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProperty;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * InsetDrawable property类
 *
 */
public class InsetDrawableProperty extends DrawableProperty {

    private static InsetDrawableProperty instance;

    public static InsetDrawableProperty getInstance(){
        if(instance == null){
            instance = new InsetDrawableProperty();
        }
        return instance;
    }

    public static InsetDrawable setPropertiesToDrawable(LinkedHashMap<String, String> drawableMap, ArrayList<TemplateDrawableVo> childVoList){
        return getInstance().initDrawableProperties(drawableMap, childVoList);
    }

    /**
     * The string locals keep the raw attribute text; only the converted ints reach the
     * InsetDrawable constructor.
     */
    public InsetDrawable initDrawableProperties(LinkedHashMap<String, String> drawableMap, ArrayList<TemplateDrawableVo> childVoList){
        String strInsetLeft = "";
        int insetLeft = 0;
        if(drawableMap.containsKey("insetLeft")){
            strInsetLeft = drawableMap.get("insetLeft");
            insetLeft = BaseProperty.getPxNumber(strInsetLeft);
        }

        String strInsetTop = "";
        int insetTop = 0;
        if(drawableMap.containsKey("insetTop")){
            strInsetTop = drawableMap.get("insetTop");
            insetTop = BaseProperty.getPxNumber(strInsetTop);
        }

        String strInsetRight = "";
        int insetRight = 0;
        if(drawableMap.containsKey("insetRight")){
            strInsetRight = drawableMap.get("insetRight");
            insetRight = BaseProperty.getPxNumber(strInsetRight);
        }

        String strInsetBottom = "";
        int insetBottom = 0;
        if(drawableMap.containsKey("insetBottom")){
            strInsetBottom = drawableMap.get("insetBottom");
            insetBottom = BaseProperty.getPxNumber(strInsetBottom);
        }

        // The "drawable" attribute takes precedence: when it resolves to a drawable, the child
        // elements are ignored.
        Drawable dInset = null;
        if(drawableMap.containsKey("drawable")){
            dInset = DrawableGenerator.getDrawable(drawableMap.get("drawable"));
        }

        InsetDrawable insetDrawable = null;
        if(dInset == null) {
            if(childVoList!= null && childVoList.size() > 0) {
                // Only the first child is used, and any further children are ignored. If that
                // child cannot be built, the method returns null.
                TemplateDrawableVo childVo = childVoList.get(0);
                Drawable childDrawable = DrawableGenerator.createDrawable(childVo);
                if(childDrawable != null) {
                    insetDrawable = new InsetDrawable(childDrawable, insetLeft, insetTop, insetRight, insetBottom);
                }
            }

        }else {
            insetDrawable = new InsetDrawable(dInset, insetLeft, insetTop, insetRight, insetBottom);
        }

        // Base attributes are skipped when nothing was built, so callers must handle a null
        // return.
        if(insetDrawable != null) {
            super.initDrawableProperties(insetDrawable, drawableMap);
        }

        return insetDrawable;
    }
}
