package com.dortefen.bangjob.du.converter;

import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.job.dynamicupdate.converter.Converter;

import java.lang.reflect.Field;

public class FrescoURIConverter implements Converter<Uri> {
    @Override
    public Uri convert(String s) {
        Uri value = null;
        String frescoUri = "";
        // Null or empty input gives null; other input without the marker reaches Uri.parse of an
        // empty string, which gives an empty Uri rather than null.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        Logger.te("aaa", "value：" + s);
        if (s.contains("@frescoUri/")) {
            String[] vals = s.split("/");
            int resId;
            if (vals.length > 1) {
                // For example, "@frescoUri/banner" looks up "banner", while "@frescoUri/" splits
                // to a single element and yields id 0.
                resId = getResourceByReflect(vals[1]);
            } else {
                resId = 0;
            }
            frescoUri = "res://com.dortefen.bangjob/" + resId;
        }
        Logger.te("aaa", "frescoUri：" + frescoUri);
        value = Uri.parse(frescoUri);
        return value;
    }

    public int getResourceByReflect(String imageName) {
        Class drawable = R.drawable.class;
        Field field = null;
        int r_id;
        try {
            field = drawable.getField(imageName);
            r_id = field.getInt(field.getName());
        } catch (Exception e) {
            r_id = R.drawable.no_loading_cat;
            Logger.te("ERROR", "PICTURE NOT　FOUND！");
        }
        return r_id;
    }

    @Override
    public Class getType(String s) {
        return Uri.class;
    }
}
