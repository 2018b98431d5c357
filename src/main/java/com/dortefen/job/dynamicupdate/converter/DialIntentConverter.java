/*
 * Builds an ACTION_DIAL Intent whose data is a "tel:" URI made from the "num" field of a JSON
 * string.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.content.Intent;
import android.net.Uri;

import com.dortefen.job.dynamicupdate.utils.DUStringUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;

import org.json.JSONObject;

/**
 * 生成打开拨号界面的Intent
 */
public class DialIntentConverter implements Converter<Intent> {
    @Override
    public Intent convert(String s) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        try {
            JSONObject jsonObject = new JSONObject(s);
            String num = jsonObject.optString("num");
            if (DUStringUtils.isEmpty(num)) {
                // An empty number is only logged; the intent still gets "tel:" with nothing after
                // it.
                Logger.e("DialIntentConverter", "phone num is empty!!!!!!!!!!!!!!!");
            }
            intent.setData(Uri.parse("tel:" + num));
        } catch (Exception e) {
            // Invalid JSON leaves the intent with its action but no data, so an Intent is returned
            // in every case.
            e.printStackTrace();
        }
        return intent;
    }

    @Override
    public Class getType(String s) {
        return Intent.class;
    }
}
