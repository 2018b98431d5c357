/*
 * Bridges login tickets and the WebView cookie store. Readers pull the raw cookie string from
 * CookieManager, parse it into name/value pairs, and may merge in tickets kept by
 * MultiTicketsManager to build a single header string. saveTickets writes tickets as cookies and
 * mirrors PPU into LoginPrefs, which getCookies and getFilteredCookies fall back to when the store
 * is empty. Logout expires cookies by rewriting them with an empty value and an expiry of now.
 * LoginSettings.appContext must be set first; without it, reads return an empty string and writes
 * do nothing.
 */
package com.dortefen.loginsdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.CookieFilter;
import com.dortefen.loginsdk.model.TicketBean;
import com.dortefen.loginsdk.model.multitickets.MultiTicketsManager;
import com.dortefen.loginsdk.network.CommonHeaderUtils;
import com.dortefen.loginsdk.storage.LoginPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class LoginCookieUtils {

    private static final String TAG = "CookiesManager";

    public static final String PASSPORT_DOMAIN = "passport.site.example";
    public static final String MAIN_DOMAIN = ".site.example";

    /**
     * Expiry used by buildCookieString when the caller passes no expiry.
     */
    private static final int COOKIE_EXPIRE_DAYS = 30;
    /**
     * Converts ticket expiry values, given in seconds, into whole days for getExpireDate.
     */
    public static final int SECONDS_PER_DAY = 24 * 60 * 60;

    /**
     * Shared by every caller; stays null until setCookieFilter runs or a getter lazily creates a
     * default one.
     */
    private static CookieFilter cookieFilter;

    /**
     * Returns the store's raw "a=b; c=d" string for the normalized domain, an empty string without
     * a context, and null if the cookie manager throws.
     */
    public static String getCookie(String domain) {

        LOGGER.log("获取cookie，传入的domain是：" + domain);
        domain = UrlUtils2.normalizeDomain(domain);

        if (LoginSettings.appContext == null) {
            LOGGER.d(TAG, "saveCookies:context is null");
            return "";
        }
        CookieManager cookieManager = null;
        try {
            CookieSyncManager.createInstance(LoginSettings.appContext);
            cookieManager = CookieManager.getInstance();
            return cookieManager.getCookie(domain);
        } catch (Exception e) {
            LOGGER.d(TAG, "getCookie:String domain", e);
            return null;
        }
    }

    /**
     * Returns the named cookie with surrounding double quotes removed, so a stored PPU="abc"
     * yields abc; an absent or empty value is returned as it was, and null comes back when the
     * domain has no parsable cookies or an exception occurs.
     */
    public static String getCookieValue(String domain, String key) {
        domain = UrlUtils2.normalizeDomain(domain);
        if (LoginSettings.appContext == null) {
            LOGGER.d(TAG, "saveCookies:context is null");
            return "";
        }
        CookieManager cookieManager = null;
        try {
            CookieSyncManager.createInstance(LoginSettings.appContext);
            cookieManager = CookieManager.getInstance();
            HashMap<String, String> cookies = parseCookies(cookieManager.getCookie(domain));
            if (cookies == null) {
                return null;
            } else {
                String value = cookies.get(key);
                String newValue;
                if (!TextUtils.isEmpty(value)) {
                    newValue = trimQuotes(value, "\"");
                    LOGGER.d(TAG, "获取cookie，传入的domain是：" + domain + ";key是："
                            + key);
                    return newValue;
                }

                LOGGER.d(TAG, "获取cookie，传入的domain是：" + domain + ";key是："
                        + key);

                return value;
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "getCookie:String domain, String key", e);
            return null;
        }
    }

    // 去掉指定串的开头的和结尾的串，直至不能再去除为止
    private static String trimQuotes(String input, String quote) {
        int startQuote;
        int endQuote;
        do {
            startQuote = input.indexOf(quote) == 0 ? 1 : 0;
            endQuote = input.lastIndexOf(quote) + 1 == input.length() ? input
                    .lastIndexOf(quote) : input.length();
            if (endQuote < startQuote) {
                return "";
            }
            input = input.substring(startQuote, endQuote);
            startQuote = input.indexOf(quote) == 0 ? 1 : 0;
            // Here endQuote is reused as a flag for whether another pass is needed, not as an
            // index.
            endQuote = input.lastIndexOf(quote) + 1 == input.length() ? 1 : 0;
        } while (startQuote != 0 || endQuote != 0);
        return input;
    }

    /**
     * Unlike getCookie, the url is passed to the cookie manager without normalizing; when the
     * store holds nothing, a saved PPU is returned as the single quoted cookie.
     */
    public static String getCookies(String url) {
        if (LoginSettings.appContext == null) {
            LOGGER.d(TAG, "saveCookies:context is null");
            return "";
        }
        CookieManager cookieManager = null;
        try {
            CookieSyncManager.createInstance(LoginSettings.appContext);
            cookieManager = CookieManager.getInstance();
            String cookies = cookieManager.getCookie(url);
            if (StringUtils2.isEmpty(cookies)) {
                String ppu = LoginPrefs.getPpu();
                if (!StringUtils2.isEmpty(ppu)) {
                    cookies = "PPU=\"" + ppu + "\"";
                }
            }
            return cookies;
        } catch (Exception e) {
            LOGGER.d(TAG, "getCookies:", e);
            return null;
        }
    }

    public static void setCookieFilter(CookieFilter filter) {
        cookieFilter = filter;
    }

    /**
     * Lazily creates a default filter so callers never get null.
     */
    public static CookieFilter getCookieFilter() {
        if (cookieFilter == null) {
            cookieFilter = new CookieFilter();
        }
        return cookieFilter;
    }

    /**
     * Produces a header string of WebView cookies that pass the filter, overlaid with locally kept
     * tickets for the domain; returns an empty string when nothing remains.
     */
    public static String getFilteredCookies(String domain) {
        if (cookieFilter == null) {
            cookieFilter = new CookieFilter();
        }
        // Guarantees a non-null name list, so the contains and size calls below cannot fail.
        if (cookieFilter.getCookieNames() == null) {
            ArrayList<String> cookieNames = new ArrayList<>();
            cookieFilter.setCookieNames(cookieNames);
        }

        LOGGER.d(TAG, "Current filter strategy state is [takeAll = "
                + cookieFilter.isTakeAll() + ", listSize="
                + cookieFilter.getCookieNames().size() + "]");

        // 刷新票据到WebKit cookie
        MultiTicketsManager.getInstance().asyncUpdateTickets2Cookie();

        domain = UrlUtils2.normalizeDomain(domain);
        // 该方法将从Cookie中获取的结果可能含有您不需要的数据项
        String cookies = getCookies(domain);

        if (StringUtils2.isEmpty(cookies)) {
            LOGGER.d(TAG, "cookies is null");
            // This second fallback applies only when the brand is "58", and only if getCookies
            // still returned nothing.
            if (!TextUtils.isEmpty(LoginSettings.brand)
                    && LoginSettings.brand.equalsIgnoreCase("58")) {
                String ppu = LoginPrefs.getPpu();
                if (!StringUtils2.isEmpty(ppu)) {
                    cookies = "PPU=\"" + ppu + "\"";
                }
            }
        }

        // 如果有必要，则构建完整的Hashmap,该hashmap可能包含了你不需要的数据项
        HashMap<String, String> allCookieMap = parseCookies(cookies);

        if (allCookieMap == null) {
            LOGGER.d(TAG, "cookies is null, the return data is all from native tickets");
            allCookieMap = new HashMap<>();
        }

        // 我们自己维护的票据数据
        List<TicketBean> beans = MultiTicketsManager.getInstance().getBizPathTicket("", domain);
        if (beans == null || beans.isEmpty()) {
            LOGGER.d(TAG, "native tickets is null");
        }

        // 按照cookieFilter过滤
        Map<String, String> cookieMap = new HashMap<>();
        // With takeAll on, every cookie passes; otherwise only names in the list are kept, matched
        // with exact case.
        for (Map.Entry<String, String> entry : allCookieMap.entrySet()) {
            if (cookieFilter.isTakeAll()
                    || cookieFilter.getCookieNames().contains(entry.getKey())) {
                cookieMap.put(entry.getKey(), entry.getValue());
            }
        }

        StringBuilder cookieHeader = new StringBuilder();

        // Local tickets are added after filtering, so they are never filtered out and replace any
        // cookie of the same name; their values are wrapped in double quotes to match the stored
        // form.
        if (beans != null && !beans.isEmpty()) {
            // 尝试添加最新的本地票据数据
            for (TicketBean obj : beans) {
                String itemKey = obj.getName();
                String itemValue = "\"" + obj.getValue() + "\"";
                cookieMap.put(itemKey, itemValue);
            }
        }

        // Runs before serialization, so whatever the map holds after this call goes into the
        // header.
        CommonHeaderUtils.fillCookies(cookieMap);

        // Pairs are joined with ";" and no space, in HashMap order, which is not fixed; {a=1,
        // PPU="x"} can give a=1;PPU="x" after the trailing separator is removed below.
        for (Map.Entry<String, String> entry : cookieMap.entrySet()) {
            cookieHeader.append(entry.getKey());
            cookieHeader.append("=");
            cookieHeader.append(entry.getValue());
            cookieHeader.append(";");
        }

        String cookie = cookieHeader.toString();
        if (cookie.length() > 0) {
            cookie = cookie.substring(0, cookie.length() - 1);
        } else {
            cookie = "";
        }

        return cookie;
    }

    /**
     * Writes each ticket through buildCookieString; tickets lacking a name or domain produce null
     * and are skipped, and the store is synced once after the loop.
     */
    public static void saveTickets(ArrayList<TicketBean> tickets) {
        LOGGER.d(TAG, "saveCookies");
        if (tickets == null || tickets.size() == 0) {
            LOGGER.d(TAG, "saveCookies:size is 0");
            return;
        }

        Context context = LoginSettings.appContext;
        if (context == null) {
            LOGGER.d(TAG, "saveCookies: context is null");
            return;
        }

        try {
            CookieManager cookieManager = CookieManager.getInstance();
            CookieSyncManager manager = CookieSyncManager.createInstance(context);

            for (TicketBean ticketBean : tickets) {
                String value = buildCookieString(ticketBean.getName(),
                        ticketBean.getValue(), ticketBean.getDomain(),
                        getExpireDate(ticketBean.getExpire()));
                if (StringUtils2.isEmpty(value)) {
                    continue;
                }

                LOGGER.d(TAG, "saveCookies:domain:" + ticketBean.getDomain());
                cookieManager.setCookie(ticketBean.getDomain(), value);

                // 保存PPU
                if ("PPU".equals(ticketBean.getName())) {
                    LoginPrefs.setPpu(ticketBean.getValue());
                }
            }
            manager.sync();

        } catch (Exception e) {
            LOGGER.e("setCookie Exception.", "", e);
        }
    }

    /**
     * Collects cookies from the configured cookie domain first, then the passport domain; values
     * keep any quotes they have in the stored string.
     */
    public static ArrayList<TicketBean> getTickets() {
        ArrayList<TicketBean> retList = new ArrayList<>();
        addTicketsFromDomain(LoginSettings.cookieDomain, retList);
        addTicketsFromDomain(PASSPORT_DOMAIN, retList);
        return retList;
    }

    private static void addTicketsFromDomain(String domain, ArrayList<TicketBean> retList) {
        HashMap<String, String> cookies = parseCookies(getCookie(domain));
        if (cookies != null && retList != null) {
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                TicketBean ticket = new TicketBean(domain, entry.getKey(), entry.getValue());
                // Duplicate detection relies on TicketBean equality, so a pair already in the list
                // is not added again.
                if (!retList.contains(ticket)) {
                    retList.add(ticket);
                }
            }
        }
    }

    /**
     * Swallows and logs any failure so logout callers never see an exception.
     */
    public static void clearPpu() {
        try {
            doClearPpu();
        } catch (Exception exception) {
            LOGGER.e("Exception", "", exception);
        }
    }

    private static void doClearPpu() throws Exception {
        LOGGER.d(TAG, "clearPPU");
        Context context = LoginSettings.appContext;
        if (context == null) {
            LOGGER.d(TAG, "clearPPU:context is null");
            return;
        }
        CookieSyncManager manager;
        CookieManager cookieManager;
        try {
            manager = CookieSyncManager.createInstance(context);
            cookieManager = CookieManager.getInstance();

            List<TicketBean> ticketBeans = MultiTicketsManager.getInstance()
                    .getTickets();

            // When tickets are known, each is expired by its own domain and name, and PPU is
            // expired under both letter cases since matching in expireCookie is exact; otherwise a
            // fixed per-brand list is used.
            if (ticketBeans != null && ticketBeans.size() > 0) {
                LOGGER.d(TAG, "ticketBeans.size = "
                        + ticketBeans.size());
                for (TicketBean bean : ticketBeans) {
                    if (!TextUtils.isEmpty(bean.getName())
                            && bean.getName().equalsIgnoreCase("PPU")) {
                        expireCookie(bean.getDomain(), "PPU",
                                cookieManager, manager);
                        expireCookie(bean.getDomain(), "ppu",
                                cookieManager, manager);
                    } else {
                        expireCookie(bean.getDomain(), bean.getName(),
                                cookieManager, manager);
                    }
                }
            } else {
                clearLoginCookies(cookieManager, manager);
            }
            LoginPrefs.setTicket("");
        } catch (Exception exception) {
            LOGGER.e("Exception", "", exception);
        }
    }

    /**
     * Only brands "58" and "ajk" have a list, so any other brand expires nothing; a null brand
     * throws here and is caught in doClearPpu. Each name is expired on the configured cookie
     * domain and on the passport domain.
     */
    private static void clearLoginCookies(CookieManager cookieManager,
                                          CookieSyncManager manager) {
        String brand = LoginSettings.brand;

        String cookieDomain = LoginSettings.cookieDomain;
        ArrayList<String> removeList = new ArrayList<>();
        if (brand.equals("58")) {
            removeList.add("PPU");
            removeList.add("ppu");
            removeList.add("uid");
            removeList.add("pptmobile");
            removeList.add("lastmobile");
            removeList.add("cloudpassport");
            removeList.add("58uname");
            removeList.add("www58com");
            removeList.add("58cooper");
        } else if (brand.equals("ajk")) {
            removeList.add("ajkAuthTicket");
            removeList.add("ajkTgc");
            removeList.add("ajkLastUsername");
            removeList.add("ajkLastMobile");
            removeList.add("uid");
        }

        for (String cookieName : removeList) {
            expireCookie(cookieDomain, cookieName, cookieManager, manager);
        }
        for (String cookieName : removeList) {
            expireCookie(PASSPORT_DOMAIN, cookieName, cookieManager, manager);
        }
    }

    private static String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    private static String getDefaultExpires() {
        return getExpiresAfterDays(COOKIE_EXPIRE_DAYS);
    }

    /**
     * Zero days returns the current moment, which expireCookie uses to make a cookie expire
     * immediately.
     */
    private static String getExpiresAfterDays(int afterDays) {
        Calendar calendar = Calendar.getInstance();
        if (afterDays != 0) {
            calendar.add(Calendar.DAY_OF_YEAR, afterDays);
        }
        return calendar.getTime().toGMTString();
    }

    /**
     * Treats value as seconds, with -1 meaning 180 days; the division truncates, so 2592000
     * seconds gives 30 days, and anything under 86400 gives zero days and an expiry of now.
     */
    public static String getExpireDate(int value) {
        Calendar calendar = Calendar.getInstance();
        int days;
        if (value == -1) {
            days = 180;
        } else {
            days = value / SECONDS_PER_DAY;
        }
        if (days != 0) {
            calendar.add(Calendar.DAY_OF_YEAR, days);
        }
        return calendar.getTime().toGMTString();
    }

    /**
     * Joins tickets as name="value" pairs separated by ";"; two tickets a and b give a="1";b="2",
     * and an empty list gives an empty string.
     */
    public static String buildCookieHeader(List<TicketBean> tickets) {
        StringBuilder header = new StringBuilder();
        for (TicketBean ticket : tickets) {
            header.append(ticket.getName()).append("=\"")
                    .append(ticket.getValue()).append("\";");
        }
        String cookie = header.toString();
        if (cookie.length() > 0) {
            cookie = cookie.substring(0, cookie.length() - 1);
        } else {
            cookie = "";
        }
        return cookie;
    }

    /**
     * Builds a string such as PPU="abc"; domain=.site.example;path="/";expires="..." for
     * CookieManager.setCookie, using the 30-day default when expiresAfter is empty and returning
     * null when name or domain is empty.
     */
    public static String buildCookieString(String cookieName,
                                           String cookieValue, String domain, String expiresAfter) {
        if (!hasNameAndDomain(cookieName, domain)) {
            return null;
        }
        return cookieName + "=\"" + cookieValue + "\"; domain=" + domain
                + ";path=\"/\";expires=\""
                + (StringUtils2.isEmpty(expiresAfter) ? getDefaultExpires()
                : expiresAfter) + "\"";
    }

    private static boolean hasNameAndDomain(String name, String domain) {
        return !StringUtils2.isEmpty(name) && !StringUtils2.isEmpty(domain);
    }

    /**
     * Only names currently present in the domain's cookies are overwritten, with an empty value
     * expiring now; matching is case-sensitive, and the store is synced on every call.
     */
    private static void expireCookie(String domain, String key,
                                     CookieManager cookieManager, CookieSyncManager manager) {
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (null == cookieManager || null == manager) {
            return;
        }
        Vector<String> cookieNameList = getCookieNames(cookieManager
                .getCookie(domain));
        if (null == cookieNameList || cookieNameList.isEmpty()) {
            return;
        }
        int size = cookieNameList.size();
        for (int i = 0; i < size; i++) {
            if (cookieNameList.get(i).equals(key)) {
                cookieManager.setCookie(domain,
                        buildCookieString(cookieNameList.get(i), "", domain,
                                getExpiresAfterDays(0)));
            }
        }
        manager.sync();
    }

    /**
     * Keeps the text before the first "=" of each trimmed part and drops parts without "=",
     * returning null instead of an empty list.
     */
    private static Vector<String> getCookieNames(String cookie) {
        if (TextUtils.isEmpty(cookie)) {
            return null;
        }
        String[] cookies = cookie.split(";");
        int count = cookies.length;
        if (count == 0) {
            return null;
        }
        for (int i = 0; i < count; i++) {
            cookies[i] = cookies[i].trim();
        }
        Vector<String> nameList = new Vector<>();
        for (int i = 0; i < count; i++) {
            if (!TextUtils.isEmpty(cookies[i])) {
                if (cookies[i].contains("=")) {
                    nameList.add(cookies[i].split("=")[0]);
                }
            }
        }
        if (nameList.isEmpty()) {
            return null;
        }
        return nameList;
    }

    private static HashMap<String, String> parseCookies(String cookies) {
        if (TextUtils.isEmpty(cookies)) {
            return null;
        }
        String[] pairs = cookies.split(";");
        int count = pairs.length;
        if (count == 0) {
            return null;
        }
        for (int i = 0; i < count; i++) {
            pairs[i] = pairs[i].trim();
        }
        HashMap<String, String> cookieMap = new HashMap<>();
        for (final String pair : pairs) {
            if (!TextUtils.isEmpty(pair)) {
                if (pair.contains("=")) {
                    // The limit of 2 splits only at the first "=", so values that themselves
                    // contain "=" stay whole; when a name repeats, the later pair wins.
                    String[] keyValue = pair.split("=", 2);
                    if (keyValue.length == 2) {
                        cookieMap.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        }

        if (cookieMap.isEmpty()) {
            return null;
        }

        return cookieMap;
    }
}
