/*
 * Fetches a master playlist, parses and sorts its variants, derives the split URL and each
 * variant's absolute URL, then fetches every variant playlist and stores its .ts lines on that
 * variant, all as blocking network calls.
 */
package com.zenvelor.videocache.m3u8;

import android.text.TextUtils;

import com.zenvelor.videocache.log.LogUtil;

import java.util.List;
import java.util.Map;

public class ProxyUrlUtil {

    private static final String TAG = "M3u8ProxyUrlUtil";

    public static ParserUtil.M3u8Data getSplitUrl(String originalUrl) {
        ParserUtil.M3u8Data m3u8Data = null;
        try {
            String responese = NetworkRequest.get(originalUrl);

            LogUtil.d(TAG, "getProxyUtil, responese:" + responese + ", originalUrl:" + originalUrl);

            List<Map.Entry<String, M3u8Info>> list = ParserUtil.parseUrl(responese);

            m3u8Data = ParserUtil.splitUrl(originalUrl, list);

            // Must follow splitUrl, which sets the second URL that each fetch here uses.
            obtainThirdUrl(list);

            m3u8Data.setUrlListEntry(list);
        } catch (Exception e){
            LogUtil.e("ProxyUrlUtil", "getsplitUrl, exception.");
            e.printStackTrace();
        }

        // Null only if an exception is thrown before splitUrl returns; a later failure returns it
        // partly filled.
        return m3u8Data;
    }

    private static void obtainThirdUrl(List<Map.Entry<String, M3u8Info>> list) {
        for (int i = 0, size = list.size(); i < size; i++) {
            Map.Entry<String, M3u8Info> value = list.get(i);
            // A failed fetch returns an empty string, so that variant gets an empty segment list.
            String responese = NetworkRequest.get(value.getValue().getSecondUrl());
            List<String> tsUrl = ParserUtil.parseThirdUrl(responese);
            value.getValue().setTsUrls(tsUrl);
        }
    }

    /**
     * Matches the raw string, so a URL with a query after .m3u8 returns false.
     */
    public static boolean isM3u8(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.endsWith(ParserUtil.SUFFIX);
    }
}
