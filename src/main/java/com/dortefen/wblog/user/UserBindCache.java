/*
 * Keeps a local record of user ids bound to this device, so that ids bound within the last 30 days
 * are not sent again. bindUsers runs on LogWriter: it prunes cache entries older than 30 days and
 * schedules a BindTask for ids not yet cached. After a reply with code 0, BindResultTask calls
 * appendCache to add them. The cache is a JSON array of {"u": MD5 of the id, "t": time in
 * milliseconds}, stored under the preference key "wlog_cache_data" through LogEnv.
 */
package com.dortefen.wblog.user;

import android.text.TextUtils;

import com.dortefen.wblog.log.LogEnv;
import com.dortefen.wblog.log.LogWriter;
import com.dortefen.wblog.net.CryptoUtils;
import com.dortefen.wblog.net.ReportApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserBindCache {
    final ReportApi apiClient;

    public UserBindCache(ReportApi api) {
        apiClient = api;
    }

    /**
     * All new entries share one timestamp, and an id whose MD5 is empty is skipped. An exception
     * stops the loop, but entries added before it are still saved. No duplicate check is made
     * here.
     */
    void appendCache(JSONArray newUsers) {
        long time = System.currentTimeMillis();
        JSONArray cache = loadCache();
        try {
            JSONObject object = null;
            for (int i = 0, count = newUsers.length(); i < count; i++) {
                object = new JSONObject();
                String userId = newUsers.getString(i);
                String encryptUserId = CryptoUtils.md5(userId);
                if (TextUtils.isEmpty(encryptUserId)) continue;
                object.put("u", encryptUserId);
                object.put("t", time);
                cache.put(object);
            }
        } catch (Exception e) {
        }
        saveCache(cache);
    }

    public void bindUsers(final String... userIds) {
        LogWriter.execute(new Runnable() {
            @Override
            public void run() {
                // Null or empty input returns before the cache is read.
                if (userIds == null || userIds.length == 0) return;
                List<String> cacheMd5s = new ArrayList<String>();
                try {
                    JSONArray cacheUsers = loadCache();
                    int total = cacheUsers.length();
                    if (total > 0) {
                        JSONArray newCacheArray = new JSONArray();
                        long now = System.currentTimeMillis();
                        for (int i = 0; i < total; i++) {
                            JSONObject object = cacheUsers.getJSONObject(i);
                            // An entry without "t" reads as 0, so it counts as older than 30 days
                            // and is dropped.
                            long time = object.optLong("t", 0);
                            //30天过期
                            boolean expired = now - time < 30 * 24 * 60 * 60 * 1000L;
                            if (expired) {
                                newCacheArray.put(object);
                                cacheMd5s.add(object.optString("u", ""));
                            }
                        }
                        // Writes back only when some entries were dropped.
                        if (newCacheArray.length() != total)
                            saveCache(newCacheArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ArrayList<String> neededIds = new ArrayList<String>();
                for (String userId : userIds) {
                    // Ids that are empty, or 100 or more characters long, are skipped.
                    boolean valid = TextUtils.isEmpty(userId) || userId.length() >= 100;
                    if (valid) continue;
                    String md5Id = CryptoUtils.md5(userId);
                    // Ids are compared by MD5 because the cache stores only hashes.
                    boolean inCache = cacheMd5s.contains(md5Id);
                    if (!inCache) neededIds.add(userId);
                }
                if (neededIds.size() > 0) {
                    scheduleBind(neededIds);
                }
            }
        });
    }

    private void scheduleBind(final ArrayList<String> binds) {
        LogWriter.execute(new BindTask(this, binds));
    }

    private void saveCache(JSONArray array) {
        LogEnv.putValue("wlog_cache_data", array.toString());
    }

    private JSONArray loadCache() {
        // A missing value or text that is not a JSON array gives a new empty array.
        String value = LogEnv.getValue("wlog_cache_data");
        JSONArray array = null;
        try {
            array = new JSONArray(value);
        } catch (JSONException e) {
            array = new JSONArray();
        }
        return array;
    }

}
