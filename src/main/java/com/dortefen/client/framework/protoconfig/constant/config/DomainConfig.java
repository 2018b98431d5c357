/*
 * Holds a base URL for each numeric service key in RetrofitBaseUrl and answers questions about
 * those bases. A static block fills three maps once, when the class loads. They hold production
 * bases, alternate bases returned by getDebugDomain, and bases whose prefixes isNewDomain tests. A
 * fourth map holds per-key encryption switches set at run time. getRetrofitBaseUrl maps a URL
 * fragment back to a key, and isEncryptDomain(String) checks that key against the switches or a
 * default taken from Config. Other classes, such as the degraded-interface table, build request
 * URLs by appending paths to getDomain.
 */
package com.dortefen.client.framework.protoconfig.constant.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DomainConfig {
    /**
     * Production base per key. Every key in RetrofitBaseUrl has an entry here.
     */
    private static Map<Integer, String> urlMap = new HashMap<>();

    /**
     * Alternate bases, filled only for the first five service keys, the eight list-search keys and
     * ZCM_ZPIM. getDebugDomain returns null for the rest, such as ZCM_IM.
     */
    private static Map<Integer, String> debugUrlMap = new HashMap<>();

    /**
     * Run-time overrides written by setEncryptDomain. It is empty until then, so isEncryptDomain
     * falls back to its default for every key.
     */
    private static Map<Integer, Boolean> switchMap = new HashMap<>();

    /**
     * Bases used as prefixes by isNewDomain. It holds the nine keys from ZCM_ZPIM onward in the
     * static block, and none of the service or list-search keys.
     */
    private static Map<Integer, String> noEncrpyMap = new HashMap<>();

    private static final String SECURITY = "/security";

    private static final String COMMON = "/common";

    private static final String ZCM_URL = "/zcm";

    private static final String ZCM_IM_URL = "/zcmim";

    private static final String IM_URL = "/im";

    private static final String AIHR_ZCM = "/aihr/zcm";

    private static final String ZCM_BUSINESS_URL = "/business";

    private static final String KEYWORD = "/search/keyWord";

    private static final String RESUME_LIST = "/search/resumeList";

    private static final String LOCAL_LIST = "/search/localList";

    private static final String CATE_LIST = "/search/cateList";

    private static final String CONDITION_LIST = "/near/conditionList";

    private static final String NEAR_RESUME_LIST = "/near/resumeList";

    private static final String RECOMMEND_LIST = "/recommend/resumeList";

    private static final String LOOKING_FOR_CATE = "/search/lookingForCate";

    static {
        // For the five service hosts, the production base ends in /security and the alternate one
        // in /common. The two maps differ only in that last segment.
        String zcmCommercesDomain = "https://commerce.host.example/zcm/commerce/api";
        urlMap.put(RetrofitBaseUrl.ZCM_COMMERCE, zcmCommercesDomain + SECURITY);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_COMMERCE, zcmCommercesDomain + COMMON);

        String zcmUserDomain = "https://user.host.example/zcm/user/api";
        urlMap.put(RetrofitBaseUrl.ZCM_USER, zcmUserDomain + SECURITY);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_USER, zcmUserDomain + COMMON);

        String zcmLoggerDomain = "https://logger.host.example/zcm/logger/api";
        urlMap.put(RetrofitBaseUrl.ZCM_LOGGER, zcmLoggerDomain + SECURITY);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_LOGGER, zcmLoggerDomain + COMMON);

        String zcmCircleDomain = "https://circle.host.example/zcm/circle/api";
        urlMap.put(RetrofitBaseUrl.ZCM_CIRCLE, zcmCircleDomain + SECURITY);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_CIRCLE, zcmCircleDomain + COMMON);

        String zcmOperationDomain = "https://operation.host.example/zcm/operation/api";
        urlMap.put(RetrofitBaseUrl.ZCM_OPERATION, zcmOperationDomain + SECURITY);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_OPERATION, zcmOperationDomain + COMMON);

        // The list-search keys share one host and get the same URL in both maps. Each URL ends in
        // its own search path.
        String jlListDomain ="https://list.host.example/zcm";
        urlMap.put(RetrofitBaseUrl.ZCM_JLLIST_KEYWORD, jlListDomain + KEYWORD);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_JLLIST_KEYWORD, jlListDomain + KEYWORD);

        urlMap.put(RetrofitBaseUrl.ZCM_JLLIST_RESUMRLIST, jlListDomain + RESUME_LIST);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_JLLIST_RESUMRLIST, jlListDomain + RESUME_LIST);

        urlMap.put(RetrofitBaseUrl.ZCM_JLLIST_LOCALLIST, jlListDomain + LOCAL_LIST);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_JLLIST_LOCALLIST, jlListDomain + LOCAL_LIST);

        urlMap.put(RetrofitBaseUrl.ZCM_JLLIST_CATELIST, jlListDomain + CATE_LIST);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_JLLIST_CATELIST, jlListDomain + CATE_LIST);

        urlMap.put(RetrofitBaseUrl.ZCM_JLLIST_CONDITIONLIST, jlListDomain + CONDITION_LIST);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_JLLIST_CONDITIONLIST, jlListDomain + CONDITION_LIST);

        urlMap.put(RetrofitBaseUrl.ZCM_JLLIST_RECOMMENDLIST, jlListDomain + RECOMMEND_LIST);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_JLLIST_RECOMMENDLIST, jlListDomain + RECOMMEND_LIST);

        urlMap.put(RetrofitBaseUrl.ZCM_JLLIST_NEARRESEMELIST, jlListDomain + NEAR_RESUME_LIST);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_JLLIST_NEARRESEMELIST, jlListDomain + NEAR_RESUME_LIST);

        urlMap.put(RetrofitBaseUrl.ZCM_JLLIST_LOOKINGFORCATE, jlListDomain + LOOKING_FOR_CATE);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_JLLIST_LOOKINGFORCATE, jlListDomain + LOOKING_FOR_CATE);

        // ZCM_ZPIM is the only key present in all three maps, with the same /security URL in each.
        String zcmDomain = "https://im.host.example" + AIHR_ZCM;
        urlMap.put(RetrofitBaseUrl.ZCM_ZPIM, zcmDomain + SECURITY);
        debugUrlMap.put(RetrofitBaseUrl.ZCM_ZPIM, zcmDomain + SECURITY);
        noEncrpyMap.put(RetrofitBaseUrl.ZCM_ZPIM, zcmDomain + SECURITY);

        // From here on, keys go only into urlMap and noEncrpyMap, so they have no alternate base.
        urlMap.put(RetrofitBaseUrl.ZCM_IM, "https://im.host.example" + ZCM_IM_URL);
        noEncrpyMap.put(RetrofitBaseUrl.ZCM_IM, "https://im.host.example" + ZCM_IM_URL);

        urlMap.put(RetrofitBaseUrl.ZCM_IM_BASE, "https://im.host.example" + IM_URL);
        noEncrpyMap.put(RetrofitBaseUrl.ZCM_IM_BASE, "https://im.host.example" + IM_URL);

        urlMap.put(RetrofitBaseUrl.ZCM_JLLIST, "https://list.host.example" + ZCM_URL);
        noEncrpyMap.put(RetrofitBaseUrl.ZCM_JLLIST, "https://list.host.example" + ZCM_URL);

        urlMap.put(RetrofitBaseUrl.ZCM_JL, "https://resume.host.example" + ZCM_URL);
        noEncrpyMap.put(RetrofitBaseUrl.ZCM_JL, "https://resume.host.example" + ZCM_URL);

        urlMap.put(RetrofitBaseUrl.ZCM_COMMON, "https://common.host.example" + ZCM_BUSINESS_URL);
        noEncrpyMap.put(RetrofitBaseUrl.ZCM_COMMON, "https://common.host.example" + ZCM_BUSINESS_URL);

        urlMap.put(RetrofitBaseUrl.ZCM_COMMON_ZCM, "https://common.host.example" + ZCM_URL);
        noEncrpyMap.put(RetrofitBaseUrl.ZCM_COMMON_ZCM, "https://common.host.example" + ZCM_URL);

        // ZCM_BASE_COMMON is the bare common host. As a prefix in isNewDomain it therefore covers
        // every URL on that host, including the ZCM_COMMON and ZCM_COMMON_ZCM paths.
        urlMap.put(RetrofitBaseUrl.ZCM_BASE_COMMON, "https://common.host.example");
        noEncrpyMap.put(RetrofitBaseUrl.ZCM_BASE_COMMON, "https://common.host.example");

        urlMap.put(RetrofitBaseUrl.ZP_COMMON_BASE, "https://base.host.example");
        noEncrpyMap.put(RetrofitBaseUrl.ZP_COMMON_BASE, "https://base.host.example");
    }

    /**
     * Returns null for any key without an alternate base.
     */
    public static String getDebugDomain(Integer retrofitBaseUrl) {
        return debugUrlMap.get(retrofitBaseUrl);
    }

    public static String getDomain(Integer retrofitBaseUrl) {
        return urlMap.get(retrofitBaseUrl);
    }

    /**
     * Reverse lookup by substring: a key matches when its stored base contains the argument, not
     * the other way round. A host or a prefix therefore matches, but a full request URL that runs
     * past the base does not. Alternate bases are checked before production ones. HashMap order is
     * unspecified, so when several bases contain the argument, which key comes back is not fixed;
     * the list host alone appears in nine entries. Returns -1 when nothing matches, and a null url
     * throws.
     */
    public static Integer getRetrofitBaseUrl(String url) {
        for (Map.Entry<Integer, String> urlVo : debugUrlMap.entrySet()) {
            if (urlVo.getValue().contains(url)) {
                return urlVo.getKey();
            }
        }
        for (Map.Entry<Integer, String> urlVo : urlMap.entrySet()) {
            if (urlVo.getValue().contains(url)) {
                return urlVo.getKey();
            }
        }
        return -1;
    }

    /**
     * Returns the map's live key view, not a copy, so removing a key from it removes that domain
     * from urlMap.
     */
    public static Set<Integer> getDomainList() {
        return urlMap.keySet();
    }

    /**
     * Uses the same substring direction as getRetrofitBaseUrl, but checks production bases only.
     * Returns whether any base contains the argument.
     */
    public static boolean containEncryptDomain(String url) {
        for (Map.Entry<Integer, String> urlVo : urlMap.entrySet()) {
            if (urlVo.getValue().contains(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A switch set for the key wins. Otherwise the result is the opposite of
     * Config.ENCRPTY_INTERFACE_DEBUG_MODE. The -1 from an unmatched URL is treated like any other
     * key, so it gets the default unless a switch was set for -1.
     */
    public static boolean isEncryptDomain(Integer key) {
        if (switchMap.containsKey(key)) {
            return switchMap.get(key);
        }
        return !Config.ENCRPTY_INTERFACE_DEBUG_MODE;
    }

    /**
     * A later call for the same key replaces the earlier value. There is no method here that
     * removes an override.
     */
    public static void setEncryptDomain(Integer key, boolean encrpyFlag) {
        switchMap.put(key, encrpyFlag);
    }

    public static boolean isEncryptDomain(String url) {
        return isEncryptDomain(getRetrofitBaseUrl(url));
    }

    /**
     * Prefix test against noEncrpyMap, unlike the substring tests above. A full request URL
     * therefore matches, for example the ZCM_IM base plus /invite/preinvite returns true. A null
     * url throws.
     */
    public static boolean isNewDomain(String url) {

        for (Map.Entry<Integer, String> urlVo : noEncrpyMap.entrySet()) {
            if (url.startsWith(urlVo.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Source-only annotation used as a holder of int keys for the maps above. Its 22 values are
     * all distinct but not contiguous, and the annotation is not kept in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RetrofitBaseUrl {
        int ZCM_COMMERCE = 2;
        int ZCM_USER = 1;
        int ZCM_LOGGER = 3;
        int ZCM_CIRCLE = 4;
        int ZCM_OPERATION = 5;
        int ZCM_ZPIM = 20;
        int ZCM_JLLIST = 22;
        int ZCM_IM = 21;
        int ZCM_JL = 23;
        int ZCM_BASE_COMMON = 34;
        int ZP_COMMON_BASE = 33;
        int ZCM_COMMON = 24;
        int ZCM_COMMON_ZCM = 25;
        int ZCM_IM_BASE = 32;
        int ZCM_JLLIST_KEYWORD = 6;
        int ZCM_JLLIST_RESUMRLIST = 7;
        int ZCM_JLLIST_LOCALLIST = 8;
        int ZCM_JLLIST_CATELIST = 9;
        int ZCM_JLLIST_CONDITIONLIST = 16;
        int ZCM_JLLIST_RECOMMENDLIST = 17;
        int ZCM_JLLIST_NEARRESEMELIST = 18;
        int ZCM_JLLIST_LOOKINGFORCATE = 19;
    }
}
