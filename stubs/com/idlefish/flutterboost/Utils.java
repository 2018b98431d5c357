// Stand-in for flutter_boost (com.idlefish.flutterboost, not served by any registry): its url helper.
package com.idlefish.flutterboost;

import android.net.Uri;

import java.util.Map;

public class Utils {

    /**
     * The url with the params added to its query, each as key=value (the value encoded). With no
     * params it ends in the "?" that opens the query.
     */
    public static String assembleUrl(String url, Map<String, Object> params) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url);
        if (url.indexOf('?') < 0) {
            sb.append('?');
        }
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                char last = sb.charAt(sb.length() - 1);
                if (last != '?' && last != '&') {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(Uri.encode(String.valueOf(entry.getValue())));
            }
        }
        return sb.toString();
    }
}
