/*
 * Holds three rule sets for blocking trace points: page names, keys, and keys that apply only
 * under a given page. Each check method reports whether the given values hit one rule, returning
 * false when its collection is null or empty, and compares strings with TextUtils.equals.
 * ZpTraceCtrlMgr queries the page, key and page-plus-key checks in that order.
 */
package com.dortefen.zp.tracecontrol.bean;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

/**
 * Description:
 * <p>
 * 打点控制中心 远程配置拉取的历史位置数据记录bean类
 **/
public class ZpTraceCtrlData {
    // page 配置
    private final Set<String> ctrlPages;
    // key 配置
    private final Set<ZpKey> ctrlKeys;
    // page&key 配置
    private final Map<String, Set<ZpKey>> ctrlItems;

    /**
     * Stores the given collections by reference; the getters return the same objects, so changes
     * made through them alter later checks.
     */
    public ZpTraceCtrlData(Set<String> pages, Set<ZpKey> keys, Map<String, Set<ZpKey>> items) {
        this.ctrlPages = pages;
        this.ctrlKeys = keys;
        this.ctrlItems = items;
    }

    public Set<String> getCtrlPages() {
        return ctrlPages;
    }

    public Set<ZpKey> getCtrlKeys() {
        return ctrlKeys;
    }

    public Map<String, Set<ZpKey>> getCtrlItems() {
        return ctrlItems;
    }

    public boolean checkPageMatch(String page) {
        if (null != ctrlPages && !ctrlPages.isEmpty()) {
            return ctrlPages.contains(page);
        }
        return false;
    }

    /**
     * Matches when one ZpKey has both pageType and actionType equal; matching only one field is
     * not enough.
     */
    public boolean checkKeyMatch(String pageType, String actionType) {
        if (null != ctrlKeys && !ctrlKeys.isEmpty()) {
            for (ZpKey key : ctrlKeys) {
                if (TextUtils.equals(key.getPageType(), pageType) && TextUtils.equals(key.getActionType(), actionType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares only the ZpKey's logKey, ignoring its pageType and actionType.
     */
    public boolean checkKeyMatch(String key) {
        if (null != ctrlKeys && !ctrlKeys.isEmpty()) {
            for (ZpKey zpKey : ctrlKeys) {
                if (TextUtils.equals(zpKey.getLogKey(), key)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean checkPageKeyMatch(String page, String key) {
        if (null != ctrlItems && !ctrlItems.isEmpty()) {
            // The page must be a map key first. For example, with rules {'home': [logKey
            // 'click']}, ('home', 'click') is true but ('list', 'click') is false, even though
            // that key exists under another page.
            if (!ctrlItems.containsKey(page)) {
                return false;
            }
            Set<ZpKey> keys = ctrlItems.get(page);
            if (null != keys && !keys.isEmpty()) {
                for (ZpKey zpKey : keys) {
                    if (TextUtils.equals(zpKey.getLogKey(), key)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean checkPageKeyMatch(String page, String pageType, String actionType) {
        if (null != ctrlItems && !ctrlItems.isEmpty()) {
            if (!ctrlItems.containsKey(page)) {
                return false;
            }
            Set<ZpKey> keys = ctrlItems.get(page);
            if (null != keys && !keys.isEmpty()) {
                for (ZpKey zpKey : keys) {
                    if (TextUtils.equals(zpKey.getPageType(), pageType)
                            && TextUtils.equals(zpKey.getActionType(), actionType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
