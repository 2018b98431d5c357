/*
 * Builds a NinePatchDrawable from the template's "src" attribute and returns it, or returns null.
 * A "@drawable/" reference is loaded from the app resources and cast. A "$drawable/" value is
 * treated as a file path and decoded with BitmapFactory, and it is accepted only when the bitmap
 * carries a nine-patch chunk. Dither is applied only after a drawable has been built.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProperty;

import java.util.LinkedHashMap;

/**
 * NinePatchDrawable property类
 *
 */
public class NinePatchDrawableProperty extends DrawableProperty {

    private static NinePatchDrawableProperty instance;

    public static NinePatchDrawableProperty getInstance(){
        if(instance == null){
            instance = new NinePatchDrawableProperty();
        }
        return instance;
    }

    public static NinePatchDrawable setPropertiesToDrawable(LinkedHashMap<String, String> drawableMap){
        return getInstance().initDrawableProperties(drawableMap);
    }

    public NinePatchDrawable initDrawableProperties(LinkedHashMap<String, String> drawableMap){
        NinePatchDrawable ninePatchDrawable = null;

        // If src is empty, missing, or contains neither prefix, the method returns null.
        String strSrc = drawableMap.get("src");
        if(DUStringUtils.isNotEmpty(strSrc)){
            if(strSrc.contains("@drawable/")){//本地资源
                try {
                    Context context = ProtocolManager.getInstance().getContext();
                    // If the resource is not a nine-patch, the cast throws. That exception is
                    // caught together with lookup errors, logged, and the result stays null.
                    ninePatchDrawable = (NinePatchDrawable) context.getResources().getDrawable(BaseProperty.getResIdByString(strSrc));
                }catch (Exception e){
                    Logger.d("DynamicDrawable", "src:"+strSrc+"is not a png, jpg or gif file");
                }
            }else if(strSrc.contains("$drawable/")){//文件路径
                Context context = ProtocolManager.getInstance().getContext();
                Resources resources = context.getResources();
                // Stripping by prefix length assumes "$drawable/" is at the start of the string,
                // so "$drawable/x.png" becomes "x.png".
                String src = strSrc.substring("$drawable/".length());
                // decodeFile returns null when the file is missing or cannot be decoded, and the
                // null check below covers that case.
                Bitmap bitmap = BitmapFactory.decodeFile(src);
                if(bitmap != null && bitmap.getNinePatchChunk() != null){
                    // If the bitmap has no nine-patch chunk, no drawable is built and the result
                    // stays null. The empty Rect means no padding.
                    ninePatchDrawable = new NinePatchDrawable(resources, bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
                }
            }
        }

        // Dither is only applied to a drawable that was actually built. Values other than exactly
        // "true" or "false" leave it unchanged.
        if(ninePatchDrawable != null && drawableMap.containsKey("dither")){
            String strDither = drawableMap.get("dither");
            if("true".equals(strDither)){
                ninePatchDrawable.setDither(true);
            }else if("false".equals(strDither)){
                ninePatchDrawable.setDither(false);
            }
        }

        return ninePatchDrawable;
    }
}
