/*
 * Static helpers that turn a drawable resource id or a string into an android Uri. Null input, or
 * a parse that throws, is logged and gives null rather than an exception.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.fresco;

import android.net.Uri;

import com.dortefen.zpb.settle.in.util.JobLogger;

public final class UriUtil {

    private static final String TAG = "UriUtil";

    /**
     * 根据资源id构造Uri
     *
     * @param resId 资源id
     * @return Uri
     */
    public static Uri parseUriFromResId(int resId) {
        Uri.Builder builder = new Uri.Builder();
        // The Uri uses the "res" scheme with the numeric id as its path, so Fresco reads it as a
        // local resource and not a network address.
        builder.scheme("res").path(String.valueOf(resId));
        return builder.build();
    }

    /**
     * 根据字符串构造Uri
     *
     * @param uriAsString Uri
     * @return 可能为null
     */
    public static Uri parseUri(String uriAsString) {
        if (null == uriAsString) {
            JobLogger.INSTANCE.error(TAG, "UriUtil:parseUri,uriAsString is null");
            // A null string returns null at once; callers such as WubaDraweeView.setImageURL then
            // pass that null on as the image Uri.
            return null;
        }
        Uri uri = null;
        try {
            uri = Uri.parse(uriAsString);
        } catch (Exception e) {
            JobLogger.INSTANCE.error(TAG, "UriUtil:parseUri");
        }
        return uri;
    }

}
