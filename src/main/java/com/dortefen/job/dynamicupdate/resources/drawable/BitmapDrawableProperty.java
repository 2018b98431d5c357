/*
 * Builds a BitmapDrawable from the src attribute and then applies its optional rendering flags. A
 * src containing "@drawable/" is looked up as an app resource, and one containing "$drawable/" is
 * decoded from the path that follows the prefix. Any other src, or an empty one, yields null. When
 * a drawable was built, antialias, dither, filter and mipMap change only for the exact strings
 * "true" or "false", and gravity is converted by DUViewProxy.getGravity. Callers get null back
 * whenever no drawable could be made.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProperty;
import com.dortefen.job.dynamicupdate.view.proxy.DUViewProxy;

import java.util.LinkedHashMap;

/**
 * BitmapDrawable 属性
 */
public class BitmapDrawableProperty extends DrawableProperty {
    private static BitmapDrawableProperty instance;

    public static BitmapDrawableProperty getInstance(){
        if(instance == null){
            instance = new BitmapDrawableProperty();
        }
        return instance;
    }

    public static BitmapDrawable setPropertiesToDrawable(
            LinkedHashMap<String, String> elementVoAttributes) {

        return getInstance().initDrawableProperties(elementVoAttributes);
    }

    public BitmapDrawable initDrawableProperties(
            LinkedHashMap<String, String> elementVoAttributes) {
        BitmapDrawable bitmapDrawable = null;
        String srcValue = elementVoAttributes.get("src");
        if (DUStringUtils.isNotEmpty(srcValue)) {

            if (srcValue.contains("@drawable/")) {
                try {
                    // The full src string goes to getResIdByString. If the resource is not a
                    // bitmap the cast throws, the exception is caught and logged, and null is
                    // returned.
                    bitmapDrawable = (BitmapDrawable) ProtocolManager.getInstance().getContext().getResources()
                            .getDrawable(BaseProperty.getResIdByString(srcValue));
                } catch (Exception e) {
                    Logger.d("du_dev","src:"+srcValue+"is not a png, jpg or gif file");
                }

            } else if (srcValue.contains("$drawable/")) {
                // The first ten characters, the length of "$drawable/", are dropped, so
                // "$drawable/a.png" becomes "a.png", which the BitmapDrawable constructor opens as
                // a file path.
                bitmapDrawable = new BitmapDrawable(ProtocolManager.getInstance().getContext().getResources(),
                        srcValue.substring("$drawable/".length()));
            } else {
                bitmapDrawable = null;
            }
        }

        // All attribute handling is skipped for a null drawable, so flags given without a usable
        // src have no effect.
        if (bitmapDrawable != null) {

            if (elementVoAttributes.containsKey("antialias")) {
                String antialiasValue = elementVoAttributes.get("antialias");
                // Values other than exactly "true" or "false" leave the drawable's current setting
                // unchanged; the same holds for dither, filter and mipMap below.
                if ("true".equals(antialiasValue))
                    bitmapDrawable.setAntiAlias(true);
                else if ("false".equals(antialiasValue))
                    bitmapDrawable.setAntiAlias(false);
            }

            if (elementVoAttributes.containsKey("dither")) {
                String ditherValue = elementVoAttributes.get("dither");
                if ("true".equals(ditherValue))
                    bitmapDrawable.setDither(true);
                else if ("false".equals(ditherValue))
                    bitmapDrawable.setDither(false);
            }

            if (elementVoAttributes.containsKey("filter")) {
                String filterValue = elementVoAttributes.get("filter");
                if ("true".equals(filterValue))
                    bitmapDrawable.setFilterBitmap(true);
                else if ("false".equals(filterValue)) {
                    bitmapDrawable.setFilterBitmap(false);
                }
            }

            // API 18 新增
            if (elementVoAttributes.containsKey("mipMap") &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                String mipMapValue = elementVoAttributes.get("mipMap");
                if ("true".equals(mipMapValue))
                    bitmapDrawable.setMipMap(true);
                else if ("false".equals(mipMapValue)) {
                    bitmapDrawable.setMipMap(false);
                }
            }

            if (elementVoAttributes.containsKey("gravity")) {
                String gravityValue = elementVoAttributes.get("gravity");
                bitmapDrawable.setGravity(DUViewProxy.getGravity(gravityValue));
            }
        }

        return bitmapDrawable;
    }
}
