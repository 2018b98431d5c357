/*
 * Keeps the talent-search history as one comma-joined string under a key in the "ganji.shareInfo"
 * preferences. Adding a term puts it first, drops any earlier copy of it, and keeps at most four
 * terms. For example, stored "a,b,c,d" plus "c" becomes "c,a,b,d", and plus "e" becomes "e,a,b,c".
 */
package com.dortefen.bangjob.ganji.common.utils;

import android.text.TextUtils;

import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历模块
 * SharedPreference工具
 */
public class GanjiResumeSharedPreferencesUtil {

    /**
     * Created on first use by getInstance. The class holds no other state, and every read and
     * write goes straight to SpManager.
     */
    private static GanjiResumeSharedPreferencesUtil instance;

    private GanjiResumeSharedPreferencesUtil() {
    }

    public static GanjiResumeSharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new GanjiResumeSharedPreferencesUtil();
        }
        return instance;
    }


    //人才搜索页面 历史搜索词记录
    public String getTalentSearchRecentList() {
        // Returns "" when the key has never been written, so callers need no null check.
        if (SpManager.getSP("ganji.shareInfo").isContainKey("ganji_talent_search_recent_list")) {
            return SpManager.getSP("ganji.shareInfo").getString("ganji_talent_search_recent_list");
        }
        return "";
    }

    //人才搜索页面 历史搜索词设置
    public void setTalentSearchRecent(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The history is read before the write, so the new term is merged with what is already
        // stored.
        String recentList = getTalentSearchRecentList();
        StringBuffer sb = new StringBuffer(content);
        if (!TextUtils.isEmpty(recentList)) {
            // Splitting on commas recovers the terms in their stored order, newest first.
            String[] recentListArray = recentList.split(",");
            List<String> otherList = new ArrayList<>();
            for (int i = 0; i < recentListArray.length; i++) {
                // Only the first four stored terms are checked. A duplicate of the new term is
                // skipped but still uses up one of those four places.
                if (i < 4) {
                    if (!content.equals(recentListArray[i])) {
                        otherList.add(recentListArray[i]);
                    }
                } else {
                    break;
                }
            }
            // At most three older terms follow the new one, which caps the history at four.
            if (otherList.size() > 0) {
                sb.append(",");
                sb.append(otherList.get(0));
                if (otherList.size() >= 2) {
                    sb.append(",");
                    sb.append(otherList.get(1));
                    if (otherList.size() >= 3) {
                        sb.append(",");
                        sb.append(otherList.get(2));
                    }
                }
            }
        }
        // The whole merged string replaces the stored value in one write.
        SpManager.getSP("ganji.shareInfo").setString("ganji_talent_search_recent_list", sb.toString());
    }

}
