/*
 * Turns master-playlist text into variant entries keyed by their URI and sorted by ascending
 * bandwidth. It then builds an M3u8Data whose split URL packs each variant's bandwidth and URI
 * after the original URL, and resolves each variant's absolute URL. It also picks segment lines
 * out of a variant playlist. parseStreamList must run before buildM3u8Data, because the latter
 * reads bandwidths from and writes second URLs into the same M3u8Info objects the list holds.
 */
package com.zenvelor.videocache.m3u8;

import android.text.TextUtils;

import com.zenvelor.videocache.log.Logger2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class M3u8Parser {
    private static final String M3U8_START_CODE = "#EXTM3U";
    private static final String M3U8_STREAM = "#EXT-X-STREAM-INF:";
    private static final String BANDWIDTH = "BANDWIDTH";
    private static final String RESOLUTION = "RESOLUTION";
    private static final String BANDWIDTH_MARK = "@@";
    private static final String URL_DESC_MARK = "@&";

    /**
     * BufferedReader accepts "\n", "\r" and "\r\n" as line ends and drops them, so lines arrive
     * without terminators; an empty source gives an empty list.
     */
    private static List<String> readLines(String source) {
        List<String> dataList = new ArrayList<>();
        try {
            InputStream sbs = new ByteArrayInputStream(source.getBytes(Charset.forName("utf8")));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(sbs, Charset.forName("utf8")));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                dataList.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /*获取分层m3u8的清晰度列表*/
    public static List<Map.Entry<String, M3u8Info>> parseStreamList(String content) {
        List<Map.Entry<String, M3u8Info>> entryList = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            Logger2.d("M3u8 ParserUtil", "splitUrl, responese is empty, return:" + "empty list.");
            return entryList;
        }
        if (!content.startsWith(M3U8_START_CODE)) {
            Logger2.d("M3u8 ParserUtil", "splitUrl, responese is not startwith M3U8_START_CODE, return:" + ":empty list.");
            return entryList;
        }
        // A ".ts" anywhere in the text rejects it, so a master playlist whose text contains ".ts"
        // in any line also yields no variants.
        if (content.contains(".ts")) {
            Logger2.d("M3u8 ParserUtil", "splitUrl, responese is contains startwith TS, return:" + ":empty list.");
            return entryList;
        }

        entryList = parseStreamEntries(readLines(content));
        sortByBandwidth(entryList);

        return entryList;
    }

    /**
     * With a null or empty list, the split URL stays the given url and maxQuality stays -1;
     * otherwise maxQuality becomes the number of variants.
     */
    public static M3u8Data buildM3u8Data(String url, List<Map.Entry<String, M3u8Info>> list) {
        M3u8Data m3u8Data = new M3u8Data(url);
        if (list == null || list.size() <= 0) {
            Logger2.d("M3u8 ParserUtil", "splitUrl, list == null || list.size() <= 0, return:" + m3u8Data);
            return m3u8Data;
        }
        m3u8Data.setSplitUrl(rewriteSplitUrls(url, list));
        m3u8Data.setMaxQuality(list.size());
        Logger2.log("M3u8 ParserUtil", "splitUrl, m3u8Data:" + m3u8Data);
        return m3u8Data;
    }

    private static String rewriteSplitUrls(String url, List<Map.Entry<String, M3u8Info>> list) {
        int position = url.lastIndexOf("/");
        String prefix = url.substring(0, position + 1);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Map.Entry<String, M3u8Info> entry = list.get(i);
            String key = entry.getKey();
            M3u8Info value = entry.getValue();
            Logger2.log("M3u8 ParserUtil", "createSplitUrl, Key = " + key + ", Value = " + value);
            String url_desc = BANDWIDTH_MARK + value.getBandwith() + URL_DESC_MARK + key;
            url = url + url_desc;
            String second_url;
            // Absolute URIs are kept. Root-relative ones are joined to the part of url before the
            // first '/' after "://". Others are joined to the prefix up to the last '/', so
            // low.m3u8 under base/master.m3u8 becomes base/low.m3u8, and a url with no '/' leaves
            // the URI as is.
            if (key.startsWith("http://") || key.startsWith("https://")) {
                second_url = key;
            } else if (key.startsWith("/")) {
                int hostEnd = url.indexOf("/", url.indexOf("://") + 3);
                second_url = (hostEnd < 0 ? url : url.substring(0, hostEnd)) + key;
            } else {
                second_url = prefix + key;
            }
            value.setSecondUrl(second_url);
        }
        return url;
    }

    /**
     * Result of one load: the composite split URL, the variant count (-1 until a non-empty list is
     * seen), the sorted entries, and their attribute objects in the same order.
     */
    public static class M3u8Data {
        private String splitUrl;
        private int maxQuality = -1;
        private List<Map.Entry<String, M3u8Info>> entries = new ArrayList<>();
        private List<M3u8Attrs> attrsList = new ArrayList<>();

        public M3u8Data(String splitUrl) {
            this.splitUrl = splitUrl;
        }

        public String getSplitUrl() {
            return splitUrl;
        }

        public void setSplitUrl(String splitUrl) {
            this.splitUrl = splitUrl;
        }

        public void setMaxQuality(int maxQuality) {
            this.maxQuality = maxQuality;
        }

        public List<Map.Entry<String, M3u8Info>> getEntries() {
            return entries;
        }

        /**
         * Replacing the entries renumbers their attributes, so each M3u8Attrs index matches its
         * position in this list.
         */
        public void setEntries(List<Map.Entry<String, M3u8Info>> entries) {
            this.entries = entries;
            assignIndices(entries);
        }

        private void assignIndices(List<Map.Entry<String, M3u8Info>> entries) {
            List<M3u8Attrs> attrsList = new ArrayList<>();
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                M3u8Attrs attrs = entries.get(i).getValue().getAttrs();
                // Indices start at 1, so after the ascending sort index 1 is the lowest bandwidth.
                attrs.setIndex(i + 1);
                attrsList.add(attrs);
            }
            setAttrsList(attrsList);
        }

        public List<M3u8Attrs> getAttrsList() {
            return attrsList;
        }

        public void setAttrsList(List<M3u8Attrs> attrsList) {
            this.attrsList = attrsList;
        }

        @Override
        public String toString() {
            return "M3u8Data{" +
                    "splitUrl='" + splitUrl + '\'' +
                    ", maxQuality=" + maxQuality +
                    '}';
        }
    }

    /**
     * Drops everything from the first '?', so "seg1.ts?k=v" becomes "seg1.ts" and suffix checks
     * see the path only.
     */
    private static String stripQuery(String uri) {
        int q = uri.indexOf('?');
        return q < 0 ? uri : uri.substring(0, q);
    }

    /**
     * Sorts in place, ascending by the difference of the two bandwidths. Collections.sort is
     * stable, so equal bandwidths keep file order.
     */
    public static void sortByBandwidth(List<Map.Entry<String, M3u8Info>> list) {
        Collections.sort(list, new Comparator<Map.Entry<String, M3u8Info>>() {
            @Override
            public int compare(Map.Entry<String, M3u8Info> o1,
                               Map.Entry<String, M3u8Info> o2) {
                return (int) (o1.getValue().getBandwith() - o2.getValue().getBandwith());
            }
        });
    }

    /**
     * STREAM-INF attributes are held until the next line whose path (before any query) ends in
     * ".m3u8" and then bound to it. A
     * LinkedHashMap keeps file order, and a repeated URI keeps its first position but takes the
     * later attributes.
     */
    private static List<Map.Entry<String, M3u8Info>> parseStreamEntries(List<String> dataList) {
        // Attributes of the latest STREAM-INF tag, waiting for the URI line that follows it. A URI
        // with no tag before it gets bandwidth 0 and an empty resolution and description.
        long bandwith = 0;
        Map<String, M3u8Info> bandwithAndUrlMap = new LinkedHashMap<>();
        String resolution = "";
        String desc = "";
        for (String data : dataList) {
            // Lines without the tag are skipped unless their path ends in ".m3u8", which drops
            // comments, other tags and blank lines.
            if (data.indexOf(M3U8_STREAM) < 0) {
                if (!stripQuery(data).endsWith(".m3u8")) {
                    continue;
                }
                M3u8Info m3u8Info = new M3u8Info(data, bandwith, resolution, desc);
                bandwithAndUrlMap.put(data, m3u8Info);
                Logger2.log("M3u8 ParserUtil", "getBandwithAndUrlMap, put, key:" + data +
                        ", value:" + bandwith + "，m3u8Info：" + m3u8Info);
                //STREAM-INF 标签的属性只属于其后的一个 URI, 用完后重置
                desc = "";
                bandwith = 0;
                resolution = "";
            } else {
                // 18 is the length of "#EXT-X-STREAM-INF:", so this keeps the attribute list when
                // the tag starts the line.
                String bandwithAndUrl = data.substring(18);
                if (TextUtils.isEmpty(bandwithAndUrl)) {
                    continue;
                }
                // Splitting on commas also splits quoted values such as a CODECS list. The pieces
                // without '=' are skipped below, and BANDWIDTH and RESOLUTION values contain no
                // commas.
                String[] array = bandwithAndUrl.split(",");
                if (array == null || array.length < 0) {
                    continue;
                }
                for (String cfg : array) {
                    int beginIndex = cfg.indexOf("=");
                    if (beginIndex < 0) {
                        continue;
                    }
                    String desStr = cfg.substring(0, beginIndex);
                    // Attribute names must match exactly, ignoring case, so AVERAGE-BANDWIDTH does
                    // not set the bandwidth.
                    if (BANDWIDTH.equalsIgnoreCase(desStr)) {
                        String bitrate = cfg.substring(beginIndex + 1);
                        try {
                            long candidate = Long.valueOf(bitrate);
                            bandwith = candidate;
                        }catch (NumberFormatException e) {
                            e.printStackTrace();
                            bandwith = 0;
                        }
                    } else if (RESOLUTION.equalsIgnoreCase(desStr)) {
                        resolution = cfg.substring(beginIndex + 1);
                    }
                    // For "BANDWIDTH=800000,RESOLUTION=640x360", the loop stops after the second
                    // piece with bandwidth 800000 and resolution "640x360". A bad number resets
                    // bandwidth to 0, so scanning continues.
                    if (bandwith != 0 && !TextUtils.isEmpty(resolution)) {
                        break;
                    }
                }
                // The whole tag line becomes the description for the next URI.
                desc = data;
            }
        }
        // Copies the map entries into a list so they can be sorted; each entry still refers to the
        // M3u8Info held in the map.
        return new ArrayList<>(bandwithAndUrlMap.entrySet());
    }

    /**
     * An empty response, such as the one returned for a failed fetch, yields an empty list.
     * Matching lines are kept verbatim, query included.
     */
    public static List<String> parseTsUrls(String responese) {
        List<String> tsUrls = new ArrayList<>();
        for (String line : readLines(responese)) {
            // Only lines whose path (before any query string) ends in ".ts" count.
            if (stripQuery(line).endsWith(".ts")) {
                tsUrls.add(line);
            }
        }
        return tsUrls;
    }
}
