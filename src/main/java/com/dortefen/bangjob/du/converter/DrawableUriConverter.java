package com.dortefen.bangjob.du.converter;

import android.text.TextUtils;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.job.dynamicupdate.converter.Converter;

import java.lang.reflect.Field;

public class DrawableUriConverter implements Converter {
    @Override
    public String convert(String s) {
        String drawableUri = "";
        // Null or empty input returns null, while input without the marker returns an empty
        // string.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        Logger.te("aaa", "value：" + s);
        if (s.contains("@drawableUri/")) {
            // Only the second slash-separated piece is used: "@drawableUri/icon" gives vals[1] =
            // "icon", while "@drawableUri/" splits to one element and gives id 0.
            String[] vals = s.split("/");
            int resId;
            if (vals.length > 1) {
                resId = getResourceByReflect(vals[1]);
            } else {
                resId = 0;
            }
            drawableUri = "res://com.dortefen.bangjob/" + resId;
        }
        Logger.te("aaa", "drawableUri：" + drawableUri);
        return drawableUri;
    }

    public int getResourceByReflect(String imageName) {
        Class drawable = R.drawable.class;
        Field field = null;
        int r_id;
        try {
            field = drawable.getField(imageName);
            // R.drawable fields are static, so getInt ignores its argument; a name with no such
            // field lands in the catch.
            r_id = field.getInt(field.getName());
        } catch (Exception e) {
            r_id = R.drawable.no_loading_cat;
            Logger.te("ERROR", "PICTURE NOT　FOUND！");
        }
        return r_id;
    }

    @Override
    public Class getType(String s) {
        return String.class;
    }
}
