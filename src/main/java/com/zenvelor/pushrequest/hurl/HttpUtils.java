/*
 * Static helpers for HTTP work: turning response header maps into single-valued tables, checking
 * for a header value, form-encoding request parameters and reading the app's version code.
 * FormBody2 takes its request body bytes from encodeParams, and PushApi sends getVersionCode's
 * result as client_version.
 */
package com.zenvelor.pushrequest.hurl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenvelor.core.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class HttpUtils {

	/**
	 * Keeps only the first value of each header, and returns null rather than an empty table when
	 * headers is null or empty. A null name, or a header with no values, is skipped, which
	 * Hashtable needs because it rejects null keys and values.
	 */
	public static Hashtable<String, String> flattenHeaders(Map<String, List<String>> headers, Properties props) {
		Hashtable<String, String> map = null;
		if (headers != null && headers.size() > 0) {
			map = new Hashtable<String, String>(headers.size());
			for (Map.Entry<String, List<String>> header : headers.entrySet()) {
				String headerName = header.getKey();
				List<String> value = header.getValue();

				String headerVal = null;
				if (value != null && value.size() > 0) {
					headerVal = value.get(0);
				}

				if (headerName != null && headerVal != null) {
					map.put(headerName, headerVal);

					// The X-Server-Ip header, matched case-insensitively, is also copied into
					// props under svr_ip.
					if (props != null && headerName.equalsIgnoreCase("X-Server-Ip")) {
						props.put("svr_ip", headerVal);
					}

				}
			}
		}
		return map;
	}

	/**
	 * True only if the list stored under key contains value by List.contains; a null map or a
	 * missing key gives false.
	 */
	public static boolean hasHeaderValue(Map<String, List<String>> headers, String key, String value) {
		if (headers != null) {
			List<String> headerValues = headers.get(key);
			if (headerValues != null && headerValues.contains(value)) {
				return true;
			}
		}
		return false;
	}

	
	public static String getCookieStr() {
		String cookie = "";
		LogUtils.d("HttpUtils", "-->getCookieStr(), cookie=" + cookie);
		return cookie;
	}

	/**
	 * Encodes params as an application/x-www-form-urlencoded UTF-8 body.
	 * Returns null when there are no params.
	 */
	public static byte[] encodeParams(Map<String, String> params) {
        // Null or empty params give null rather than an empty array; FormBody2 then writes no body
        // and reports length 0.
        byte[] bytes = null;
        if(params != null && params.size() > 0) {
            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Pairs follow the map's iteration order, which a HashMap does not fix. Keys
                    // and values go through URLEncoder, so {q: "a b", x: null} becomes q=a+b&x= in
                    // some order.
                    encodedParams.append(URLEncoder.encode(entry.getKey(),
                            "UTF-8"));
                    encodedParams.append('=');

                    // A null value still emits its key, with an empty value.
                    if (entry.getValue() == null) {
                        encodedParams.append("");
                    } else {
                        encodedParams.append(URLEncoder.encode(
                                entry.getValue(), "UTF-8"));
                    }

                    encodedParams.append('&');
                }

                // Drops the trailing & left by the loop; the length check guards the empty case.
                int len = encodedParams.length();
                if (len > 0) {
                    encodedParams.deleteCharAt(len - 1);
                }
                // the encoded params carry the auth token, so only the length is logged
                LogUtils.d("HttpUtils", "encodeParameters length = " + encodedParams.length());
                bytes = encodedParams.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException uee) {
                // The checked exception is rethrown unchecked, so callers need not declare it.
                throw new RuntimeException("Encoding not supported: UTF-8", uee);
            }
        }
		return bytes;
	}

    /**
     * Returns 1 when there is no context or the package info cannot be read, and otherwise the
     * installed versionCode.
     */
    public static int getVersionCode(Context context) {
        if (context == null) {
            return 1;
        }
        PackageInfo info = getPackageInfo3(context);
        return info == null ? 1 : info.versionCode;
    }

    private static PackageInfo getPackageInfo3(Context context) {
        PackageInfo pi = null;

        // Any failure, such as the package not being found, is printed and yields null.
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    16384);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

}
