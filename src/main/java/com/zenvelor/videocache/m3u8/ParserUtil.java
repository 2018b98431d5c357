/*
 * Turns HLS playlist text into data for the proxy. A master playlist is split into lines, each
 * #EXT-X-STREAM-INF tag is paired with the next .m3u8 line to form an M3u8Info keyed by that line,
 * and the pairs are sorted by ascending bandwidth. splitUrl then packs the original URL plus every
 * variant's bandwidth and uri into one string and, as a side effect, stores each variant's
 * absolute URL on its M3u8Info. parseThirdUrl picks the .ts segment lines out of a variant
 * playlist, and attaching the variant list to an M3u8Data numbers the variants from 1.
 */
package com.zenvelor.videocache.m3u8;

import android.text.TextUtils;

import com.zenvelor.videocache.log.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParserUtil {

    private static final String TAG = "M3u8 ParserUtil";

    public static final String ATTRIBUTE_START_CODE = "#EXT-X-STREAM-INF:";
    public static final String ATTRIBUTE_BANDWIDTH = "BANDWIDTH";
    public static final String ATTRIBUTE_RESOLUTION = "RESOLUTION";
    public static final String ATTRIBUTE_DIVISION = ",";
    public static final String ATTRIBUTE_KEY_VALUE_DIVISION = "=";
    public static final String M3U8_START_CODE = "#EXTM3U";
    public static final String TS = ".ts";
    public static final String SUFFIX = ".m3u8";
    /**
     * Joins the variants in the split URL; each one is appended as DIVISION, its bandwidth,
     * DIVISION_BANDWIDTH and its uri.
     */
    public static final String DIVISION = "@@";
    public static final String DIVISION_BANDWIDTH = "@&";

    /**
     * Result of splitting a master playlist: the packed split URL, the number of variants and the
     * sorted variant list with its attributes.
     */
    public static class M3u8Data {
        private String splitUrl;// 分割后的url
        /**
         * Starts at -1; splitUrl sets it to the variant count only when at least one variant
         * exists.
         */
        private int maxQuality = -1;// 画质范围
        private List<Map.Entry<String, M3u8Info>> urlListEntry = new ArrayList();

        private List<M3u8Attrs> m3u8Attrs = new ArrayList<>();

        public M3u8Data(String splitUrl) {
            this.splitUrl = splitUrl;
        }

        public M3u8Data(String splitUrl, int maxQuality) {
            this.splitUrl = splitUrl;
            this.maxQuality = maxQuality;
        }

        public String getSplitUrl() {
            return splitUrl;
        }

        public void setSplitUrl(String splitUrl) {
            this.splitUrl = splitUrl;
        }

        public int getMaxQuality() {
            return maxQuality;
        }

        public void setMaxQuality(int maxQuality) {
            this.maxQuality = maxQuality;
        }

        public List<Map.Entry<String, M3u8Info>> getUrlListEntry() {
            return urlListEntry;
        }

        /**
         * Replacing the entries also rebuilds the attribute list; entries added to the list
         * returned by getUrlListEntry do not appear there until this is called again.
         */
        public void setUrlListEntry(List<Map.Entry<String, M3u8Info>> urlListEntry) {
            this.urlListEntry = urlListEntry;
            obtainM3u8AttrList(urlListEntry);
        }

        /**
         * Writes a 1-based index into each entry's attrs object in list order, so for a list
         * sorted by sortMap index 1 is the lowest bandwidth.
         */
        private void obtainM3u8AttrList(List<Map.Entry<String, M3u8Info>> urlListEntry) {
            List<M3u8Attrs> list = new ArrayList<>();
            for (int i = 0, size = urlListEntry.size(); i < size; i++) {
                Map.Entry<String, M3u8Info> entry = urlListEntry.get(i);
                int index = i + 1;
                entry.getValue().getAttrs().setIndex(index);
                list.add(entry.getValue().getAttrs());
            }
            setM3u8AttrList(list);
        }

        public List<M3u8Attrs> getM3u8AttrList() {
            return m3u8Attrs;
        }

        public void setM3u8AttrList(List<M3u8Attrs> m3u8Attrs) {
            this.m3u8Attrs = m3u8Attrs;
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
     * Round-trips the text through UTF-8 bytes so BufferedReader can split it on \n, \r or \r\n;
     * an empty response gives an empty list and line terminators are dropped.
     */
    private static List<String> parseToList(String response) {
        List<String> list = new ArrayList();
        try {
            ByteArrayInputStream input = new ByteArrayInputStream(response.getBytes(Charset.forName("utf8"))); // response字符串的二进制流
            InputStreamReader streamReader = new InputStreamReader(input, Charset.forName("utf8"));
            BufferedReader bufferedReader = new BufferedReader(streamReader);
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                list.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * #EXTM3U
     * #EXT-X-VERSION:3
     * #EXT-X-STREAM-INF:BANDWIDTH=894189,RESOLUTION=640x360
     * 360p.m3u8
     * #EXT-X-STREAM-INF:BANDWIDTH=1360315,RESOLUTION=960x540
     * 540p.m3u8
     * #EXT-X-STREAM-INF:BANDWIDTH=2426032,RESOLUTION=1280x720
     * 720p.m3u8
     */
    public static List<Map.Entry<String, M3u8Info>> parseUrl(String response) {
        // All three early exits return an empty mutable list, which callers can loop over without
        // a null check.
        List<Map.Entry<String, M3u8Info>> emptyList = new ArrayList<>();

        if (TextUtils.isEmpty(response)) {
            LogUtil.e(TAG, "splitUrl, responese is empty, return:empty list.");
            return emptyList;
        }

        if (!response.startsWith(M3U8_START_CODE)) {
            LogUtil.e(TAG, "splitUrl, responese is not startwith M3U8_START_CODE, return::empty list.");
            return emptyList;
        }

        // Any occurrence of .ts anywhere in the text, such as in a segment line, marks it as a
        // media playlist rather than a master one.
        if (response.contains(TS)) {
            LogUtil.e(TAG, "splitUrl, responese is contains startwith TS, return::empty list.");
            return emptyList;
        }

        List<Map.Entry<String, M3u8Info>> bandwithAndUrlMap = getBandwithAndUrlMap(parseToList(response));
        sortMap(bandwithAndUrlMap);
        return bandwithAndUrlMap;
    }

    /**
     * Same checks as parseUrl, but failures return an M3u8Data holding only the original URL with
     * maxQuality -1; the argument order is response first, unlike the overload below.
     */
    public static M3u8Data splitUrl(String response, String originalUrl) {
        M3u8Data m3u8Data = new M3u8Data(originalUrl);

        if (TextUtils.isEmpty(response)) {
            LogUtil.e(TAG, "splitUrl, responese is empty, return:" + m3u8Data);
            return m3u8Data;
        }

        if (!response.startsWith(M3U8_START_CODE)) {
            LogUtil.e(TAG, "splitUrl, responese is not startwith M3U8_START_CODE, return:" + m3u8Data);
            return m3u8Data;
        }

        if (response.contains(TS)) {
            LogUtil.e(TAG, "splitUrl, responese is contains contains TS, return:" + m3u8Data);
            return m3u8Data;
        }

        List<Map.Entry<String, M3u8Info>> bandwithAndUrlMap = getBandwithAndUrlMap(parseToList(response));
        sortMap(bandwithAndUrlMap);
        return splitUrl(originalUrl, bandwithAndUrlMap);
    }

    /**
     * With a null or empty list the split URL stays the original URL; otherwise maxQuality becomes
     * the number of variants and every M3u8Info in the list gets its second URL set.
     */
    public static M3u8Data splitUrl(String originalUrl, List<Map.Entry<String, M3u8Info>> list) {
        M3u8Data m3u8Data = new M3u8Data(originalUrl);

        if (list == null || list.size() <= 0) {
            LogUtil.e(TAG, "splitUrl, list == null || list.size() <= 0, return:" + m3u8Data);
            return m3u8Data;
        }

        String split = createSplitUrl(originalUrl, list);
        m3u8Data.setSplitUrl(split);
        m3u8Data.setMaxQuality(list.size());

        LogUtil.d(TAG, "splitUrl, m3u8Data:" + m3u8Data);
        return m3u8Data;
    }

    private static String createSplitUrl(String originalUrl, List<Map.Entry<String, M3u8Info>> list) {
        String suffix = originalUrl.substring(0, originalUrl.lastIndexOf("/") + 1);
        int size = list.size();
        String splitUrl = originalUrl;
        for (int i = 0; i < size; i++) {
            Map.Entry<String, M3u8Info> entry = list.get(i);
            String key = entry.getKey();
            M3u8Info value = entry.getValue();
            LogUtil.d(TAG, "createSplitUrl, " + "Key = " + key + ", Value = " + value);
            splitUrl += DIVISION + value.getBandwith() + DIVISION_BANDWIDTH + key;
            String secondUrl = suffix + key;
            if (key.startsWith("http://") || key.startsWith("https://")) {
                secondUrl = key;
            } else if (key.startsWith("/")) {
                int hostEnd = originalUrl.indexOf("/", originalUrl.indexOf("://") + 3);
                secondUrl = (hostEnd < 0 ? originalUrl : originalUrl.substring(0, hostEnd)) + key;
            }
            value.setSecondUrl(secondUrl);
        }
        return splitUrl;
    }

    /**
     * Cuts at the first ?, so a.m3u8?token=1 is tested as a.m3u8 by the suffix checks.
     */
    private static String stripQuery(String uri) {
        int q = uri.indexOf('?');
        return q < 0 ? uri : uri.substring(0, q);
    }

    /**
     * Sorts in place by ascending bandwidth; Collections.sort is stable, so variants with equal
     * bandwidth keep their playlist order.
     */
    public static void sortMap(List<Map.Entry<String, M3u8Info>> list) {
        Collections.sort(list, new Comparator<Map.Entry<String, M3u8Info>>() {
            @Override
            public int compare(Map.Entry<String, M3u8Info> entry1, Map.Entry<String, M3u8Info> entry2) {
                long bandwith01 = entry1.getValue().getBandwith();
                long bandwith02 = entry2.getValue().getBandwith();
                return (int) (bandwith01 - bandwith02);
            }
        });
    }

    /**
     * Reads lines in order. A #EXT-X-STREAM-INF line sets bandwidth, resolution and desc. The next
     * line whose path (before any query) ends in .m3u8 takes those values, then they reset to 0
     * and "". Keys are the variant lines, so a repeated url keeps its first position but gets the
     * later attributes.
     */
    private static List<Map.Entry<String, M3u8Info>> getBandwithAndUrlMap(List<String> list) {
        Map<String, M3u8Info> result = new LinkedHashMap<>();
        long bandwith = 0;
        String reslution = "";
        String desc = "";
        String url = "";
        for (String temp : list) {
            // Other # tags and blank lines are skipped without resetting the pending attributes,
            // so those attributes carry over to the next variant uri.
            if (temp.indexOf(ATTRIBUTE_START_CODE) < 0) {
                if (stripQuery(temp).endsWith(SUFFIX)) {
                    url = temp;

                    // A uri with no preceding stream tag gets bandwidth 0 and empty resolution and
                    // desc.
                    M3u8Info m3u8Info = new M3u8Info(url, bandwith, reslution, desc);

                    result.put(url, m3u8Info);
                    LogUtil.d(TAG, "getBandwithAndUrlMap, put, key:" + url + ", value:" + bandwith + "\uff0cm3u8Info\uff1a" + m3u8Info);
                    bandwith = 0;
                    reslution = "";
                    desc = "";
                    url = "";
                }
                continue;
            }
            String bandwithAndReslution = temp.substring(ATTRIBUTE_START_CODE.length());
            if (TextUtils.isEmpty(bandwithAndReslution)) {
                continue;
            }
            String[] bandwithKeyValue = bandwithAndReslution.split(ATTRIBUTE_DIVISION);
            if (bandwithKeyValue == null || bandwithKeyValue.length < 0) {
                continue;
            }
            for (String bandwithKeyValues : bandwithKeyValue) {
                int divisionIndex = bandwithKeyValues.indexOf(ATTRIBUTE_KEY_VALUE_DIVISION);
                // 没有"="的片段（如带引号的CODECS值中逗号后的部分）跳过
                if (divisionIndex < 0) {
                    continue;
                }
                String bandwithKey = bandwithKeyValues.substring(0, divisionIndex);
                if (ATTRIBUTE_BANDWIDTH.equalsIgnoreCase(bandwithKey)) {
                    // For BANDWIDTH=894189,RESOLUTION=640x360 the fragments give bandwidth 894189
                    // and resolution 640x360; keys match case-insensitively.
                    String bandwithValue = bandwithKeyValues.substring(divisionIndex + 1);
                    try {
                        // A non-numeric value leaves bandwidth 0, the same as a tag without
                        // BANDWIDTH.
                        bandwith = Long.valueOf(bandwithValue);
                    } catch (NumberFormatException e) {
                        bandwith = 0;
                        e.printStackTrace();
                    }
                }
                if (ATTRIBUTE_RESOLUTION.equalsIgnoreCase(bandwithKey)) {
                    reslution = bandwithKeyValues.substring(divisionIndex + 1);
                }
                // Stops scanning once both values are known; if either is missing or bandwidth is
                // 0, every fragment is examined.
                if (bandwith != 0 && !TextUtils.isEmpty(reslution)) {
                    break;
                }
            }
            // The full tag line, prefix included, becomes desc for the next variant uri.
            desc = temp;
        }
        // A new ArrayList is returned so sortMap can reorder it; it is empty when no .m3u8 line is
        // found.
        return new ArrayList<Map.Entry<String, M3u8Info>>(result.entrySet());
    }

    //@formatter:off
    /**
     * #EXTM3U
     * #EXT-X-TARGETDURATION:10
     * #EXT-X-VERSION:3
     * #EXT-X-MEDIA-SEQUENCE:0
     * #EXTINF:5.000,
     * clip_w360p_8_0.ts
     * #EXTINF:5.000,
     * clip_w360p_8_1.ts
     * #EXTINF:5.000,
     * clip_w360p_8_2.ts
     * #EXTINF:5.000,
     * clip_w360p_8_3.ts
     * #EXTINF:5.000,
     * clip_w360p_8_4.ts
     * #EXTINF:5.000,
     * clip_w360p_8_5.ts
     * #EXTINF:5.000,
     * clip_w360p_8_6.ts
     * #EXT-X-ENDLIST
     */
    //@formatter:on
    public static List<String> parseThirdUrl(String response) {
        // Keeps lines whose path (before any query) ends in .ts exactly as written. Relative names
        // are not resolved here.
        List<String> list = new ArrayList<>();
        // An empty response, as NetworkRequest.get returns on failure, yields no lines and so an
        // empty list.
        List<String> parseToList = parseToList(response);
        for (String url : parseToList) {
            if (stripQuery(url).endsWith(TS)) {
                list.add(url);
            }
        }
        return list;
    }
}
