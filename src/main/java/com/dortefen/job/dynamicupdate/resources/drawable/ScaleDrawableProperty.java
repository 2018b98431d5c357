/*
 * Builds an Android ScaleDrawable from a map of template attributes. The scaleGravity text becomes
 * Gravity flags, and scaleWidth and scaleHeight become scale values. The wrapped drawable comes
 * from the drawable attribute, or else from the first nested drawable description. Once a
 * ScaleDrawable exists, the inherited DrawableProperty logic applies the remaining shared
 * attributes to it. Callers go through the static setPropertiesToDrawable, which uses one lazily
 * created shared instance.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;

import com.dortefen.job.dynamicupdate.model.TemplateDrawableVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ScaleDrawableProperty extends DrawableProperty{
    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static ScaleDrawableProperty instance = null;
    public static ScaleDrawableProperty getInstance() {
        if (null == instance) {
            instance = new ScaleDrawableProperty();
        }
        return instance;
    }
    /**
     * Returns null when no inner drawable can be found, and in that case no attributes are
     * applied.
     */
    public static ScaleDrawable setPropertiesToDrawable(LinkedHashMap<String, String> mMap, ArrayList<TemplateDrawableVo> mDrawableVos) {
        return getInstance().initDrawableProperties(mMap, mDrawableVos);
    }
    public ScaleDrawable initDrawableProperties(LinkedHashMap<String, String> mMap,
                                                ArrayList<TemplateDrawableVo> mDrawableVos) {
        ScaleDrawable scaleDrawable = null;

        // Without a scaleGravity attribute the content is anchored to the left edge.
        int scaleGravity = Gravity.LEFT;
        String zNameString = "";
        boolean ret = mMap.containsKey("scaleGravity");
        if(ret) {
            zNameString = mMap.get("scaleGravity");
            // Flags are separated by a pipe. Each token is compared ignoring case but is not
            // trimmed, so "top | left" matches neither part. Tokens that match no branch are
            // skipped, and if every token is unknown, Integer.MIN_VALUE itself reaches the
            // ScaleDrawable constructor.
            String[] strs = zNameString.split("\\|");
            // MIN_VALUE marks that no gravity flag has been read yet
            scaleGravity = Integer.MIN_VALUE;
            for(String str : strs) {
                if("top".equalsIgnoreCase(str)) {
                    // The first recognized token replaces the marker and later ones are OR-ed in;
                    // for example "center_vertical|left" gives Gravity.CENTER_VERTICAL (16) OR
                    // Gravity.LEFT (3), which is 19.
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.TOP;
                    else scaleGravity |= Gravity.TOP;
                }else if("bottom".equalsIgnoreCase(str)) {
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.BOTTOM;
                    else scaleGravity |= Gravity.BOTTOM;
                }else if("left".equalsIgnoreCase(str)) {
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.LEFT;
                    else scaleGravity |= Gravity.LEFT;
                }else if("right".equalsIgnoreCase(str)) {
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.RIGHT;
                    else scaleGravity |= Gravity.RIGHT;
                }else if("center_vertical".equalsIgnoreCase(str)) {
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.CENTER_VERTICAL;
                    else scaleGravity |= Gravity.CENTER_VERTICAL;
                }else if("fill_vertical".equalsIgnoreCase(str)) {
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.FILL_VERTICAL;
                    else scaleGravity |= Gravity.FILL_VERTICAL;
                }else if("center_horizontal".equalsIgnoreCase(str)) {
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.CENTER_HORIZONTAL;
                    else scaleGravity |= Gravity.CENTER_HORIZONTAL;
                }else if("fill_horizontal".equalsIgnoreCase(str)) {
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.FILL_HORIZONTAL;
                    else scaleGravity |= Gravity.FILL_HORIZONTAL;
                }else if("center".equalsIgnoreCase(str)) {
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.CENTER;
                    else scaleGravity |= Gravity.CENTER;
                }else if("fill".equalsIgnoreCase(str)) {
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.FILL;
                    else scaleGravity |= Gravity.FILL;
                }else if("clip_vertical".equalsIgnoreCase(str)) {
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.CLIP_VERTICAL;
                    else scaleGravity |= Gravity.CLIP_VERTICAL;
                }else if("clip_horizontal".equalsIgnoreCase(str)) {
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.CLIP_HORIZONTAL;
                    else scaleGravity |= Gravity.CLIP_HORIZONTAL;
                }else if("start".equalsIgnoreCase(str)) {
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.START;
                    else scaleGravity |= Gravity.START;
                }else if("end".equalsIgnoreCase(str)) {
                    if(Integer.MIN_VALUE == scaleGravity) scaleGravity = Gravity.END;
                    else scaleGravity |= Gravity.END;
                }
            }
        }

        // Stays -1 when the attribute is absent; ScaleDrawable only shrinks along an axis whose
        // scale is positive, so -1 leaves that axis unscaled.
        float sWidth = -1;
        ret = mMap.containsKey("scaleWidth");
        if(ret) {
            zNameString = mMap.get("scaleWidth");
            // The attribute text is converted by the inherited getPercent.
            sWidth = getPercent(zNameString);
        }
        float sHeight = -1;
        ret = mMap.containsKey("scaleHeight");
        if(ret) {
            zNameString = mMap.get("scaleHeight");
            sHeight = getPercent(zNameString);
        }

        Drawable drawable = null;
        ret = mMap.containsKey("drawable");
        if(ret) {
            zNameString = mMap.get("drawable");
            // A named drawable reference is resolved first and takes priority over any nested
            // drawable descriptions.
            drawable = DrawableGenerator.getDrawable(zNameString);
        }
        if(null == drawable) {
            // Only the first nested description is used and further entries are ignored; an empty
            // or null list leaves the result null.
            if(null != mDrawableVos && mDrawableVos.size() > 0) {
                Drawable d = DrawableGenerator.createDrawable(mDrawableVos.get(0));
                if(null != d) {
                    scaleDrawable = new ScaleDrawable(d, scaleGravity, sWidth, sHeight);
                }
            }
        }else {
            scaleDrawable = new ScaleDrawable(drawable, scaleGravity, sWidth, sHeight);
        }

        // Shared attributes are applied only after the wrapper exists, because the base method
        // works on the ScaleDrawable itself.
        if(null!=scaleDrawable) {
            super.initDrawableProperties(scaleDrawable, mMap);
        }

        return scaleDrawable;
    }

}
