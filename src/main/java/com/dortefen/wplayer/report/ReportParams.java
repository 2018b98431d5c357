/*
 * Holds caller-supplied identity and business fields, turning null or empty strings into "" and
 * copying the extra map and the non-empty info strings into collections it owns.
 */
package com.dortefen.wplayer.report;

import android.text.TextUtils;

import com.dortefen.bangjob.permission.LogProxy;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**   用来承接用户传递的信息
 */
public class ReportParams {

    private static final String TAG = "ReportParams";

    String business_line = "";
    String user_id = "";
    List<String> userInfos;// 用户信息
    String token = "";
    String channel_id = "";

    Map<String, String> extra;

    /**
     * extra is copied into a fresh LinkedHashMap in the caller's iteration order, so later changes
     * to the caller's map are not seen here; a null extra leaves it empty.
     */
    public ReportParams(String business_line, String user_id, String token, String channel_id, Map<String, String> extra, String... info) {
        userInfos = new LinkedList<>();
        this.extra = new LinkedHashMap<>();

        this.business_line = getValidParams(business_line);
        this.user_id = getValidParams(user_id);
        parseUserInfo(info);
        this.token = getValidParams(token);
        this.channel_id = getValidParams(channel_id);

        if (extra != null) {
            this.extra.putAll(extra);
        }
    }

    private String getValidParams(String param) {
        return TextUtils.isEmpty(param) ? "" : param;
    }

    /**
     * Empty or null entries are skipped, so ("a", "", null) stores only "a"; no arguments logs an
     * error and leaves the list empty.
     */
    private void parseUserInfo(String... info) {
        if(info == null || info.length <= 0){
            LogProxy.e(TAG,"saveUserInfo, info == null || info.length <= 0, return.");
            return;
        }

        for (String s : info) {
            if (!TextUtils.isEmpty(s)) {
                userInfos.add(s);
            }
        }
    }
}
