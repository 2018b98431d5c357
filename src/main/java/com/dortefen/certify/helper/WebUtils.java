/*
 * Two helpers: converting dp to pixels, and copying a web URL's query parameters into a Bundle
 * while storing any "appid" parameter as the app id.
 */
package com.dortefen.certify.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.URLUtil;

import com.dortefen.certify.CertifyApp;

import java.util.Set;

public class WebUtils {
    public static float dpToPx(float dp, Context context){
        // The scale is densityDpi over DENSITY_DEFAULT (160), so at 480 dpi, 10 dp gives 30 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static Bundle parseUrlParams(String url, Bundle parameters) {
        if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
            Bundle bundle;
            Uri uri = Uri.parse(url);
            if (uri.isOpaque()) {
                return parameters;
            }
            Set<String> names = uri.getQueryParameterNames();
            if (names.size() > 0) {
                if (parameters == null) {
                    bundle = new Bundle();
                } else {
                    bundle = parameters;
                }
                for (String name : names) {
                    // For a name that appears more than once, only its first value is kept.
                    bundle.putString(name, uri.getQueryParameter(name));
                }
            } else {
                bundle = parameters;
            }
            if (bundle == null) return null;
            String sAppId = bundle.getString("appid", "");
            if (!TextUtils.isEmpty(sAppId)) {
                CertifyApp.getInstance().appId = sAppId;
            }
            return bundle;
        }
        return parameters;
    }
}
