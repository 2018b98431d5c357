/*
 * Downloads a master playlist, parses its variants, then downloads each variant's playlist to
 * collect segment URLs, returning everything in one M3u8Data.
 */
package com.zenvelor.videocache.m3u8;

import com.zenvelor.videocache.log.Logger2;

import java.util.List;
import java.util.Map;

public class M3u8Loader {
    public static M3u8Parser.M3u8Data loadM3u8Data(String url) {
        M3u8Parser.M3u8Data m3u8Data = null;
        try {
            String responese = HttpTextFetcher.get(url);
            Logger2.log("M3u8ProxyUrlUtil", "getProxyUtil, responese:" + responese + ", originalUrl:" + url);

            List<Map.Entry<String, M3u8Info>> list = M3u8Parser.parseStreamList(responese);
            m3u8Data = M3u8Parser.buildM3u8Data(url, list);
            // Must run after buildM3u8Data, which sets the second URL of each entry that is
            // fetched here; for an empty list nothing is fetched.
            loadTsUrls(list);
            m3u8Data.setEntries(list);
        } catch (Exception e) {
            Logger2.d("ProxyUrlUtil", "getsplitUrl, exception.");
            e.printStackTrace();
        }
        // Null if the first fetch, the parse or the build throws. An exception after that returns
        // the data without entries or indices.
        return m3u8Data;
    }

    private static void loadTsUrls(List<Map.Entry<String, M3u8Info>> entries) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            Map.Entry<String, M3u8Info> entry = entries.get(i);
            String m3u8Url2 = entry.getValue().getSecondUrl();
            // A failed fetch returns an empty string, which parses to an empty segment list rather
            // than an error.
            String responese2 = HttpTextFetcher.get(m3u8Url2);
            List<String> tsUrls = M3u8Parser.parseTsUrls(responese2);
            entry.getValue().setTsUrls(tsUrls);
        }
    }
}
