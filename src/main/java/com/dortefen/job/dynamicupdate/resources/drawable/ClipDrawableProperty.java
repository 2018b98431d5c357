/*
 * Wraps a child drawable in a ClipDrawable using the gravity and clipOrientation attributes. The
 * child comes from the drawable attribute via DrawableGenerator.getDrawable, or else from the
 * first entry of the template list via DrawableGenerator.createDrawable. The base DrawableProperty
 * attributes are applied only when a ClipDrawable was built; otherwise null is returned.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.dortefen.job.dynamicupdate.model.TemplateDrawableVo;
import com.dortefen.job.dynamicupdate.view.proxy.DUViewProxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * ClipDrawable 属性
 */
public class ClipDrawableProperty extends DrawableProperty {
    private static ClipDrawableProperty instance;

    public static ClipDrawableProperty getInstance(){
        if(instance == null){
            instance = new ClipDrawableProperty();
        }
        return instance;
    }

    public static ClipDrawable setPropertiesToDrawable(
            LinkedHashMap<String, String> elementVoAttributes,
            ArrayList<TemplateDrawableVo> templateDrawableVoList) {

        return getInstance().initDrawableProperties(elementVoAttributes,templateDrawableVoList);
    }

    public ClipDrawable initDrawableProperties(
            LinkedHashMap<String, String> elementVoAttributes,
            ArrayList<TemplateDrawableVo> templateDrawableVoList) {

        ClipDrawable clipDrawable = null;

        // Defaults apply when the keys are missing: LEFT gravity and HORIZONTAL clipping, so a
        // bare element clips from the left edge horizontally.
        int gravityPara = Gravity.LEFT;
        String gravityValue = "";
        if (elementVoAttributes.containsKey("gravity")) {
            gravityValue = elementVoAttributes.get("gravity");
            gravityPara = DUViewProxy.getGravity(gravityValue);
        }

        int clipOrientationPara = ClipDrawable.HORIZONTAL;
        if (elementVoAttributes.containsKey("clipOrientation")) {
            String colorValue = elementVoAttributes.get("clipOrientation");
            // Only the exact value "vertical" switches orientation; "horizontal", "VERTICAL" or
            // anything else keeps HORIZONTAL.
            if ("vertical".equals(colorValue))
                clipOrientationPara = ClipDrawable.VERTICAL;
        }

        Drawable drawable = null;
        if (elementVoAttributes.containsKey("drawable"))
            drawable = DrawableGenerator.getDrawable(elementVoAttributes.get("drawable"));

        // 没有 drawable 属性时使用第一个子模板生成
        if (drawable != null) {
            clipDrawable = new ClipDrawable(drawable, gravityPara,
                    clipOrientationPara);
        } else if (templateDrawableVoList != null
                && templateDrawableVoList.size() > 0) {
            // Only the first template entry is used and later entries are ignored. A null result
            // from createDrawable leaves clipDrawable null.
            Drawable tempDrawable = DrawableGenerator
                    .createDrawable(templateDrawableVoList.get(0));
            if (null != tempDrawable)
                clipDrawable = new ClipDrawable(tempDrawable, gravityPara,
                        clipOrientationPara);
        }

        // This is skipped when neither source yields a drawable, so callers must handle a null
        // return.
        if (clipDrawable != null) {
            super.initDrawableProperties(clipDrawable, elementVoAttributes);
        }

        return clipDrawable;
    }
}
